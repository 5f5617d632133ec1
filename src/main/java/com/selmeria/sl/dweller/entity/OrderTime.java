/*
 * Pairs a display label with its hour key so a slot can be shown, sorted and submitted separately.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 预约时段：time 为显示的时段（如 "09:00-10:00(已满)"），num 为其钟点（排序与提交用）
 */
public class OrderTime {
	private String time;
	/**
	 * The hour is kept as a string, so ordering needs a numeric parse; compared as text, "10"
	 * sorts before "9".
	 */
	private String num;

	public OrderTime() {
	}

	public OrderTime(String time, String num) {
		this.time = time;
		this.num = num;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
