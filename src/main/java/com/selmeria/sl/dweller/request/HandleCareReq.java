/*
 * Request extending CommonReq with two user IDs, one for the relative or friend and one for the
 * patient, plus a relation status. Its fields are public and also have accessors.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

public class HandleCareReq extends CommonReq {

	/**
	 * 第一个单词是亲友  第二个单词是本人
	 */
	public String relativeOrFriendUserId;

	public String getRelativeOrFriendUserId() {
		return relativeOrFriendUserId;
	}

	public void setRelativeOrFriendUserId(String relativeOrFriendUserId) {
		this.relativeOrFriendUserId = relativeOrFriendUserId;
	}

	public String getPatientUserId() {
		return patientUserId;
	}

	public void setPatientUserId(String patientUserId) {
		this.patientUserId = patientUserId;
	}
	/**
	 * 第一个单词是亲友  第二个单词是本人
	 */
	public String patientUserId;
	/**
	 * An int here, unlike the String relationStatus in UserPatientInfoReq; it reads as 0 until
	 * set.
	 */
	public int relationStatus;

	public int getRelationStatus() {
		return relationStatus;
	}

	public void setRelationStatus(int relationStatus) {
		this.relationStatus = relationStatus;
	}
}
