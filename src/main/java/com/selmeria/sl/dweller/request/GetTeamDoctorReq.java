package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * Request body for the team doctor lookup, keyed by identity card and team id.
 */
public class GetTeamDoctorReq extends CommonReq {

	private String citizenIdentityCard;
	private String teamId;
	/**
	 * @return the citizenIdentityCard
	 */
	public String getCitizenIdentityCard() {
		return citizenIdentityCard;
	}

	/**
	 * @param citizenIdentityCard the citizenIdentityCard to set
	 */
	public void setCitizenIdentityCard(String citizenIdentityCard) {
		this.citizenIdentityCard = citizenIdentityCard;
	}

	/**
	 * @return the teamId
	 */
	public String getTeamId() {
		return teamId;
	}

	/**
	 * @param teamId the teamId to set
	 */
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	
}
