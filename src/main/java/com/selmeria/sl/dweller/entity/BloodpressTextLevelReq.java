/*
 * Carries one int text level as a request parameter. If never set, it reads as 0.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 血压定性程度请求参数
 */
public class BloodpressTextLevelReq {

	private int textLevel;

	public int getTextLevel() {
		return textLevel;
	}

	public void setTextLevel(int textLevel) {
		this.textLevel = textLevel;
	}
	
	
}
