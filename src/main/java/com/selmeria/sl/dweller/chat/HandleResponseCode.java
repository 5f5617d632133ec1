/*
 * Turns a messaging status code into a toast. Code 0 shows nothing, and unknown codes show a
 * generic failure that includes the code.
 */
package com.selmeria.sl.dweller.chat;

import android.content.Context;

import com.selmeria.sl.dweller.utils.ToastUtil;

/**
 * 把极光消息服务的错误码转为提示
 */
public class HandleResponseCode {
	public static void onHandle(Context context, int status) {
		switch (status) {
		case 0:
			break;
		case 801003:
			ToastUtil.show(context, "用户不存在");
			break;
		case 801004:
			ToastUtil.show(context, "密码错误");
			break;
		case 871300:
			ToastUtil.show(context, "尚未登录");
			break;
		default:
			ToastUtil.show(context, "消息发送失败(" + status + ")");
			break;
		}
	}
}
