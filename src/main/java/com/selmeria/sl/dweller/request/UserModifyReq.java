/*
 * Wraps one UserEntity as the nested phUser field of the profile update request.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;
import com.selmeria.sl.dweller.entity.UserEntity;

/**
 * 修改用户资料（11接口）
 */
public class UserModifyReq extends CommonReq {
	private UserEntity phUser;

	public void setPhUser(UserEntity phUser) {
		this.phUser = phUser;
	}
}
