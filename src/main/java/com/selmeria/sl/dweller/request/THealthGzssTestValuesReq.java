package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 检测参数
 * 提交参数
 *
 */
public class THealthGzssTestValuesReq extends CommonReq {
	/**
	 * Every String field here stays null unless it is set.
	 */
	private String phone;
	/**
	 * The age is a boxed Integer, so it can be null and sent as absent, while the weight is a
	 * primitive double and defaults to 0.0 when it is not set.
	 */
	private Integer age;
	/**
	 * A weight that is never set still goes out as 0.0, so the server cannot tell it apart from a
	 * real zero.
	 */
	private double weight;
	private String selfHurtBone;
	private String parentsHurtBone;
	private String takeMedicine;
	private String heightReduce;
	private String drinkWine;
	private String smoke;
	private String diarrhea;
	/**
	 * The menopause, noEnstruation and impotence answers are set separately, so a caller may leave
	 * any of them null.
	 */
	private String menopause;
	private String noEnstruation;
	private String impotence;
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the age
	 */
	public Integer getAge() {
		return age;
	}
	/**
	 * @param age the age to set
	 */
	public void setAge(Integer age) {
		this.age = age;
	}
	/**
	 * @return the weight
	 */
	public double getWeight() {
		return weight;
	}
	/**
	 * @param weight the weight to set
	 */
	public void setWeight(double weight) {
		this.weight = weight;
	}
	/**
	 * @return the selfHurtBone
	 */
	public String getSelfHurtBone() {
		return selfHurtBone;
	}
	/**
	 * @param selfHurtBone the selfHurtBone to set
	 */
	public void setSelfHurtBone(String selfHurtBone) {
		this.selfHurtBone = selfHurtBone;
	}
	/**
	 * @return the parentsHurtBone
	 */
	public String getParentsHurtBone() {
		return parentsHurtBone;
	}
	/**
	 * @param parentsHurtBone the parentsHurtBone to set
	 */
	public void setParentsHurtBone(String parentsHurtBone) {
		this.parentsHurtBone = parentsHurtBone;
	}
	/**
	 * @return the takeMedicine
	 */
	public String getTakeMedicine() {
		return takeMedicine;
	}
	/**
	 * @param takeMedicine the takeMedicine to set
	 */
	public void setTakeMedicine(String takeMedicine) {
		this.takeMedicine = takeMedicine;
	}
	/**
	 * @return the heightReduce
	 */
	public String getHeightReduce() {
		return heightReduce;
	}
	/**
	 * @param heightReduce the heightReduce to set
	 */
	public void setHeightReduce(String heightReduce) {
		this.heightReduce = heightReduce;
	}
	/**
	 * @return the drinkWine
	 */
	public String getDrinkWine() {
		return drinkWine;
	}
	/**
	 * @param drinkWine the drinkWine to set
	 */
	public void setDrinkWine(String drinkWine) {
		this.drinkWine = drinkWine;
	}
	/**
	 * @return the smoke
	 */
	public String getSmoke() {
		return smoke;
	}
	/**
	 * @param smoke the smoke to set
	 */
	public void setSmoke(String smoke) {
		this.smoke = smoke;
	}
	/**
	 * @return the diarrhea
	 */
	public String getDiarrhea() {
		return diarrhea;
	}
	/**
	 * @param diarrhea the diarrhea to set
	 */
	public void setDiarrhea(String diarrhea) {
		this.diarrhea = diarrhea;
	}
	/**
	 * @return the menopause
	 */
	public String getMenopause() {
		return menopause;
	}
	/**
	 * @param menopause the menopause to set
	 */
	public void setMenopause(String menopause) {
		this.menopause = menopause;
	}
	/**
	 * @return the noEnstruation
	 */
	public String getNoEnstruation() {
		return noEnstruation;
	}
	/**
	 * @param noEnstruation the noEnstruation to set
	 */
	public void setNoEnstruation(String noEnstruation) {
		this.noEnstruation = noEnstruation;
	}
	/**
	 * @return the impotence
	 */
	public String getImpotence() {
		return impotence;
	}
	/**
	 * @param impotence the impotence to set
	 */
	public void setImpotence(String impotence) {
		this.impotence = impotence;
	}
}
