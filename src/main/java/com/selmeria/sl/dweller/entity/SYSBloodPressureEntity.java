/*
 * A single systolic reading as text; parse sys to a number before plotting or comparing.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 一次收缩压：测量时间（yyyy-MM-dd HH:mm:ss）与数值（mmHg）
 */
public class SYSBloodPressureEntity {
	private String date;
	private String sys;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}
}
