/*
 * Login request whose account and password are set as given; the reply arrives as a UserRes
 * holding the PhUser.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 登录请求（7接口）
 */
public class UserReq extends CommonReq {
	private String userAccount;
	private String pwd;

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
