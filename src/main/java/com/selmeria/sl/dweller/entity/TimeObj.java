/*
 * Serializable hour and minute pair used in Reminding's time list; nothing checks ranges, so
 * values outside 0-23 or 0-59 are stored as given.
 */
package com.selmeria.sl.dweller.entity;

import java.io.Serializable;

/**
 * 提醒的一个服药时刻
 */
public class TimeObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private int hour;
	private int min;

	public TimeObj() {
	}

	public TimeObj(int hour, int min) {
		this.hour = hour;
		this.min = min;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	/** 显示为 HH:mm，如 08:30 */
	@Override
	public String toString() {
		// Values below 10 get one leading zero: hour 8 and min 5 give 08:05, while -1 gives 0-1.
		return (hour < 10 ? "0" + hour : "" + hour) + ":" + (min < 10 ? "0" + min : "" + min);
	}
}
