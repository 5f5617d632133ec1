/*
 * Carries the userId assigned to the newly registered account.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

/**
 * 注册应答（10接口）
 */
public class UserRegisterRes extends CommonRes {
	private String userId;

	public String getUserId() {
		return userId;
	}
}
