/*
 * Registration request whose account, password and hospital id are set-only strings stored exactly
 * as given; the answer is a UserRegisterRes carrying the userId.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 注册请求（10接口）
 */
public class UserRegisterReq extends CommonReq {
	private String userAccount;
	private String pwd;
	private String hospId;

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}
}
