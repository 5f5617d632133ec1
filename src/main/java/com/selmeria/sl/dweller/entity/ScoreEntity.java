/*
 * Read-only score row with getters only; the score and its total are strings, and deviceImage is
 * the only numeric field.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 一项检测的得分
 */
public class ScoreEntity {
	private String deviceName;
	private String deviceFen;
	private String deviceFenSum;
	private int deviceImage;

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceFen() {
		return deviceFen;
	}

	public String getDeviceFenSum() {
		return deviceFenSum;
	}

	public int getDeviceImage() {
		return deviceImage;
	}
}
