/*
 * Adds two strings to CommonRes, a doctor name and that doctor's advice text, each set and read on
 * its own.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

public class ReportAdviseRes extends CommonRes {
	private String doctorName;
	private String advise;
	public String getAdvise() {
		return advise;
	}
	public void setAdvise(String advise) {
		this.advise = advise;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
}
