/*
 * Login reply; despite the plural name, phUsers holds a single PhUser.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.PhUser;

/**
 * 登录应答（7接口）
 */
public class UserRes extends CommonRes {
	private PhUser phUsers;

	public PhUser getPhUsers() {
		return phUsers;
	}
}
