/*
 * result is a primitive int, so a missing value reads as 0, not as success.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

/**
 * 修改用户资料的应答：result 为 1 时成功
 */
public class UserModifyRes extends CommonRes {
	private int result;

	public int getResult() {
		return result;
	}
}
