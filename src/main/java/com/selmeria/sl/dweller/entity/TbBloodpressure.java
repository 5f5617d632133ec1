/*
 * Holds one reading of four measures, sys, map, dia and pr, each with a pd-suffixed sibling, plus
 * a result and two date strings, all kept as text. An instance is either built empty and filled by
 * setters or built by the eight-argument constructor. The four pd fields are not in that
 * constructor, so they stay null until their setters are called.
 */
package com.selmeria.sl.dweller.entity;

public class TbBloodpressure {

	private String ID;
	private String sys;
	private String map;
	private String dia;
	private String pr;
	private String result;
	private String DateDetection;
	private String DateSys;
	/**
	 * Each pd field sits beside the measure with the same prefix and, like it, is a free-form
	 * String.
	 */
	private String syspd;
	private String mappd;
	private String diapd;
	private String prpd;
	public String getSyspd() {
		return syspd;
	}
	public void setSyspd(String syspd) {
		this.syspd = syspd;
	}
	public String getMappd() {
		return mappd;
	}
	public void setMappd(String mappd) {
		this.mappd = mappd;
	}
	public String getDiapd() {
		return diapd;
	}
	public void setDiapd(String diapd) {
		this.diapd = diapd;
	}
	public String getPrpd() {
		return prpd;
	}
	public void setPrpd(String prpd) {
		this.prpd = prpd;
	}
	/**
	 * Fields are assigned in parameter order, so swapping two String arguments at a call site
	 * still compiles and stores the values under the wrong names. ID, DateDetection and DateSys
	 * need no this. because their capitalized names differ from the parameters.
	 */
	public TbBloodpressure(String iD,String sys,String map, String dia,String pr,String result, String dateDetection, String dateSys) {
		super();
		ID = iD;
		this.sys = sys;
		this.map = map;
		this.dia = dia;
		this.pr = pr;
		this.result = result;
		DateDetection = dateDetection;
		DateSys = dateSys;
	}
	/**
	 * Declaring the eight-argument constructor removes Java's implicit no-argument one, so this
	 * constructor is what allows an empty instance to be filled by setters.
	 */
	public TbBloodpressure() {
		super();
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getSys() {
		return sys;
	}
	public void setSys(String sys) {
		this.sys = sys;
	}
	public String getMap() {
		return map;
	}
	public void setMap(String map) {
		this.map = map;
	}
	public String getDia() {
		return dia;
	}
	public void setDia(String dia) {
		this.dia = dia;
	}
	public String getPr() {
		return pr;
	}
	public void setPr(String pr) {
		this.pr = pr;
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
	public String getDateSys() {
		return DateSys;
	}
	public void setDateSys(String dateSys) {
		DateSys = dateSys;
	}
	
	
}
