/*
 * Alarm-triggered reminder screen: it wakes the device, picks the reminder due now from the
 * locally stored list, shows it, then schedules the next alarm.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.Reminding;
import com.selmeria.sl.dweller.entity.TimeObj;
import com.selmeria.sl.dweller.service.PreferencesService;

/**
 * 闹钟响起时的服药提醒（MyClockReceiver 打开，不带参数）：从本地保存的提醒中找出此刻到时的一个，
 * 显示服药人、药品与时刻，并定下一次的闹钟。
 */
public class ScreenRemindAty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These window flags let the screen appear over the lock screen and switch the display on,
		// so an alarm that fires while the phone sleeps is still seen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.screen_remind);
		TextView tv_person = (TextView) findViewById(R.id.tv_person);
		TextView tv_medicine = (TextView) findViewById(R.id.tv_medicine);
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		// This one-element array is an out-parameter, so dueReminding can hand back the matching
		// time together with the reminder. due[0] is read only when a reminder came back.
		TimeObj[] due = new TimeObj[1];
		Reminding rd = RemindingAty.dueReminding(new PreferencesService(this).getRemindingList(),
				System.currentTimeMillis(), due);
		if (rd == null) {
			tv_person.setText("用药提醒");
			tv_medicine.setText("现在没有需要服用的药品");
			tv_time.setText("");
		} else {
			tv_person.setText(rd.getPerson() + "，该服药了");
			tv_medicine.setText(rd.getMedicineName());
			tv_time.setText(due[0].toString());
		}
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This runs whether or not a reminder was due, so opening this screen always schedules the
		// following alarm.
		RemindingAty.setAlarm(this);
	}
}
