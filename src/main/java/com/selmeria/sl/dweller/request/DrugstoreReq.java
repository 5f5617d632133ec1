/*
 * Request with a single society id that selects which drugstores are listed.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 社区的药店列表（5101）
 */
public class DrugstoreReq extends CommonReq {
	private String societyId;

	public void setSocietyId(String societyId) {
		this.societyId = societyId;
	}
}
