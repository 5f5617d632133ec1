/*
 * Wraps a single danger level as text, with one getter and one setter.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 血压危险程度返回实体类
 */
public class BloodpressDangerLevelRes {
	private String dangerLevel;

	public String getDangerLevel() {
		return dangerLevel;
	}

	public void setDangerLevel(String dangerLevel) {
		this.dangerLevel = dangerLevel;
	}

}
