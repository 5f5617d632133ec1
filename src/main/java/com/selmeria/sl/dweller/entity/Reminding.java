/*
 * Medication reminder that implements Serializable together with its TimeObj list, so a whole
 * reminder can be written out and read back as one object graph; frequency, the time list and the
 * start date describe the schedule, and opened records whether it is on.
 */
package com.selmeria.sl.dweller.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 用药提醒
 */
public class Reminding implements Serializable {
	/**
	 * A fixed version id keeps previously serialized reminders readable as long as later field
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String person;
	private String medicineName;
	private String describe;
	private int frequency;
	/**
	 * Starts as an empty list rather than null, but setTimeDate stores whatever reference it is
	 * given, null or a list still shared with the caller.
	 */
	private ArrayList<TimeObj> timeDate = new ArrayList<TimeObj>();
	private boolean opened;
	private Date startDate;

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public ArrayList<TimeObj> getTimeDate() {
		return timeDate;
	}

	public void setTimeDate(ArrayList<TimeObj> timeDate) {
		this.timeDate = timeDate;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
