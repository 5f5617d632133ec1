/*
 * Plain holder for one glucose reading, its result text and its time, all kept as strings.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 血糖测量数据：血糖值（mmol/L）、结论、测量时间
 */
public class AiAoLeBGMEntity {
	private String glucose;
	private String result;
	private String time;

	public String getGlucose() {
		return glucose;
	}

	public void setGlucose(String glucose) {
		this.glucose = glucose;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
