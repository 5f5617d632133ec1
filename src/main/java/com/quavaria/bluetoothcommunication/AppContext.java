/*
 * Keeps one in-process set of key and slider settings in two static lists, built by reset() when
 * the class loads and rebuilt by later reset() calls. Settings pages edit the entries in place,
 * and DatabaseManager saves them per device address.
 */
package com.quavaria.bluetoothcommunication;

import com.quavaria.bluetoothcommunication.object.ButtonInfo;
import com.quavaria.bluetoothcommunication.object.IntervalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 串口调试各页面共用的按键和区间设置（进程内一份）；按键设置页和区间设置页在这里就地修改，
 * 并由 DatabaseManager 按设备地址保存。
 */
public class AppContext {
	/** 按键个数 */
	public static final int KEY_COUNT = 12;
	/** 区间（滑杆）个数 */
	public static final int INTERVAL_COUNT = 4;

	public static List<ButtonInfo> mButtonInfoList = new ArrayList<ButtonInfo>();
	public static List<IntervalInfo> mIntervalList = new ArrayList<IntervalInfo>();

	static {
		reset();
	}

	/** 恢复成未设置的按键和区间 */
	public static void reset() {
		// Clearing and refilling the same list objects, rather than assigning new ones, keeps any
		// reference held elsewhere pointing at the current settings.
		mButtonInfoList.clear();
		for (int i = 0; i < KEY_COUNT; i++) {
			// Position i is the key id; for i = 0 the default label is 按键1, with no data and not
			// set.
			mButtonInfoList.add(new ButtonInfo(i, false, null, "按键" + (i + 1), false));
		}
		mIntervalList.clear();
		for (int i = 0; i < INTERVAL_COUNT; i++) {
			IntervalInfo info = new IntervalInfo();
			info.setId(i);
			mIntervalList.add(info);
		}
	}
}
