package com.selmeria.sl.dweller.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selmeria.sl.dweller.activity.ScreenRemindAty;

public class MyClockReceiver extends BroadcastReceiver {

	private static final int NOTIFICATION_FLAG = 1;
	private Intent remindIntent;
	KeyguardManager mKeyguardManager = null;
	private KeyguardManager.KeyguardLock mKeyguardLock = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		if(remindIntent == null){
			remindIntent = new Intent();
			remindIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			remindIntent.setClass(context, ScreenRemindAty.class);
		}
		Log.i("Reminding", "wake!!");
		context.startActivity(remindIntent);
	}
}
