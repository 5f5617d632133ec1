/*
 * Holds one visit: a doctor name and photo, a visitTime Date, health advice text, and the visitFs
 * and visitType strings, each exposed by a plain getter and setter.
 */
package com.selmeria.sl.dweller.entity;

import java.util.Date;

public class VisitDoctor {

	private String doctorName;
	private String photo;
	/**
	 * visitTime is a mutable Date passed in and out by reference, so a caller that changes the
	 * returned object changes this record too.
	 */
	private Date visitTime;
	private String healthAdvice;
	private String visitFs;
	private String visitType;

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public Date getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Date visitTime) {
		this.visitTime = visitTime;
	}

	public String getHealthAdvice() {
		return healthAdvice;
	}

	public void setHealthAdvice(String healthAdvice) {
		this.healthAdvice = healthAdvice;
	}

	public String getVisitFs() {
		return visitFs;
	}

	public void setVisitFs(String visitFs) {
		this.visitFs = visitFs;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

}
