/*
 * Reads the installed package's versionName through PackageManager and returns an empty string
 * when that value is missing or the lookup fails, so callers such as the version check never get
 * null.
 */
package com.selmeria.sl.dweller.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 设备与应用信息。
 */
public class DeviceHelper {

	/**
	 * 当前安装的应用版本名（AndroidManifest 中的 versionName），取不到时返回""。
	 */
	public static String getVersionName(Context context) {
		try {
			// Flags value 0 requests only the basic PackageInfo, which is enough to read
			// versionName.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
