/*
 * The phone selects the patient; flag stays null unless set, and "2" is the only value given a
 * meaning in the class comment.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 随访记录（1000）：按手机号查询；flag 为 "2" 时只取最近两条
 */
public class VisitForDoctorReq extends CommonReq {
	private String phone;
	private String flag;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
