package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * Request body for fetching items by chronic disease type and doctor id.
 */
public class GetPbReq extends CommonReq{
	private String chronicType;
	private String doctorId;
	/**
	 * @return the chronicType
	 */
	public String getChronicType() {
		return chronicType;
	}
	/**
	 * @param chronicType the chronicType to set
	 */
	public void setChronicType(String chronicType) {
		this.chronicType = chronicType;
	}
	/**
	 * @return the doctorId
	 */
	public String getDoctorId() {
		return doctorId;
	}
	/**
	 * @param doctorId the doctorId to set
	 */
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
}
