/*
 * Single-field request; the mobile number alone selects the health record.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 按手机号查询健康档案（907接口）
 */
public class GetUserdataReq extends CommonReq {
	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
