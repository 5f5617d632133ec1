/*
 * Holds one detection record as text: height, weight, healthindex, left and right eye results, an
 * overall result and two date strings, with a pd-suffixed field beside five of them. Nothing links
 * the fields, so healthindex is stored as given and is never worked out here from height and
 * weight. Only the implicit no-argument constructor exists, so every field starts null.
 */
package com.selmeria.sl.dweller.entity;

public class TbHeightWeight {

	private String ID;
	private String height;
	private String weight;
	private String healthindex;
	private String result;
	/**
	 * DateSys and DateDetection start with capitals, so their setters assign without this., and
	 * bean mapping sees the properties dateSys and dateDetection derived from the accessor names.
	 */
	private String DateSys;

	private String DateDetection;

	private String leftEyeResult;
	private String rightEyeResult;
	
	/**
	 * The five pd fields match height, weight, the two eye results and healthindex; result and the
	 * two dates have none.
	 */
	private String heightpd;
	private String weightpd;
	private String leftEyeResultpd;
	private String rightEyeResultpd;
	private String healthindexpd;
	

	public String getHeightpd() {
		return heightpd;
	}

	public void setHeightpd(String heightpd) {
		this.heightpd = heightpd;
	}

	public String getWeightpd() {
		return weightpd;
	}

	public void setWeightpd(String weightpd) {
		this.weightpd = weightpd;
	}

	public String getLeftEyeResultpd() {
		return leftEyeResultpd;
	}

	public void setLeftEyeResultpd(String leftEyeResultpd) {
		this.leftEyeResultpd = leftEyeResultpd;
	}

	public String getRightEyeResultpd() {
		return rightEyeResultpd;
	}

	public void setRightEyeResultpd(String rightEyeResultpd) {
		this.rightEyeResultpd = rightEyeResultpd;
	}

	public String getHealthindexpd() {
		return healthindexpd;
	}

	public void setHealthindexpd(String healthindexpd) {
		this.healthindexpd = healthindexpd;
	}

	public String getLeftEyeResult() {
		return leftEyeResult;
	}

	public void setLeftEyeResult(String leftEyeResult) {
		this.leftEyeResult = leftEyeResult;
	}

	public String getRightEyeResult() {
		return rightEyeResult;
	}

	public void setRightEyeResult(String rightEyeResult) {
		this.rightEyeResult = rightEyeResult;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}

	public String getID() {
		return ID;
	}

	/**
	 * The parameter iD differs in case from the field ID, which is why the plain assignment
	 * reaches the field.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHealthindex() {
		return healthindex;
	}

	public void setHealthindex(String healthindex) {
		this.healthindex = healthindex;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDateSys() {
		return DateSys;
	}

	public void setDateSys(String dateSys) {
		DateSys = dateSys;
	}

}
