/*
 * Collects, for one patient user, the qy doctor team, doctor and time fields, an address, a
 * relation status and relation id, an early-warning count, and name, photo, idCard and phone. The
 * fields are declared in two groups, the second after the first accessors, which has no effect on
 * behaviour. All values start null and pass through unchanged getters and setters.
 */
package com.selmeria.sl.dweller.entity;

public class UserPatientInfo {
	
	private String qyDocTeamId;
	private String qyDocId;
	private String qyDocName;
	/**
	 * qyTime is a String, so its format depends on whoever sets it and no date parsing happens
	 * here.
	 */
	private String qyTime;
	private String userAdd;
	
	public String getQyDocTeamId() {
		return qyDocTeamId;
	}
	public void setQyDocTeamId(String qyDocTeamId) {
		this.qyDocTeamId = qyDocTeamId;
	}
	public String getQyDocId() {
		return qyDocId;
	}
	public void setQyDocId(String qyDocId) {
		this.qyDocId = qyDocId;
	}
	public String getQyDocName() {
		return qyDocName;
	}
	public void setQyDocName(String qyDocName) {
		this.qyDocName = qyDocName;
	}
	public String getQyTime() {
		return qyTime;
	}
	public void setQyTime(String qyTime) {
		this.qyTime = qyTime;
	}
	public String getUserAdd() {
		return userAdd;
	}
	public void setUserAdd(String userAdd) {
		this.userAdd = userAdd;
	}
	/**
	 * relationStatus and earlyWarningCount are Integer rather than int, so they read as null until
	 * set; unboxing such a null getter result into an int throws NullPointerException.
	 */
	private Integer relationStatus;
	private String patientRelationId;
	private Integer earlyWarningCount;
	private String name;
	private String photo;
	/**
	 * idCard and phone are plain strings with no format or length check in this class.
	 */
	private String idCard;
	private String phone;
	private String patientUserId;
	
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getPatientUserId() {
		return patientUserId;
	}
	public void setPatientUserId(String patientUserId) {
		this.patientUserId = patientUserId;
	}
	public Integer getRelationStatus() {
		return relationStatus;
	}
	public void setRelationStatus(Integer relationStatus) {
		this.relationStatus = relationStatus;
	}
	public String getPatientRelationId() {
		return patientRelationId;
	}
	public void setPatientRelationId(String patientRelationId) {
		this.patientRelationId = patientRelationId;
	}
	public Integer getEarlyWarningCount() {
		return earlyWarningCount;
	}
	public void setEarlyWarningCount(Integer earlyWarningCount) {
		this.earlyWarningCount = earlyWarningCount;
	}
	

}
