/*
 * Holds one blood pressure reading, pulse, result text and time, all as strings.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 血压测量数据：舒张压 dbp、收缩压 sbp（mmHg）、脉搏（次/分）、结论、测量时间
 */
public class AiAoLeBPMEntity {
	private String dbp;
	private String sbp;
	private String pulse;
	private String result;
	private String time;

	/**
	 * Empty constructor for filling the fields through setters.
	 */
	public AiAoLeBPMEntity() {
	}

	/**
	 * The argument order is diastolic, systolic, pulse; swapping the first two silently swaps the
	 * two pressures.
	 */
	public AiAoLeBPMEntity(String dbp, String sbp, String pulse) {
		this.dbp = dbp;
		this.sbp = sbp;
		this.pulse = pulse;
	}

	public String getDbp() {
		return dbp;
	}

	public void setDbp(String dbp) {
		this.dbp = dbp;
	}

	public String getSbp() {
		return sbp;
	}

	public void setSbp(String sbp) {
		this.sbp = sbp;
	}

	public String getPulse() {
		return pulse;
	}

	public void setPulse(String pulse) {
		this.pulse = pulse;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
