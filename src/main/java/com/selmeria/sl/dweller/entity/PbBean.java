/*
 * Read-only schedule day with getters only; a null or empty am or pm means there is no session in
 * that half of the day.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 医生一天的排班：day 为日期（yyyy-MM-dd），am/pm 非空表示上午/下午有排班
 */
public class PbBean {
	private String day;
	private String am;
	private String pm;

	public String getDay() {
		return day;
	}

	public String getAm() {
		return am;
	}

	public String getPm() {
		return pm;
	}
}
