/*
 * Request extending CommonReq with a user ID and a relation status, both kept as strings.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

public class UserPatientInfoReq extends CommonReq {

	/**
	 * A String here, while HandleCareReq stores relationStatus as an int.
	 */
	private String relationStatus;
	private String userId;
	
	public String getRelationStatus() {
		return relationStatus;
	}

	public void setRelationStatus(String relationStatus) {
		this.relationStatus = relationStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String useId) {
		this.userId = useId;
	}

}
