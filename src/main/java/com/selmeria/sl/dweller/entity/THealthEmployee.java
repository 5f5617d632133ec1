/*
 * Read-only resident record holding a name and identifyCode, exposed only through getters.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 健康小屋登记的居民
 */
public class THealthEmployee {
	private String employeeName;
	private String identifyCode;

	public String getEmployeeName() {
		return employeeName;
	}

	public String getIdentifyCode() {
		return identifyCode;
	}
}
