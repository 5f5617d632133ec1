/*
 * Holds one blood pressure record. sys, dia and pr are stored as strings and are neither checked
 * nor converted here.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 血压记录：测量时间（yyyy-MM-dd HH:mm:ss）、收缩压、舒张压、脉搏
 */
public class BloodpressVO {
	private String createTime;
	private String sys;
	private String dia;
	private String pr;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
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
}
