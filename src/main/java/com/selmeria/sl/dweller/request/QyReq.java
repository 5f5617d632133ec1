/*
 * Shared by signing and unsigning: citizen id, doctor id, identity card and user id are all
 * set-only, and any field left unset stays null, so one class can carry a partial set of fields
 * for either call.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 签约（601）与解除签约（30020）的请求
 */
public class QyReq extends CommonReq {
	private String citizenId;
	private String doctorId;
	private String citizenIdentityCard;
	private String userId;

	public void setCitizenId(String citizenId) {
		this.citizenId = citizenId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setCitizenIdentityCard(String citizenIdentityCard) {
		this.citizenIdentityCard = citizenIdentityCard;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
