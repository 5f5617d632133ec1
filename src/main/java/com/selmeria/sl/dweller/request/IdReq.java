/*
 * Generic request carrying one id for a lookup by id.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 按编号查询（30010接口）
 */
public class IdReq extends CommonReq {
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
