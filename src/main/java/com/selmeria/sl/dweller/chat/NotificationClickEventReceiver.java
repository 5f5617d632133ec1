/*
 * Only stores the context passed in; it handles no click itself.
 */
package com.selmeria.sl.dweller.chat;

import android.content.Context;

/**
 * 聊天通知的点击：本应用的聊天只有给医生发消息，通知点击无需跳转
 */
public class NotificationClickEventReceiver {
	private Context mContext;

	public NotificationClickEventReceiver(Context context) {
		mContext = context;
	}
}
