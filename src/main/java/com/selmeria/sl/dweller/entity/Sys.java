/*
 * Wraps the systolic series in a list; data is null until set, so check it before iterating.
 */
package com.selmeria.sl.dweller.entity;

import java.util.List;

/**
 * 血压趋势中的收缩压序列
 */
public class Sys {
	private List<SYSBloodPressureEntity> data;

	public List<SYSBloodPressureEntity> getData() {
		return data;
	}

	public void setData(List<SYSBloodPressureEntity> data) {
		this.data = data;
	}
}
