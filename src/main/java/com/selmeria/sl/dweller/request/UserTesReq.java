/*
 * Request extending CommonReq with five independent string fields, each set and read through plain
 * accessors. Nothing checks or links them, so any of them may stay null.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

public class UserTesReq extends CommonReq {
	/**
	 * Stays null until setHouseId is called, like every other field here.
	 */
	private String houseId;
	private String itemCode;//检测项目 时间id
	private String deviceCode;//设备编号
	private String hutcode;//室唯一标示
	private String ssid; //设备ssid

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getHutcode() {
		return hutcode;
	}

	public void setHutcode(String hutcode) {
		this.hutcode = hutcode;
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
		// No validation happens here: a null or empty SSID is stored as given.
		this.ssid = ssid;
	}

}
