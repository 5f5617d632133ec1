/*
 * Carries one bone test entry: doctor id and name, risk, result and group levels, a treatment
 * text, a bone status text with its id, and a set of lab readings. Every value is a String reached
 * through a plain getter and setter, with nothing parsed, checked or derived. The names ostaLevel,
 * resultLevel, userGroup, atV and boneStatusId match fields of BoneStatus. This class still keeps
 * its own fields and holds no reference to a BoneStatus object.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 骨密度检测项实体
 */
public class BoneTestDataEntry {
	/**
	 * The doctor accessors come before the field declarations. Java lets methods use fields that
	 * are declared later in the class body.
	 */
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	private String doctorId;
	private String doctorName;
	private String ostaLevel;
	private String resultLevel;
	private String userName;                                              // 用户姓名
	private String userGroup;
	private String treatmentOptions;
	/**
	 * boneStatus is plain text, not a BoneStatus object. It is set apart from boneStatusId, so the
	 * two can disagree.
	 */
	private String boneStatus;
	/**
	 * parathyroidHormoneN is a separate field from parathyroidHormone below, and setting one
	 * leaves the other as it was.
	 */
	private String parathyroidHormoneN;
	private String atV;                                                   // AT-V
	private String axV;                                                   // AX-V
	/**
	 * Lab values keep whatever units and formatting the caller supplied. Parse them before
	 * comparing, since as text "10.2" sorts before "9.8".
	 */
	private String bloodCalcium;                                          // 血钙
	private String serumPhosphate;                                        // 血磷
	private String alkalineMeiAcidEnzyme;                                 // 碱性磷酸酶
	private String ohd;                                                   // 25-ohd
	private String creatinine;                                            // 血肌酐
	private String parathyroidHormone;                                    // 甲状旁腺素
	private String ctx;                                                   // bata-ctx
	private String pinp;                                                  // 1-pinp
	private String boneStatusId;

	


	public String getOstaLevel() {
		return ostaLevel;
	}
	public void setOstaLevel(String ostaLevel) {
		this.ostaLevel = ostaLevel;
	}
	public String getResultLevel() {
		return resultLevel;
	}
	public void setResultLevel(String resultLevel) {
		this.resultLevel = resultLevel;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserGroup() {
		return userGroup;
	}
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}
	public String getTreatmentOptions() {
		return treatmentOptions;
	}
	public void setTreatmentOptions(String treatmentOptions) {
		this.treatmentOptions = treatmentOptions;
	}
	public String getBoneStatus() {
		return boneStatus;
	}
	public void setBoneStatus(String boneStatus) {
		this.boneStatus = boneStatus;
	}
	public String getParathyroidHormoneN() {
		return parathyroidHormoneN;
	}
	public void setParathyroidHormoneN(String parathyroidHormoneN) {
		this.parathyroidHormoneN = parathyroidHormoneN;
	}
	public String getAtV() {
		return atV;
	}
	public void setAtV(String atV) {
		this.atV = atV;
	}
	public String getAxV() {
		return axV;
	}
	public void setAxV(String axV) {
		this.axV = axV;
	}
	public String getBloodCalcium() {
		return bloodCalcium;
	}
	public void setBloodCalcium(String bloodCalcium) {
		this.bloodCalcium = bloodCalcium;
	}
	public String getSerumPhosphate() {
		return serumPhosphate;
	}
	public void setSerumPhosphate(String serumPhosphate) {
		this.serumPhosphate = serumPhosphate;
	}
	public String getAlkalineMeiAcidEnzyme() {
		return alkalineMeiAcidEnzyme;
	}
	public void setAlkalineMeiAcidEnzyme(String alkalineMeiAcidEnzyme) {
		this.alkalineMeiAcidEnzyme = alkalineMeiAcidEnzyme;
	}
	public String getOhd() {
		return ohd;
	}
	public void setOhd(String ohd) {
		this.ohd = ohd;
	}
	public String getCreatinine() {
		return creatinine;
	}
	public void setCreatinine(String creatinine) {
		this.creatinine = creatinine;
	}
	public String getParathyroidHormone() {
		return parathyroidHormone;
	}
	public void setParathyroidHormone(String parathyroidHormone) {
		this.parathyroidHormone = parathyroidHormone;
	}
	public String getCtx() {
		return ctx;
	}
	public void setCtx(String ctx) {
		this.ctx = ctx;
	}
	public String getPinp() {
		return pinp;
	}
	public void setPinp(String pinp) {
		this.pinp = pinp;
	}
	/**
	 * boneStatusId starts as null, and nothing here checks it against any stored status.
	 */
	public String getBoneStatusId() {
		return boneStatusId;
	}
	public void setBoneStatusId(String boneStatusId) {
		this.boneStatusId = boneStatusId;
	}

}
