/*
 * Glucose reading and its conclusion are kept as strings, so the value needs parsing before any
 * range check.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 三诺血糖仪测量数据：血糖值（mmol/L）、结论
 */
public class SanNuoBGMEntity {
	private String glucose;
	private String result;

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
}
