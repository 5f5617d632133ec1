/*
 * Request holding only the id of the user whose tip history is listed.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 查询用户的打赏记录（1010）
 */
public class UserPaymentReq extends CommonReq {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
