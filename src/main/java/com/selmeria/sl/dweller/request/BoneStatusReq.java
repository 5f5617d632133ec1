package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * Request body for the bone status call, and it is serialized by field name.
 */
public class BoneStatusReq extends CommonReq {
	private String phone;
	private String boneStatusId;
	private String userStatus;
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the boneStatusId
	 */
	public String getBoneStatusId() {
		return boneStatusId;
	}
	/**
	 * @param boneStatusId the boneStatusId to set
	 */
	public void setBoneStatusId(String boneStatusId) {
		this.boneStatusId = boneStatusId;
	}
	/**
	 * @return the userStatus
	 */
	public String getUserStatus() {
		return userStatus;
	}
	/**
	 * @param userStatus the userStatus to set
	 */
	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
}
