/*
 * Holds one appointment entry as four text values: date, hospital name, team name and current
 * state. Each has a plain getter and setter with no checks.
 */
package com.selmeria.sl.dweller.entity;

/**
 *  预约记录
 */
public class AppointmentRecord {
	
	private String date;
	private String hospitialName;
	private String teamName;
	/**
	 * Free text. No set of allowed states is enforced, and null is accepted.
	 */
	private String presentState;
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getHospitialName() {
		return hospitialName;
	}
	public void setHospitialName(String hospitialName) {
		this.hospitialName = hospitialName;
	}

	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public String getPresentState() {
		return presentState;
	}
	public void setPresentState(String presentState) {
		this.presentState = presentState;
	}

}
