/*
 * One checkup report list entry held as three strings; testDate must be parsed with the
 * slash-separated pattern from the class comment before dates can be compared or ordered.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 体检报告单列表的一项：报告编号与体检日期（yyyy/MM/dd HH:mm:ss）
 */
public class PhUserReport {
	private String id;
	private String testDate;
	private String hospitalName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTestDate() {
		return testDate;
	}

	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
}
