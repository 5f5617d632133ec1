/*
 * type is a string, so compare it with "1" or "2" as text, not as numbers.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

/**
 * 支付结果：type 1 已支付，2 用户取消，其他为失败
 */
public class GetPayOfStatusRes extends CommonRes {
	private String type;

	public String getType() {
		return type;
	}
}
