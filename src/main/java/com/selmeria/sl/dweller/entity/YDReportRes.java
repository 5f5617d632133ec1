/*
 * Holds one report reference, an exam patient id, exam id, hospital name and exam date, all as
 * strings, with a readable toString for logging.
 */
package com.selmeria.sl.dweller.entity;

public class YDReportRes {

	private String examPatientId;
	private String examId;
	private String hospitalName;
	private String examDate;

	public String getExamPatientId() {
		return examPatientId;
	}

	public void setExamPatientId(String examPatientId) {
		this.examPatientId = examPatientId;
	}

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getExamDate() {
		return examDate;
	}

	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}

	/**
	 * Lists the four fields in declaration order inside brackets; a null field prints as the text
	 * null rather than throwing, because string concatenation converts null that way.
	 */
	@Override
	public String toString() {
		return "YDReportRes [examPatientId=" + examPatientId + ", examId="
				+ examId + ", hospitalName=" + hospitalName + ", examDate="
				+ examDate + "]";
	}

}
