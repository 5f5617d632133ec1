/*
 * Holds one int health type. A fresh object reports 0 until the setter runs.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 用户健康指标实体类
 */
public class BloodpressUserHealthRes {

	private int healthType;
	
	public int getHealthType() {
		return healthType;
	}
	public void setHealthType(int healthType) {
		this.healthType = healthType;
	}
	
}
