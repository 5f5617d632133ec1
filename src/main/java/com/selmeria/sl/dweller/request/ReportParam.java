package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * Request body for a report. It identifies the advice and category, plus the house and device
 * ssid.
 */
public class ReportParam extends CommonReq {
	private String adviceId;
	private String adviceCategoryId;
	private String houseId;
	private String ssid;
	/**
	 * @return the adviceId
	 */
	public String getAdviceId() {
		return adviceId;
	}
	/**
	 * @param adviceId the adviceId to set
	 */
	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}
	/**
	 * @return the adviceCategoryId
	 */
	public String getAdviceCategoryId() {
		return adviceCategoryId;
	}
	/**
	 * @param adviceCategoryId the adviceCategoryId to set
	 */
	public void setAdviceCategoryId(String adviceCategoryId) {
		this.adviceCategoryId = adviceCategoryId;
	}
	/**
	 * @return the houseId
	 */
	public String getHouseId() {
		return houseId;
	}
	/**
	 * @param houseId the houseId to set
	 */
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	/**
	 * @return the ssid
	 */
	public String getSsid() {
		return ssid;
	}
	/**
	 * @param ssid the ssid to set
	 */
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	
}
