/*
 * Plain holder for one slider interval's id and its maximum in two text forms; DatabaseManager
 * writes it to the interval_info table.
 */
package com.quavaria.bluetoothcommunication.object;

/**
 * 一个滑杆区间的最大值：maxHex 为输入的十六进制文本，max 为保存的值。
 */
public class IntervalInfo {
	private int id;
	private String max;
	private String maxHex;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getMaxHex() {
		return maxHex;
	}

	public void setMaxHex(String maxHex) {
		this.maxHex = maxHex;
	}
}
