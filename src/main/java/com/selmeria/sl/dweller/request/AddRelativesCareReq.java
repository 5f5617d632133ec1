/*
 * Care application request: the relative's id card, phone, name and text relation plus the
 * applicant's userId; mobilePhone is the only field with a getter, so it is the one value a caller
 * can read back after setting it.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 申请看护亲友（1002）：亲友的身份证、手机、姓名、关系（文字），申请人的编号。
 */
public class AddRelativesCareReq extends CommonReq {
	private String idCardNum;
	private String mobilePhone;
	private String name;
	private String relation;
	private String userId;

	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
