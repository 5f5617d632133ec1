/*
 * Read-only tip record; money is a boxed Double, so it can be null and must be checked before it
 * is unboxed for arithmetic or formatting.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 一条打赏记录
 */
public class PhuserPymentInfo {
	private String doctorName;
	private String doctorPicture;
	private Double money;
	private String context;
	private String paymentMethod;
	private String createTime;

	public String getDoctorName() {
		return doctorName;
	}

	public String getDoctorPicture() {
		return doctorPicture;
	}

	public Double getMoney() {
		return money;
	}

	public String getContext() {
		return context;
	}

	public String getCreateTime() {
		return createTime;
	}
}
