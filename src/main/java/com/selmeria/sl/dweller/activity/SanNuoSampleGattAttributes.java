/*
 * Maps Bluetooth GATT UUID strings for the glucose service, its characteristics and a few
 * device-information entries to display names, and exposes the glucose UUIDs as constants for use
 * elsewhere.
 */
package com.selmeria.sl.dweller.activity;

import java.util.HashMap;

/**
 * 三诺血糖仪用到的 GATT 服务和特征（蓝牙标准血糖服务）及其名称。
 */
public class SanNuoSampleGattAttributes {
	private static HashMap<String, String> attributes = new HashMap<String, String>();
	public static String GLUCOSE_SERVICE = "00001808-0000-1000-8000-00805f9b34fb";
	public static String GLUCOSE_MEASUREMENT = "00002a18-0000-1000-8000-00805f9b34fb";
	public static String GLUCOSE_MEASUREMENT_CONTEXT = "00002a34-0000-1000-8000-00805f9b34fb";
	public static String RECORD_ACCESS_CONTROL_POINT = "00002a52-0000-1000-8000-00805f9b34fb";
	public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

	static {
		attributes.put(GLUCOSE_SERVICE, "血糖服务");
		attributes.put("0000180a-0000-1000-8000-00805f9b34fb", "设备信息服务");
		attributes.put(GLUCOSE_MEASUREMENT, "血糖测量值");
		attributes.put(GLUCOSE_MEASUREMENT_CONTEXT, "血糖测量上下文");
		attributes.put(RECORD_ACCESS_CONTROL_POINT, "记录访问控制点");
		attributes.put("00002a29-0000-1000-8000-00805f9b34fb", "厂商名称");
	}

	/**
	 * The match is an exact, case-sensitive string match on the full lowercase 128-bit form. An
	 * unknown or differently cased UUID returns defaultName, which may itself be null.
	 */
	public static String lookup(String uuid, String defaultName) {
		String name = attributes.get(uuid);
		return name == null ? defaultName : name;
	}
}
