/*
 * Wraps the diastolic pressure series as a list of DIABloodPressureEntity values.
 */
package com.selmeria.sl.dweller.entity;

import java.util.List;

/**
 * 血压趋势中的舒张压序列
 */
public class DIA {
	private List<DIABloodPressureEntity> data;

	public List<DIABloodPressureEntity> getData() {
		return data;
	}

	public void setData(List<DIABloodPressureEntity> data) {
		this.data = data;
	}
}
