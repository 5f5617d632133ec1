/*
 * Carries one reading as six String fields with a getter and setter each, so values and dates stay
 * as text and any parsing or formatting happens wherever they are set or read.
 */
package com.selmeria.sl.dweller.entity;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field is null
 * until its setter runs.
 */
public class TbBloodSugar {
	private  String ID;

	private String  result_value;

	private String result;
	/**
	 * DateDetection starts with a capital, so its setter can assign without this.; a bean property
	 * built from the accessors is named dateDetection.
	 */
	private String DateDetection;
	
	private String  datesys;
	private String result_valuepd;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getResult_value() {
		return result_value;
	}

	public void setResult_value(String result_value) {
		this.result_value = result_value;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}

	public String getDatesys() {
		return datesys;
	}

	public void setDatesys(String datesys) {
		this.datesys = datesys;
	}

	public String getResult_valuepd() {
		return result_valuepd;
	}

	public void setResult_valuepd(String result_valuepd) {
		this.result_valuepd = result_valuepd;
	}
	
	
}
