package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * Request body for checking the status of a WeChat payment by its prepay id.
 */
public class WXPayStatusTypeReq extends CommonReq {
	private String prepaiyId;
	/**
	 * @return the prepaiyId
	 */
	public String getPrepaiyId() {
		return prepaiyId;
	}
	/**
	 * @param prepaiyId the prepaiyId to set
	 */
	public void setPrepaiyId(String prepaiyId) {
		this.prepaiyId = prepaiyId;
	}
}
