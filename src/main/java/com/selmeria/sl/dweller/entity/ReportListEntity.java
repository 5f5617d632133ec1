/*
 * One hut test record held as three unparsed strings; date must be parsed with the dash-separated
 * pattern before it can be ordered as time.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 小屋检测记录列表的一项：检测时间（yyyy-MM-dd HH:mm:ss）、检测编号与结论
 */
public class ReportListEntity {
	private String date;
	private String testId;
	private String result;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTestId() {
		return testId;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
