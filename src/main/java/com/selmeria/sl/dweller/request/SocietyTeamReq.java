/*
 * Request extending CommonReq with a single society ID field, plus its setter and getter.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

public class SocietyTeamReq extends CommonReq {

	private String societyId;

	public void setSocietyId(String societyId) {
		this.societyId = societyId;
	}
	public String getSocietyId() {
		return this.societyId;
	}
}
