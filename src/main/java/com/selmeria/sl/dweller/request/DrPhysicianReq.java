/*
 * Request holding the drugstore id whose pharmacists are listed in DrPhysicianRes.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 一家药店的药师（5102）
 */
public class DrPhysicianReq extends CommonReq {
	private String drugstoreId;

	public void setDrugstoreId(String drugstoreId) {
		this.drugstoreId = drugstoreId;
	}
}
