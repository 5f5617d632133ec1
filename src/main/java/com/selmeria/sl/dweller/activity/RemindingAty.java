package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.RemindingListAdapter;
import com.selmeria.sl.dweller.entity.Reminding;
import com.selmeria.sl.dweller.entity.TimeObj;
import com.selmeria.sl.dweller.service.MyClockReceiver;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用药提醒列表：提醒保存在本地（PreferencesService 的 remindingList），新建或编辑交给
 * EditRemingdingAty（结果 1 新建、2 编辑），每次改动后用 AlarmManager 定下一次服药的闹钟，
 * 到时 MyClockReceiver 打开 ScreenRemindAty。
 */
public class RemindingAty extends Activity {
	/** 闹钟广播的 action，MyClockReceiver 在清单中登记了它 */
	public static final String ACTION_REMIND = "com.selmeria.sl.dweller.action.REMIND";
	/** 闹钟响起后，前后这么久之内的服药时刻算作到时的提醒 */
	public static final long DUE_WINDOW = 30 * 60 * 1000L;

	private ListView lv_reminding;
	private TextView tv_no_reminding;
	private ArrayList<Reminding> remindingList = new ArrayList<Reminding>();
	private RemindingListAdapter adapter;
	private PreferencesService preferencesService;
	private int editPosition = -1;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {// 删除
				int position = (Integer) msg.obj;
				if (position < remindingList.size()) {
					remindingList.remove(position);
					save();
					ToastUtil.show(RemindingAty.this, "已删除");
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_reminding);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "用药提醒");
		preferencesService = new PreferencesService(this);
		remindingList.addAll(preferencesService.getRemindingList());
		lv_reminding = (ListView) findViewById(R.id.lv_reminding);
		tv_no_reminding = (TextView) findViewById(R.id.tv_no_reminding);
		adapter = new RemindingListAdapter(this, remindingList, mHandler);
		lv_reminding.setAdapter(adapter);
		lv_reminding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				editPosition = position;
				Intent intent = new Intent(RemindingAty.this, EditRemingdingAty.class);
				intent.putExtra("isNew", false);
				intent.putExtra("rdObj", remindingList.get(position));
				startActivityForResult(intent, 0);
			}
		});
		findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RemindingAty.this, EditRemingdingAty.class);
				intent.putExtra("isNew", true);
				startActivityForResult(intent, 0);
			}
		});
		refresh();
		setAlarm(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null || data.getSerializableExtra("remindingObj") == null) {
			return;
		}
		Reminding rd = (Reminding) data.getSerializableExtra("remindingObj");
		if (resultCode == 1) {
			remindingList.add(rd);
		} else if (resultCode == 2 && editPosition >= 0 && editPosition < remindingList.size()) {
			remindingList.set(editPosition, rd);
		} else {
			return;
		}
		save();
	}

	private void save() {
		preferencesService.setRemingdingList(remindingList);
		refresh();
		setAlarm(this);
	}

	private void refresh() {
		adapter.notifyDataSetChanged();
		tv_no_reminding.setVisibility(remindingList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 按本地保存的提醒定下一次服药的闹钟；没有开启的提醒时取消闹钟。
	 */
	public static void setAlarm(Context context) {
		List<Reminding> list = new PreferencesService(context).getRemindingList();
		long now = System.currentTimeMillis();
		long next = -1;
		for (Reminding rd : list) {
			long t = nextTime(rd, now);
			if (t > 0 && (next < 0 || t < next)) {
				next = t;
			}
		}
		Intent intent = new Intent(ACTION_REMIND);
		intent.setClass(context, MyClockReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (next > 0) {
			am.set(AlarmManager.RTC_WAKEUP, next, pi);
		} else {
			am.cancel(pi);
		}
	}

	/** 开启的提醒在 now 之后的第一个服药时刻，没有时为 -1 */
	static long nextTime(Reminding rd, long now) {
		if (!rd.isOpened() || rd.getTimeDate() == null) {
			return -1;
		}
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(now);
		for (int i = 0; i <= 5; i++) {
			if (isTakingDay(rd, day)) {
				long first = -1;
				for (TimeObj t : rd.getTimeDate()) {
					long at = at(day, t);
					if (at > now && (first < 0 || at < first)) {
						first = at;
					}
				}
				if (first > 0) {
					return first;
				}
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return -1;
	}

	/**
	 * 到时的提醒：开启的提醒中服药时刻离 now 最近且在 DUE_WINDOW 之内的一个，没有时为 null。
	 * 返回的 TimeObj 是那一次的时刻，通过 due[0] 带出。
	 */
	public static Reminding dueReminding(List<Reminding> list, long now, TimeObj[] due) {
		Reminding found = null;
		long best = DUE_WINDOW + 1;
		Calendar day = Calendar.getInstance();
		for (Reminding rd : list) {
			if (!rd.isOpened() || rd.getTimeDate() == null) {
				continue;
			}
			for (int d = -1; d <= 1; d++) {
				day.setTimeInMillis(now);
				day.add(Calendar.DAY_OF_MONTH, d);
				if (!isTakingDay(rd, day)) {
					continue;
				}
				for (TimeObj t : rd.getTimeDate()) {
					long diff = Math.abs(at(day, t) - now);
					if (diff < best) {
						best = diff;
						found = rd;
						due[0] = t;
					}
				}
			}
		}
		return found;
	}

	/** 从开始日期起每 frequency 天服药一天 */
	private static boolean isTakingDay(Reminding rd, Calendar day) {
		if (rd.getStartDate() == null) {
			return true;
		}
		Calendar start = Calendar.getInstance();
		start.setTime(rd.getStartDate());
		long days = Math.round((dayStart(day) - dayStart(start)) / (24 * 3600 * 1000.0));
		int frequency = rd.getFrequency() < 1 ? 1 : rd.getFrequency();
		return days >= 0 && days % frequency == 0;
	}

	private static long dayStart(Calendar c) {
		Calendar d = (Calendar) c.clone();
		d.set(Calendar.HOUR_OF_DAY, 0);
		d.set(Calendar.MINUTE, 0);
		d.set(Calendar.SECOND, 0);
		d.set(Calendar.MILLISECOND, 0);
		return d.getTimeInMillis();
	}

	private static long at(Calendar day, TimeObj t) {
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, t.getHour());
		c.set(Calendar.MINUTE, t.getMin());
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
