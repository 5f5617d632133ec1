/*
 * Adds three strings from a test result to CommonRes: riskLevel, topicResult and dangertype.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

public class THealthGzssTestValuesRes extends CommonRes {
	/**
	 * Plain text, not parsed or range-checked here.
	 */
	private String riskLevel;
	private String topicResult;
	/**
	 * Set separately from riskLevel; no code here keeps the two consistent.
	 */
	private String dangertype;

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getTopicResult() {
		return topicResult;
	}

	public void setTopicResult(String topicResult) {
		this.topicResult = topicResult;
	}

	public String getDangertype() {
		return dangertype;
	}

	public void setDangertype(String dangertype) {
		this.dangertype = dangertype;
	}

}
