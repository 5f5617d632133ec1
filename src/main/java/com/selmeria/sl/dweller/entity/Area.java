/*
 * Area id and name. Only the id has a setter, so code here can read the name but not set it.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 区域（区、街道）：名称与编号
 */
public class Area {
	private String id;
	private String areaName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreaName() {
		return areaName;
	}
}
