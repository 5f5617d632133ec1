/*
 * Passes show(context, text) unchanged to the ToastUtil in com.selmeria.ilibs.utils.
 */
package com.selmeria.sl.dweller.utils;

import android.content.Context;

public class ToastUtil {
	public static void show(Context context, String text) {
		com.selmeria.ilibs.utils.ToastUtil.show(context, text);
	}
}
