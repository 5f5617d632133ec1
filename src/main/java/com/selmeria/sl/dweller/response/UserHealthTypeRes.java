/*
 * Holds one int healthType on top of CommonRes; it reads as 0 until setHealthType is called.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

/**
 * 有病没病健康类型
 *
 */
public class UserHealthTypeRes extends CommonRes {
	private int healthType;

	public int getHealthType() {
		return healthType;
	}

	public void setHealthType(int healthType) {
		this.healthType = healthType;
	}
}
