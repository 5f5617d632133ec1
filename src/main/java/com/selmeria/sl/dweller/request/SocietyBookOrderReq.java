package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * Request body for a booking order, made up of a citizen id and a society id.
 */
public class SocietyBookOrderReq extends CommonReq {
	private String citizenId;
	private String societyId;
	/**
	 * @return the citizenId
	 */
	public String getCitizenId() {
		return citizenId;
	}
	/**
	 * @param citizenId the citizenId to set
	 */
	public void setCitizenId(String citizenId) {
		this.citizenId = citizenId;
	}
	/**
	 * @return the societyId
	 */
	public String getSocietyId() {
		return societyId;
	}
	/**
	 * @param societyId the societyId to set
	 */
	public void setSocietyId(String societyId) {
		this.societyId = societyId;
	}
}
