/*
 * Single-field request; the phone number alone selects the resident.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 查询居民的慢病人群类型（40008接口）
 */
public class UserHealthTypeReq extends CommonReq {
	private String phone;

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
