/*
 * The same single-phone request shape serves both the info query and the follow-up query.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 按手机号查询骨质疏松信息（50012接口）与随访记录（50014接口）
 */
public class GetBoneUserInfoReq extends CommonReq {
	private String phone;

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
