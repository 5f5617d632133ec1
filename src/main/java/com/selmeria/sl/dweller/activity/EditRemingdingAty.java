/*
 * Lets the user create or edit one medication reminder: the person, the medicine, the number of
 * days between doses, the daily dose times, the start date and an on/off switch. onCreate inflates
 * the views, initData fills them from defaults or from the Reminding passed in the intent, and
 * refreshCount writes the summary labels. Each popup (frequency, count, time, date) dims the
 * window to half alpha, and its dismiss listener restores it. The add, remove and replace steps
 * change timedate and then notify the adapter built from it. Save copies the fields into rd and
 * returns it to the caller with result code 1 for a new reminder or 2 for an edited one.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.TimeListAdapter;
import com.selmeria.sl.dweller.entity.Reminding;
import com.selmeria.sl.dweller.entity.TimeObj;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 编辑用药提醒
 */
@SuppressLint("NewApi")
public class EditRemingdingAty extends Activity {

	/**
	 * Holds whichever of the frequency or count popup was opened last; dismissPopView closes it
	 * through this field.
	 */
	private PopupWindow pw;
	/**
	 * Shared by the time picker and the date picker; each one overwrites it when it opens.
	 */
	private PopupWindow pw_picker;
	private TimeObj timeObj;
	private TimeListAdapter adapter;
	/**
	 * Days between doses, from 1 to 5. The frequency popup uses frequency - 1 as an index into its
	 * five radio ids, so values outside this range would fail there.
	 */
	private int frequency = 1;
	private int count = 0;
	/**
	 * Dose times shown in the list. initData replaces it with rd.getTimeDate(), and save writes it
	 * back with setTimeDate.
	 */
	private ArrayList<TimeObj> timedate = new ArrayList<TimeObj>();
	private ArrayList<TimeObj> editlist = new ArrayList<TimeObj>();
	private boolean isTimeListEdited = false;
	private boolean isNew;
	private Reminding rd;
	private boolean isTimeChanged = false;
	private Button btn_edit_count;
	private Button btn_edit_date;
	private Button btn_edit_frequency;
	private Button btn_add;
	private Button btn_save;
	private EditText et_name;
	private TextView tv_edit_frequency;
	private TextView tv_edit_date;
	private TextView tv_detail;
	private EditText et_medicine;
	private Button btn_remove;
	private ImageView iv_isopen;
	private boolean isOpen = true;
	private Button btn_back;
	private TextView tv_top;
	private ListView lv_time;
	/**
	 * hour and min hold the row that was tapped last and seed the time picker.
	 */
	private int hour;
	private int min;
	/**
	 * Start date text in the form yyyy年MM月dd日. The same pattern formats it in initData and parses
	 * it on save, so both must stay in step.
	 */
	private String date;
	private int years;
	/**
	 * Zero-based month, as Calendar and DatePicker use it. It is one less than the MM in date.
	 */
	private int month;
	private int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_edit_remind);
		// With no logged-in user, the screen shows a toast, broadcasts "finish", opens
		// LoginActivity and returns before any view is inflated.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		// initView must run first because initData writes into the views it finds. refreshCount
		// runs last because it reads the frequency and timedate that initData sets.
		initView();
		initData();
		refreshCount();
	}

	private void initData() {
		// A missing extra means edit mode, which then requires a Reminding under "rdObj".
		isNew = getIntent().getBooleanExtra("isNew", false);
		if (isNew) {
			// A new reminder starts with one dose at 8:30, every day, for the person "我", switched
			// on, with an empty medicine name.
			timedate.add(new TimeObj(8, 30));
			rd = new Reminding();
			rd.setFrequency(1);
			rd.setTimeDate(timedate);
			rd.setPerson("我");
			rd.setOpened(true);
			rd.setMedicineName("");
			rd.setDescribe("每" + rd.getFrequency() + "天服用"
					+ rd.getTimeDate().size() + "次");
			Calendar d = Calendar.getInstance();
			month = d.get(Calendar.MONTH);
			years = d.get(Calendar.YEAR);
			day = d.get(Calendar.DAY_OF_MONTH);
			// Pads the month and day to two digits so the text matches the yyyy年MM月dd日 parse on
			// save. For example, month 2 and day 5 give "03月05日".
			date = years
					+ "年"
					+ ((month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "")
					+ "月" + (day < 10 ? "0" + day : day + "") + "日";
		} else {
			tv_top.setText("编辑用药提醒");
			rd = (Reminding) getIntent().getSerializableExtra("rdObj");

			date = new SimpleDateFormat("yyyy年MM月dd日").format(rd.getStartDate());
			// The year, month and day are read back from the stored start date so the DatePicker
			// opens on it.
			years = Integer.valueOf(new SimpleDateFormat("yyyy").format(rd
					.getStartDate()));
			// DatePicker expects a zero-based month
			month = Integer.valueOf(new SimpleDateFormat("MM").format(rd
					.getStartDate())) - 1;
			day = Integer.valueOf(new SimpleDateFormat("dd").format(rd
					.getStartDate()));
			// Only edit mode syncs the switch image. A new reminder keeps the layout's initial
			// image and isOpen's default of true.
			if (rd.isOpened()) {
				iv_isopen.setBackgroundResource(R.drawable.open_push);
				iv_isopen.setImageResource(R.drawable.open_dot);
				isOpen = true;
			} else {
				iv_isopen.setBackgroundResource(R.drawable.close_push);
				iv_isopen.setImageResource(R.drawable.close_dot);
				isOpen = false;
			}
		}
		// From here both modes share one path, reading everything from rd.
		frequency = rd.getFrequency();
		timedate = rd.getTimeDate();
		et_name.setText(rd.getPerson());
		et_medicine.setText(rd.getMedicineName());
		tv_edit_date.setText(date);
		lv_time.setFocusable(false);
		adapter = new TimeListAdapter(this, timedate);
		lv_time.setAdapter(adapter);
		Utility.setListViewHeightBasedOnChildren(lv_time);

	}

	private void initView() {
		btn_edit_frequency = (Button) findViewById(R.id.btn_edit_frequency);
		btn_edit_frequency.setOnClickListener(listener);
		btn_edit_count = (Button) findViewById(R.id.btn_edit_count);
		btn_edit_count.setOnClickListener(listener);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_edit_date = (TextView) findViewById(R.id.tv_edit_date);
		tv_edit_frequency = (TextView) findViewById(R.id.tv_edit_frequency);
		btn_edit_date = (Button) findViewById(R.id.btn_edit_date);
		btn_edit_date.setOnClickListener(listener);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_remove = (Button) findViewById(R.id.btn_remove);
		btn_add.setOnClickListener(listener);
		btn_remove.setOnClickListener(listener);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(listener);
		et_name = (EditText) findViewById(R.id.et_person);
		et_medicine = (EditText) findViewById(R.id.et_medicine);
		iv_isopen = (ImageView) findViewById(R.id.iv_isopen);
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_top = (TextView) findViewById(R.id.tv_top);
		// This title is for a new reminder. initData overwrites it in edit mode, which works only
		// because initView runs before it.
		tv_top.setText("添加用药提醒");
		btn_back.setVisibility(View.VISIBLE);
		// Finishes without calling setResult, so the caller gets Activity's default
		// RESULT_CANCELED.
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EditRemingdingAty.this.finish();
			}
		});

		lv_time = (ListView) findViewById(R.id.lv_time);
		lv_time.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a row opens the time picker on that row's current time. Its position is
				// passed in so confirm can replace that entry.
				hour = timedate.get(position).getHour();
				min = timedate.get(position).getMin();
				initTimePicker(hour, min, position);
			}
		});
		iv_isopen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The switch only flips isOpen and its images. The value reaches rd only when save
				// runs.
				if (isOpen) {
					iv_isopen.setBackgroundResource(R.drawable.close_push);
					iv_isopen.setImageResource(R.drawable.close_dot);
					isOpen = false;
				} else {
					iv_isopen.setBackgroundResource(R.drawable.open_push);
					iv_isopen.setImageResource(R.drawable.open_dot);
					isOpen = true;
				}

			}
		});
	}

	/**
	 * 间隔天数
	 */
	private void initFrequencyPopupView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popview_medicine_frequency, null);
		RadioGroup rg_frequency = (RadioGroup) view
				.findViewById(R.id.rg_frequency);
		Button btn_affirm = (Button) view.findViewById(R.id.btn_affirm);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		RadioButton rb_1 = (RadioButton) view.findViewById(R.id.rb_day_1);
		RadioButton rb_2 = (RadioButton) view.findViewById(R.id.rb_day_2);
		RadioButton rb_3 = (RadioButton) view.findViewById(R.id.rb_day_3);
		RadioButton rb_4 = (RadioButton) view.findViewById(R.id.rb_day_4);
		RadioButton rb_5 = (RadioButton) view.findViewById(R.id.rb_day_5);
		int[] rb = { R.id.rb_day_1, R.id.rb_day_2, R.id.rb_day_3,
				R.id.rb_day_4, R.id.rb_day_5 };
		// Keeps the frequency as it was before the popup opened, so cancel can undo the live
		// changes made by the radio listener below.
		final int oldFrequency = frequency;
		rg_frequency.check(rb[frequency - 1]);
		rg_frequency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The field changes as soon as a radio button is checked, before affirm is
				// pressed.
				switch (checkedId) {
				case R.id.rb_day_1:
					frequency = 1;
					break;
				case R.id.rb_day_2:
					frequency = 2;
					break;
				case R.id.rb_day_3:
					frequency = 3;
					break;
				case R.id.rb_day_4:
					frequency = 4;
					break;
				case R.id.rb_day_5:
					frequency = 5;
					break;
				}

			}
		});
		btn_affirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refreshes the labels with the new frequency. The dismiss listener refreshes them
				// again.
				refreshCount();
				dismissPopView();
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restores the frequency before dismissing, so the dismiss listener's refreshCount
				// shows the old value.
				frequency = oldFrequency;
				dismissPopView();
			}
		});
		pw = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pw.setTouchable(true);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				refreshCount();
			}
		});
		// A background drawable is set so that touches outside the popup dismiss it; the dismiss
		// listener then restores full window alpha and shows the frequency that save stores.
		pw.setBackgroundDrawable(new BitmapDrawable());

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		pw.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * 弹出编辑服用时间
	 */
	private void initCountPopupView() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.popview_medicine_count, null);
		Button btn_affirm = (Button) view.findViewById(R.id.btn_affirm);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btn_add = (Button) view.findViewById(R.id.btn_add);
		Button btn_remove = (Button) view.findViewById(R.id.btn_remove);
		ListView lv_time = (ListView) view.findViewById(R.id.lv_time);
		// Replaces the adapter field with one bound to the popup's own list. The dismiss listener
		// rebinds a new adapter to the main list.
		adapter = new TimeListAdapter(this, timedate);
		lv_time.setAdapter(adapter);

		editlist = new ArrayList<TimeObj>();
		editlist = timedate;

		lv_time.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismissing first runs onDismiss, which puts the main-list adapter back into the
				// field. The time picker's notify then reaches the main list.
				if (pw.isShowing()) {
					pw.dismiss();
					hour = timedate.get(position).getHour();
					min = timedate.get(position).getMin();
					initTimePicker(hour, min, position);

				}
			}
		});
		btn_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Inside this popup, times can be added up to five entries, each starting at 9:20,
				// and removed down to none.
				if (timedate.size() < 5) {
					rd.getTimeDate().add(new TimeObj(9, 20));
					adapter.notifyDataSetChanged();
					isTimeListEdited = true;
				}
			}
		});
		btn_remove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (timedate.size() > 0) {
					timedate.remove(timedate.size() - 1);
					adapter.notifyDataSetChanged();
					isTimeListEdited = true;
				}
			}
		});

		btn_affirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopView();
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopView();
			}
		});
		pw = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pw.setTouchable(true);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				// 次数在弹窗中改过：主界面的列表、高度与次数跟着刷新
				adapter = new TimeListAdapter(EditRemingdingAty.this, timedate);
				EditRemingdingAty.this.lv_time.setAdapter(adapter);
				Utility.setListViewHeightBasedOnChildren(EditRemingdingAty.this.lv_time);
				refreshCount();
			}
		});
		pw.setBackgroundDrawable(new BitmapDrawable());

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		pw.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * 选择服用时间
	 */
	protected void initTimePicker(final int hour, final int min,
			final int position) {
		View view = LayoutInflater.from(this).inflate(R.layout.timepickerr,
				null);
		Button btn_affirm = (Button) view.findViewById(R.id.btn_affirm);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		final TimePicker tp_picker = (TimePicker) view
				.findViewById(R.id.tp_timepicker);
		// Shown in 24-hour form and set to the tapped row's time. Hours run 0 to 23.
		tp_picker.setIs24HourView(true);
		tp_picker.setCurrentHour(hour);
		tp_picker.setCurrentMinute(min);
		tp_picker.setOnTimeChangedListener(new OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
			}
		});

		btn_affirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing focus makes the picker commit any value still being typed before
				// getCurrentHour and getCurrentMinute read it.
				tp_picker.clearFocus();
				timeObj = new TimeObj();
				timeObj.setHour(tp_picker.getCurrentHour());
				timeObj.setMin(tp_picker.getCurrentMinute());
				// Replaces the entry at the tapped position with a new object rather than changing
				// the old one.
				timedate.set(position, timeObj);
				adapter.notifyDataSetChanged();
				if (pw_picker != null)
					pw_picker.dismiss();
				isTimeChanged = false;
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pw_picker != null)
					pw_picker.dismiss();
			}
		});
		pw_picker = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pw_picker.setTouchable(true);
		pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		pw_picker.setBackgroundDrawable(new BitmapDrawable());

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		pw_picker.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * 选择开始日期
	 */
	protected void initDatePicker() {
		View view = LayoutInflater.from(this).inflate(R.layout.datepicker, null);
		Button btn_affirm = (Button) view.findViewById(R.id.btn_affirm);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		final DatePicker dp_datepicker = (DatePicker) view
				.findViewById(R.id.dp_datepicker);
		// Days before today cannot be picked. The minimum sits one second before now.
		dp_datepicker.setMinDate(System.currentTimeMillis() - 1000);
		
		// Opens on the stored year, zero-based month and day, and the listener keeps them current
		// as the wheels move.
		dp_datepicker.init(years, month, day, new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Date text is rebuilt on every wheel change, and it is shown when the
						// popup closes; cancel first puts date back to the label, while years,
						// month and day keep the last picked values.
						date = year
								+ "年"
								+ (monthOfYear + 1 < 10 ? "0"
										+ (monthOfYear + 1)
										: (monthOfYear + 1) + "")
								+ "月"
								+ (dayOfMonth < 10 ? "0" + dayOfMonth
										: dayOfMonth + "") + "日";
						years = year;
						month = monthOfYear;
						day = dayOfMonth;
					}
				});

		btn_affirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("date", date + "----");
				// Confirm shows the picked text at once. The dismiss listener writes the same text
				// again.
				tv_edit_date.setText(date);
				if (pw_picker.isShowing()) {
					pw_picker.dismiss();
				}
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel copies the label back into date. Because the dismiss listener also writes
				// date to the label, the shown value stays unchanged.
				date = tv_edit_date.getText().toString();
				if (pw_picker != null)
					pw_picker.dismiss();
			}
		});
		pw_picker = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pw_picker.setTouchable(true);
		pw_picker.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				tv_edit_date.setText(date);
			}
		});

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		pw_picker.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * Closes only pw. The time and date pickers dismiss pw_picker themselves.
	 */
	private void dismissPopView() {
		if (pw != null) {
			pw.dismiss();
		}
	}

	/**
	 * One listener serves the frequency, count, date, save, add and remove buttons, dispatching on
	 * the view id.
	 */
	private OnClickListener listener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_edit_frequency:
				initFrequencyPopupView();
				break;
			case R.id.btn_edit_count:
				initCountPopupView();
				break;
			case R.id.btn_edit_date:
				initDatePicker();
				break;
			case R.id.btn_save:
				// Both fields are trimmed, so input made only of spaces counts as empty and stops
				// the save with a toast.
				String person = et_name.getText().toString().trim();
				String medicine = et_medicine.getText().toString().trim();
				if (person == null | person.equals("")) {
					Toast.makeText(EditRemingdingAty.this, "用户不能为空",
							Toast.LENGTH_SHORT).show();
					break;
				}
				if (medicine == null | medicine.equals("")) {
					Toast.makeText(EditRemingdingAty.this, "请填写药品名称",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// rd is changed in place and then returned as a whole to the caller.
				rd.setPerson(person);
				rd.setMedicineName(medicine);
				rd.setFrequency(frequency);
				rd.setTimeDate(timedate);
				rd.setOpened(isOpen);
				// The description is stored as the dose count alone. For example, three times
				// gives "3".
				rd.setDescribe(timedate.size() + "");
				// If parsing fails, the stack trace is printed and rd keeps its previous start
				// date.
				try {
					rd.setStartDate(new SimpleDateFormat("yyyy年MM月dd日")
							.parse(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Intent i = new Intent();
				i.putExtra("remindingObj", rd);
				// The result code tells the caller whether to add the reminder (1) or replace it
				// (2). In both cases the object is under "remindingObj".
				if (isNew) {
					EditRemingdingAty.this.setResult(1, i);
				} else {
					EditRemingdingAty.this.setResult(2, i);
				}
				EditRemingdingAty.this.finish();
				break;
			case R.id.btn_add:
				// The main screen allows at most four times, and each new one starts at 8:30. The
				// list height helper and the labels are refreshed after each change.
				if (timedate.size() < 4) {
					timedate.add(new TimeObj(8, 30));
					adapter.notifyDataSetChanged();
					Utility.setListViewHeightBasedOnChildren(lv_time);
					refreshCount();
				}
				break;
			case R.id.btn_remove:
				// At least one dose time stays in the list on the main screen.
				if (timedate.size() > 1) {
					timedate.remove(timedate.size() - 1);
					adapter.notifyDataSetChanged();
					Utility.setListViewHeightBasedOnChildren(lv_time);
					refreshCount();
				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Builds the summary with the numbers in green. For example, frequency 1 with two times gives
	 * "每天服用2次", and frequency 3 with two times gives "每3天服用2次".
	 */
	private void refreshCount() {
		if (frequency == 1) {
			String html = "每天服用" + "<font color=#36d166>" + timedate.size()
					+ "</font>次";
			tv_detail.setText(Html.fromHtml(html));
			tv_edit_frequency.setText("每天");
		} else {
			String html = "每" + "<font color=#36d166>" + frequency
					+ "</font>天服用" + "<font color=#36d166>" + timedate.size()
					+ "</font>次";
			tv_detail.setText(Html.fromHtml(html));
			tv_edit_frequency.setText("每" + frequency + "天");
		}
		// The count button shows the same number as the summary, such as "2次".
		btn_edit_count.setText(timedate.size() + "次");
	}

	@Override
	public void onBackPressed() {
		// Back sets RESULT_CANCELED with no data, so the caller receives no reminder.
		setResult(RESULT_CANCELED, null);
		super.onBackPressed();
	}

}
