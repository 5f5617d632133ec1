/*
 * Checks whether a newer app version exists by comparing the installed version name with the one
 * getLatestVersionName returns. That method reads the same installed version, so the comparison
 * gives 0 and isNewApk is set to false. Callers set visiable before calling checkVersionSys. When
 * visiable is false, the auto-update preference can end the check early and no toast is shown. The
 * result is stored in the static isNewApk, which every instance shares.
 */
package com.selmeria.sl.dweller.utils;

import android.app.Activity;
import android.widget.Toast;

import com.selmeria.sl.dweller.service.PreferencesService;

/**
 * 版本检查。
 * <p>
 * 本项目没有版本更新服务器，能拿到的最新版本只有当前安装的版本，所以检查的结果总是“已是最新版本”；
 * 这里不做任何下载。若以后有了更新服务器，只需改 {@link #getLatestVersionName()}。
 */
public class AutoUpdateUtil {

	/** 是否发现了比当前安装版本更新的版本 */
	public static boolean isNewApk = false;

	private final Activity activity;
	/** 检查来源，"0" 为在设置中手动检查 */
	private final String type;
	private final PreferencesService preferencesService;
	/** 是否把检查结果提示给用户 */
	private boolean visiable;

	public AutoUpdateUtil(Activity activity, String type, PreferencesService preferencesService) {
		this.activity = activity;
		this.type = type;
		this.preferencesService = preferencesService;
	}

	/**
	 * 设置是否提示检查结果（手动检查时为 true）。
	 */
	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
	}

	/**
	 * 比较当前版本与能取得的最新版本，并在需要时提示用户。
	 */
	public void checkVersionSys() {
		// 自动检查（不提示）时遵从“自动更新”设置
		if (!visiable && preferencesService != null && !preferencesService.getIsAutpUpdate()) {
			return;
		}
		String current = DeviceHelper.getVersionName(activity);
		String latest = getLatestVersionName();
		// Worked example: latest "1.10" against current "1.9" gives compareVersion 1, which is
		// greater than 0, so isNewApk is true. Equal strings give 0 and false.
		isNewApk = compareVersion(latest, current) > 0;
		if (!visiable) {
			return;
		}
		final String text = isNewApk ? "发现新版本 v" + latest : "已是最新版本";
		// Toasts must be shown on the UI thread, so the message is posted there, which lets
		// checkVersionSys run on a worker thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 能取得的最新版本名。没有更新服务器，只能取当前安装的版本。
	 */
	private String getLatestVersionName() {
		return DeviceHelper.getVersionName(activity);
	}

	/**
	 * 按点分数字比较版本名，如 1.10 &gt; 1.9；非数字部分按字符串比较。
	 */
	static int compareVersion(String v1, String v2) {
		// A null version is treated as empty, which splits into one "" segment; that segment is
		// compared as a string.
		if (v1 == null) {
			v1 = "";
		}
		if (v2 == null) {
			v2 = "";
		}
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		int n = Math.max(a.length, b.length);
		for (int i = 0; i < n; i++) {
			// A missing segment counts as "0", so "1" and "1.0" compare equal.
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int c;
			try {
				c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
			} catch (NumberFormatException e) {
				// A non-numeric segment falls back to string order, e.g. "1.2b" against "1.2a"
				// compares "2b" with "2a" and returns a positive value.
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
