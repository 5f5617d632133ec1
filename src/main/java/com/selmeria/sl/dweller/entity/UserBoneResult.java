/*
 * Carries one bone result as a plain bean: createTime and nextDate as Dates, the resultLevel and
 * ostaLevel strings, a doctor name, a boneStatusId and treatment options text. Levels stay as
 * Strings and no ordering between createTime and nextDate is enforced.
 */
package com.selmeria.sl.dweller.entity;

import java.util.Date;

public class UserBoneResult {

	private Date createTime;
	private String resultLevel;
	private String ostaLevel;
	/**
	 * The setter and getter hand the same mutable Date in and out without copying, so changing it
	 * outside alters this record.
	 */
	private Date nextDate;
	private String doctorName;
	private String boneStatusId;
	private String treatmentOptions;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getResultLevel() {
		return resultLevel;
	}

	public void setResultLevel(String resultLevel) {
		this.resultLevel = resultLevel;
	}

	public String getOstaLevel() {
		return ostaLevel;
	}

	public void setOstaLevel(String ostaLevel) {
		this.ostaLevel = ostaLevel;
	}

	public Date getNextDate() {
		return nextDate;
	}

	public void setNextDate(Date nextDate) {
		this.nextDate = nextDate;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getBoneStatusId() {
		return boneStatusId;
	}

	public void setBoneStatusId(String boneStatusId) {
		this.boneStatusId = boneStatusId;
	}

	public String getTreatmentOptions() {
		return treatmentOptions;
	}

	public void setTreatmentOptions(String treatmentOptions) {
		this.treatmentOptions = treatmentOptions;
	}
	

}
