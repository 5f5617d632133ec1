package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * Request body for looking up a community doctor. Each field is sent only when it has been set.
 */
public class CommunityDoctorReq extends CommonReq {
	private String teamId;
	private String communityId;
	private String citizenIdentityCard;
	private String statusSign;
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
	/**
	 * @return the communityId
	 */
	public String getCommunityId() {
		return communityId;
	}
	/**
	 * @param communityId the communityId to set
	 */
	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}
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
	 * @return the statusSign
	 */
	public String getStatusSign() {
		return statusSign;
	}
	/**
	 * @param statusSign the statusSign to set
	 */
	public void setStatusSign(String statusSign) {
		this.statusSign = statusSign;
	}
	
}
