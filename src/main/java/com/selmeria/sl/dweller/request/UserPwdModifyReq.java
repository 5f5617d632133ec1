/*
 * Password change request carrying the user id and both the old and new passwords as set; nothing
 * local compares the two or checks the new one.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 修改密码（1101接口）：原密码 pwd，新密码 newPwd
 */
public class UserPwdModifyReq extends CommonReq {
	private String userId;
	private String pwd;
	private String newPwd;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
}
