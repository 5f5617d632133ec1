/*
 * Collects a questionnaire on one Android screen and submits it in a single HTTP call. The form
 * has four typed measurements, eight single-choice radio groups stored as integer codes, and six
 * multi-choice checkbox groups whose checked codes are mirrored into string lists. onCreate
 * requires a logged-in user in Config.phUsers; init then binds every view and listener. The submit
 * button runs check, copies the lists into arrays and calls request, which sends everything as one
 * JSON string. The reply comes back on mHandler; on success a chat text may go to the doctor's
 * conversation, and the screen closes.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.chat.HandleResponseCode;
import com.selmeria.sl.dweller.response.CommonResponse;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高血压风险问卷界面
 */
public class HealthRiskQuestionnaireActivity extends Activity {

	private EditText et_height;// 身高
	private EditText et_weight;// 体重
	private EditText et_sys;// 收缩压
	private EditText et_dia;// 舒张压

	/**
	 * rg1 and rg7 are MyRadioGroup rather than RadioGroup, so they take MyRadioGroup's own
	 * listener interface in setListener; the layout ids must really be of that type or the casts
	 * in init fail.
	 */
	private MyRadioGroup rg1;
	private RadioGroup rg2;
	private RadioGroup rg3;
	private RadioGroup rg4;
	private RadioGroup rg5;
	private RadioGroup rg6;
	private MyRadioGroup rg7;
	private RadioGroup rg8;

	private CheckBox cb_gaoxueya;
	private CheckBox cb_guanxinbing;
	private CheckBox cb_cuzhong;
	private CheckBox cb_tangniaobing;
	private CheckBox cb_jiazu_all;
	private CheckBox cb_jiazu_unknow;
	private CheckBox cb_clam;

	private CheckBox cb_quexue;
	private CheckBox cb_naochuxue;
	private CheckBox cb_tia;
	private CheckBox cb_naoxueguan_unknow;
	private CheckBox cb_naoxueguan_all;

	private CheckBox cb_xinjigeng;
	private CheckBox cb_xinjiaotong;
	private CheckBox cb_xinlishuaijie;
	private CheckBox cb_xinzang_unknow;
	private CheckBox cb_xinzang_all;

	private CheckBox cb_shenzang_tangniaobing;
	private CheckBox cb_shengongneng_shuaijie;
	private CheckBox cb_shenzang_unknow;
	private CheckBox cb_shenzang_all;

	private CheckBox cb_dongmailiu;
	private CheckBox cb_dongmaijibing;
	private CheckBox cb_xueguan_unknow;
	private CheckBox cb_xueguan_all;

	private CheckBox cb_chuxue;
	private CheckBox cb_shirutou;
	private CheckBox cb_shiwangmo_unknow;
	private CheckBox cb_shiwangmo_all;

	/**
	 * Answer codes for the eight radio groups. Zero means unanswered, and check() refuses to
	 * submit while any of them is still zero. Listeners set them to 1..4 depending on the group,
	 * and they are sent as decimal strings.
	 */
	private int question1 = 0;
	private int question2 = 0;
	private int question3 = 0;
	private int question4 = 0;
	private int question5 = 0;
	private int question6 = 0;
	private int question7 = 0;
	private int question8 = 0;

	/**
	 * Codes of the checked boxes in each multi-choice group, in the order they were checked. A
	 * code is added when its box becomes checked and removed when it is cleared. The clearing
	 * rules in listener keep the exclusive choices of a group from sharing the list with the other
	 * choices.
	 */
	private List<String> jiazushis = new ArrayList<String>();
	private List<String> naoxueguans = new ArrayList<String>();
	private List<String> xinzangs = new ArrayList<String>();
	private List<String> shenzangs = new ArrayList<String>();
	private List<String> xueguans = new ArrayList<String>();
	private List<String> shiwangmos = new ArrayList<String>();

	/**
	 * Array snapshots of the lists above, taken on each valid submit tap just before request reads
	 * them. They stay null until the first submit.
	 */
	private String[] jiazushi;
	private String[] naoxueguan;
	private String[] xinzang;
	private String[] shenzang;
	private String[] xueguan;
	private String[] shiwangmo;

	/**
	 * Single chat conversation with the doctor, looked up once in onCreate; stays null when no
	 * doctor was set then, and putMsg2Doc then sends nothing.
	 */
	private Conversation mConv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_risk_questionnaire);
		// Without a logged-in user the screen cannot build its request, because request reads the
		// id card, sex and account from Config.phUsers.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			// The broadcast action string "finish" is sent before the login screen is started;
			// return stops onCreate so that init never binds listeners on this closing screen.
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		if (Config.doctor != null) {
			// The conversation is fetched only here, so a doctor set after this screen opens is
			// not messaged from it.
			mConv = JMessageClient.getSingleConversation(Config.doctor.getId());
		}
		init();
	}

	/**
	 * The handler is created on the thread that builds the activity, so handleMessage runs there.
	 * It expects HttpUtil to deliver what == 1 with a CommonResponse in obj; any other obj type
	 * would fail the cast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				CommonResponse res = (CommonResponse) msg.obj;
				// A server-side error only shows a toast and keeps the screen open with every
				// answer intact, so the user can tap submit again.
				if (res.isErr()) {
					ToastUtil.show(HealthRiskQuestionnaireActivity.this, "服务器繁忙,请稍后再试");
				} else {
					ToastUtil.show(HealthRiskQuestionnaireActivity.this, "提交成功");
					// 上传聊天消息给医生
					if (Config.doctor != null && Config.isLoginJpush) {
						putMsg2Doc();
					}
					// finish runs right after the send is queued; the send completes
					// asynchronously and its callback still reaches the activity through
					// runOnUiThread.
					finish();
				}
				break;

			default:
				break;
			}
		}
	};

	// 上传用户已经提交问卷的消息到jpush
	protected void putMsg2Doc() {
		if (mConv != null) {
			TextContent content = new TextContent("我已做完《高血压风险自测问卷》，可以进行下一步操作。");
			final cn.jpush.im.android.api.model.Message msg = mConv.createSendMessage(content);
			msg.setOnSendCompleteCallback(new BasicCallback() {
				@Override
				public void gotResult(final int status, String desc) {
					Log.i("ChatController", "send callback " + status + " desc " + desc);
					if (status != 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								HandleResponseCode.onHandle(HealthRiskQuestionnaireActivity.this, status);
							}
						});
					}
				}
			});
			JMessageClient.sendMessage(msg);
		}
	}

	private void init() {
		// Every findViewById cast below must match the widget type in health_risk_questionnaire,
		// or init throws ClassCastException.
		ViewUtil.initView(this, "高血压风险问卷");
		et_height = (EditText) findViewById(R.id.et_height);
		et_weight = (EditText) findViewById(R.id.et_weight);
		et_sys = (EditText) findViewById(R.id.et_sys);
		et_dia = (EditText) findViewById(R.id.et_dia);

		rg1 = (MyRadioGroup) findViewById(R.id.rg1);
		rg2 = (RadioGroup) findViewById(R.id.rg2);
		rg3 = (RadioGroup) findViewById(R.id.rg3);
		rg4 = (RadioGroup) findViewById(R.id.rg4);
		rg5 = (RadioGroup) findViewById(R.id.rg5);
		rg6 = (RadioGroup) findViewById(R.id.rg6);
		rg7 = (MyRadioGroup) findViewById(R.id.rg7);
		rg8 = (RadioGroup) findViewById(R.id.rg8);

		cb_gaoxueya = (CheckBox) findViewById(R.id.cb_gaoxueya);
		// All checkboxes share the single listener field, which tells them apart by view id. The
		// field is assigned at construction, so it is non-null by the time init runs.
		cb_gaoxueya.setOnCheckedChangeListener(listener);

		cb_guanxinbing = (CheckBox) findViewById(R.id.cb_guanxinbing);
		cb_guanxinbing.setOnCheckedChangeListener(listener);
		cb_cuzhong = (CheckBox) findViewById(R.id.cb_cuzhong);
		cb_cuzhong.setOnCheckedChangeListener(listener);
		cb_tangniaobing = (CheckBox) findViewById(R.id.cb_tangniaobing);
		cb_tangniaobing.setOnCheckedChangeListener(listener);
		cb_jiazu_all = (CheckBox) findViewById(R.id.cb_jiazu_all);
		cb_jiazu_all.setOnCheckedChangeListener(listener);
		cb_jiazu_unknow = (CheckBox) findViewById(R.id.cb_jiazu_unknow);
		cb_jiazu_unknow.setOnCheckedChangeListener(listener);
		cb_clam = (CheckBox) findViewById(R.id.cb_clam);
		cb_clam.setOnCheckedChangeListener(listener);

		cb_quexue = (CheckBox) findViewById(R.id.cb_quexue);
		cb_quexue.setOnCheckedChangeListener(listener);
		cb_naochuxue = (CheckBox) findViewById(R.id.cb_naochuxue);
		cb_naochuxue.setOnCheckedChangeListener(listener);
		cb_tia = (CheckBox) findViewById(R.id.cb_tia);
		cb_tia.setOnCheckedChangeListener(listener);
		cb_naoxueguan_unknow = (CheckBox) findViewById(R.id.cb_naoxueguan_unknow);
		cb_naoxueguan_unknow.setOnCheckedChangeListener(listener);
		cb_naoxueguan_all = (CheckBox) findViewById(R.id.cb_naoxueguan_all);
		cb_naoxueguan_all.setOnCheckedChangeListener(listener);

		cb_xinjigeng = (CheckBox) findViewById(R.id.cb_xinjigeng);
		cb_xinjigeng.setOnCheckedChangeListener(listener);
		cb_xinjiaotong = (CheckBox) findViewById(R.id.cb_xinjiaotong);
		cb_xinjiaotong.setOnCheckedChangeListener(listener);
		cb_xinlishuaijie = (CheckBox) findViewById(R.id.cb_xinlishuaijie);
		cb_xinlishuaijie.setOnCheckedChangeListener(listener);
		cb_xinzang_unknow = (CheckBox) findViewById(R.id.cb_xinzang_unknow);
		cb_xinzang_unknow.setOnCheckedChangeListener(listener);
		cb_xinzang_all = (CheckBox) findViewById(R.id.cb_xinzang_all);
		cb_xinzang_all.setOnCheckedChangeListener(listener);

		cb_shenzang_tangniaobing = (CheckBox) findViewById(R.id.cb_shenzang_tangniaobing);
		cb_shenzang_tangniaobing.setOnCheckedChangeListener(listener);
		cb_shengongneng_shuaijie = (CheckBox) findViewById(R.id.cb_shengongneng_shuaijie);
		cb_shengongneng_shuaijie.setOnCheckedChangeListener(listener);
		cb_shenzang_unknow = (CheckBox) findViewById(R.id.cb_shenzang_unknow);
		cb_shenzang_unknow.setOnCheckedChangeListener(listener);
		cb_shenzang_all = (CheckBox) findViewById(R.id.cb_shenzang_all);
		cb_shenzang_all.setOnCheckedChangeListener(listener);

		cb_dongmailiu = (CheckBox) findViewById(R.id.cb_dongmailiu);
		cb_dongmailiu.setOnCheckedChangeListener(listener);
		cb_dongmaijibing = (CheckBox) findViewById(R.id.cb_dongmaijibing);
		cb_dongmaijibing.setOnCheckedChangeListener(listener);
		cb_xueguan_unknow = (CheckBox) findViewById(R.id.cb_xueguan_unknow);
		cb_xueguan_unknow.setOnCheckedChangeListener(listener);
		cb_xueguan_all = (CheckBox) findViewById(R.id.cb_xueguan_all);
		cb_xueguan_all.setOnCheckedChangeListener(listener);

		cb_chuxue = (CheckBox) findViewById(R.id.cb_chuxue);
		cb_chuxue.setOnCheckedChangeListener(listener);
		cb_shirutou = (CheckBox) findViewById(R.id.cb_shirutou);
		cb_shirutou.setOnCheckedChangeListener(listener);
		cb_shiwangmo_unknow = (CheckBox) findViewById(R.id.cb_shiwangmo_unknow);
		cb_shiwangmo_unknow.setOnCheckedChangeListener(listener);
		cb_shiwangmo_all = (CheckBox) findViewById(R.id.cb_shiwangmo_all);
		cb_shiwangmo_all.setOnCheckedChangeListener(listener);

		// setListener needs rg1..rg8 already assigned, so it must stay after the lookups above.
		setListener();
	}

	private void setListener() {
		// A radio id maps to a code: benyuan 1, qitayiji 2, benquersan 3, qita 4. An unknown id,
		// including -1 when a group is cleared, hits default and keeps the previous code.
		rg1.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_benyuan:// 本院
					question1 = 1;
					break;
				case R.id.rb_qitayiji:// 其他一级医院
					question1 = 2;
					break;
				case R.id.rb_benquersan:// 本区二三级医院
					question1 = 3;
					break;
				case R.id.rb_qita:// 其他
					question1 = 4;
					break;
				default:
					break;
				}
			}
		});
		// rg2: rb_yes1 gives 1 and rb_no1 gives 2.
		rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_yes1:// 有
					question2 = 1;
					break;
				case R.id.rb_no1:// 没有
					question2 = 2;
					break;
				default:
					break;
				}
			}
		});
		// rg3 adds a third answer, rb_unknow, coded 3.
		rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_yes2:// 有
					question3 = 1;
					break;
				case R.id.rb_no2:// 没有
					question3 = 2;
					break;
				case R.id.rb_unknow:// 不清楚
					question3 = 3;
					break;
				default:
					break;
				}
			}
		});
		// rg4: smoke 1, quitsmoke 2, nosmoke 3.
		rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_smoke:// 吸烟
					question4 = 1;
					break;
				case R.id.rb_quitsmoke:// 戒烟
					question4 = 2;
					break;
				case R.id.rb_nosmoke:// 没有
					question4 = 3;
					break;
				default:
					break;
				}
			}
		});
		// rg5: often 1, occasionally 2, nodrink 3.
		rg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_often:// 经常
					question5 = 1;
					break;
				case R.id.rb_occasionally:// 偶尔
					question5 = 2;
					break;
				case R.id.rb_nodrink:// 没有
					question5 = 3;
					break;
				default:
					break;
				}
			}
		});
		// rg6: law 1, anneal_occasionally 2, noanneal 3.
		rg6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_law:// 规律
					question6 = 1;
					break;
				case R.id.rb_anneal_occasionally:// 偶尔
					question6 = 2;
					break;
				case R.id.rb_noanneal:// 没有
					question6 = 3;
					break;
				default:
					break;
				}
			}
		});
		// rg7 uses the MyRadioGroup listener. Codes: hospitalize 1, part_hospitalize 2,
		// nohospitalize 3.
		rg7.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_hospitalize:
					question7 = 1;
					break;
				case R.id.rb_part_hospitalize:
					question7 = 2;
					break;
				case R.id.rb_nohospitalize:
					question7 = 3;
					break;
				default:
					break;
				}
			}
		});
		// rg8: rb_yes3 1, rb_no3 2, rb_unknow2 3.
		rg8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_yes3:// 有
					question8 = 1;
					break;
				case R.id.rb_no3:// 没有
					question8 = 2;
					break;
				case R.id.rb_unknow2:// 不清楚
					question8 = 3;
					break;
				default:
					break;
				}
			}
		});
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Arrays are rebuilt only after validation passes, so a failed tap leaves the
				// previous snapshots in place. Each valid tap sends a new request.
				if (check()) {
					jiazushi = jiazushis.toArray(new String[jiazushis.size()]);
					naoxueguan = naoxueguans.toArray(new String[naoxueguans.size()]);
					xinzang = xinzangs.toArray(new String[xinzangs.size()]);
					shenzang = shenzangs.toArray(new String[shenzangs.size()]);
					xueguan = xueguans.toArray(new String[xueguans.size()]);
					shiwangmo = shiwangmos.toArray(new String[shiwangmos.size()]);
					request();
				}
			}
		});
	}

	/**
	 * Every answer value is a String, so Gson turns the map into a flat JSON object of string
	 * fields, and that object is sent as the single "json" parameter next to "mobile". Question
	 * codes become strings such as "3". Checkbox arrays go through Arrays.toString: a list ["1",
	 * "3"] is sent as "[1, 3]", not as a JSON array. HashMap gives no key order, so field order in
	 * the JSON is not fixed.
	 */
	private void request() {
		String url = Config.chronic_url + "/submitquestion?";
		Map<String, String> answer = new HashMap<String, String>();
		answer.put("height", et_height.getText().toString());
		answer.put("weight", et_weight.getText().toString());
		// sys and dia are sent as typed, and may be empty, because check() only requires height
		// and weight.
		answer.put("sys", et_sys.getText().toString());
		answer.put("dia", et_dia.getText().toString());
		answer.put("addr", question1 + "");
		answer.put("zfxxg", question2 + "");
		answer.put("zdgc", question3 + "");
		answer.put("shxgxy", question4 + "");
		answer.put("shxgyj", question5 + "");
		answer.put("shxgty", question6 + "");
		answer.put("shzl", question7 + "");
		answer.put("jyzz", question8 + "");
		answer.put("jzs", Arrays.toString(jiazushi));
		answer.put("bfnxg", Arrays.toString(naoxueguan));
		answer.put("bfxzjb", Arrays.toString(xinzang));
		answer.put("bfszjb", Arrays.toString(shenzang));
		answer.put("bfxgjb", Arrays.toString(xueguan));
		answer.put("bfswm", Arrays.toString(shiwangmo));
		// Age is derived from the stored id card number; this and the two lines that follow rely
		// on the Config.phUsers guard in onCreate.
		answer.put("age", IDCardUtil.getAgeByIdCard(Config.phUsers.getId_Card()) + "");
		answer.put("sex", Config.phUsers.getSex());
		Map<String, String> parameter = new HashMap<String, String>();
		System.out.println("answer.toString()=" + answer.toString());
		String json = new Gson().toJson(answer);
		System.out.println("json=" + json);
		parameter.put("json", json);
		parameter.put("mobile", Config.phUsers.getUser_Account());
		// The reply is delivered to mHandler with what 1, the only case handleMessage acts on.
		HttpUtil.httpRequest(parameter, url, mHandler, 1);
	}

	/**
	 * Each group has specific choices and exclusive choices, such as "unknow", "all" and, in the
	 * first group, clam. Checking a specific choice clears that group's exclusive ones; checking
	 * an exclusive choice clears every other box in its group. Each setChecked(false) on a checked
	 * box re-enters this listener with isChecked false and removes that box's code; boxes already
	 * unchecked fire nothing. The clears run before the add, so the list matches the boxes.
	 * Example: gaoxueya checked gives jiazushis ["1"]; checking cb_jiazu_all unchecks gaoxueya,
	 * which removes "1", and then "5" is added, giving ["5"].
	 */
	private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.cb_gaoxueya:
				if (isChecked) {
					cb_jiazu_all.setChecked(false);
					cb_jiazu_unknow.setChecked(false);
					cb_clam.setChecked(false);
					// Family history codes: gaoxueya 1, guanxinbing 2, cuzhong 3, tangniaobing 4;
					// jiazu_all 5, jiazu_unknow 6 and clam 7 are the exclusive choices.
					jiazushis.add("1");
				} else {
					// With a String argument, remove binds to remove(Object) and deletes the first
					// equal element, not the element at an index. The lastIndexOf test only skips
					// the call when the code is absent.
					if (jiazushis.lastIndexOf("1") != -1) {
						jiazushis.remove("1");
					}
				}
				break;
			case R.id.cb_guanxinbing:
				if (isChecked) {
					cb_jiazu_all.setChecked(false);
					cb_jiazu_unknow.setChecked(false);
					cb_clam.setChecked(false);
					jiazushis.add("2");
				} else {
					if (jiazushis.lastIndexOf("2") != -1) {
						jiazushis.remove("2");
					}
				}
				break;
			case R.id.cb_cuzhong:
				if (isChecked) {
					cb_jiazu_all.setChecked(false);
					cb_jiazu_unknow.setChecked(false);
					cb_clam.setChecked(false);
					jiazushis.add("3");
				} else {
					if (jiazushis.lastIndexOf("3") != -1) {
						jiazushis.remove("3");
					}
				}
				break;
			case R.id.cb_tangniaobing:
				if (isChecked) {
					cb_jiazu_all.setChecked(false);
					cb_jiazu_unknow.setChecked(false);
					cb_clam.setChecked(false);
					jiazushis.add("4");
				} else {
					if (jiazushis.lastIndexOf("4") != -1) {
						jiazushis.remove("4");
					}
				}
				break;
			// Checking jiazu_all clears all six other family boxes, including the other two
			// exclusive ones, so at most one of 5, 6 and 7 is ever in the list.
			case R.id.cb_jiazu_all:
				if (isChecked) {
					cb_gaoxueya.setChecked(false);
					cb_guanxinbing.setChecked(false);
					cb_cuzhong.setChecked(false);
					cb_tangniaobing.setChecked(false);
					cb_jiazu_unknow.setChecked(false);
					cb_clam.setChecked(false);
					jiazushis.add("5");
				} else {
					if (jiazushis.lastIndexOf("5") != -1) {
						jiazushis.remove("5");
					}
				}
				break;
			case R.id.cb_jiazu_unknow:
				if (isChecked) {
					cb_gaoxueya.setChecked(false);
					cb_guanxinbing.setChecked(false);
					cb_cuzhong.setChecked(false);
					cb_tangniaobing.setChecked(false);
					cb_jiazu_all.setChecked(false);
					cb_clam.setChecked(false);
					jiazushis.add("6");
				} else {
					if (jiazushis.lastIndexOf("6") != -1) {
						jiazushis.remove("6");
					}
				}
				break;
			case R.id.cb_clam:
				if (isChecked) {
					cb_gaoxueya.setChecked(false);
					cb_guanxinbing.setChecked(false);
					cb_cuzhong.setChecked(false);
					cb_tangniaobing.setChecked(false);
					cb_jiazu_all.setChecked(false);
					cb_jiazu_unknow.setChecked(false);
					jiazushis.add("7");
				} else {
					if (jiazushis.lastIndexOf("7") != -1) {
						jiazushis.remove("7");
					}
				}
				break;
			// naoxueguans codes: quexue 1, naochuxue 2, tia 3, unknow 4, all 5. The first three
			// clear only the two exclusive boxes.
			case R.id.cb_quexue:
				if (isChecked) {
					cb_naoxueguan_unknow.setChecked(false);
					cb_naoxueguan_all.setChecked(false);
					naoxueguans.add("1");
				} else {
					if (naoxueguans.lastIndexOf("1") != -1) {
						naoxueguans.remove("1");
					}
				}
				break;
			case R.id.cb_naochuxue:
				if (isChecked) {
					cb_naoxueguan_unknow.setChecked(false);
					cb_naoxueguan_all.setChecked(false);
					naoxueguans.add("2");
				} else {
					if (naoxueguans.lastIndexOf("2") != -1) {
						naoxueguans.remove("2");
					}
				}
				break;
			case R.id.cb_tia:
				if (isChecked) {
					cb_naoxueguan_unknow.setChecked(false);
					cb_naoxueguan_all.setChecked(false);
					naoxueguans.add("3");
				} else {
					if (naoxueguans.lastIndexOf("3") != -1) {
						naoxueguans.remove("3");
					}
				}
				break;
			// Unknow and all each clear the other three specific boxes and each other, so either
			// one leaves the list holding just its own code.
			case R.id.cb_naoxueguan_unknow:
				if (isChecked) {
					cb_quexue.setChecked(false);
					cb_naochuxue.setChecked(false);
					cb_tia.setChecked(false);
					cb_naoxueguan_all.setChecked(false);
					naoxueguans.add("4");
				} else {
					if (naoxueguans.lastIndexOf("4") != -1) {
						naoxueguans.remove("4");
					}
				}
				break;
			case R.id.cb_naoxueguan_all:
				if (isChecked) {
					cb_quexue.setChecked(false);
					cb_naochuxue.setChecked(false);
					cb_tia.setChecked(false);
					cb_naoxueguan_unknow.setChecked(false);
					naoxueguans.add("5");
				} else {
					if (naoxueguans.lastIndexOf("5") != -1) {
						naoxueguans.remove("5");
					}
				}
				break;
			// xinzangs uses the same layout as naoxueguans: xinjigeng 1, xinjiaotong 2,
			// xinlishuaijie 3, unknow 4, all 5.
			case R.id.cb_xinjigeng:
				if (isChecked) {
					cb_xinzang_unknow.setChecked(false);
					cb_xinzang_all.setChecked(false);
					xinzangs.add("1");
				} else {
					if (xinzangs.lastIndexOf("1") != -1) {
						xinzangs.remove("1");
					}
				}
				break;
			case R.id.cb_xinjiaotong:
				if (isChecked) {
					cb_xinzang_unknow.setChecked(false);
					cb_xinzang_all.setChecked(false);
					xinzangs.add("2");
				} else {
					if (xinzangs.lastIndexOf("2") != -1) {
						xinzangs.remove("2");
					}
				}
				break;
			case R.id.cb_xinlishuaijie:
				if (isChecked) {
					cb_xinzang_unknow.setChecked(false);
					cb_xinzang_all.setChecked(false);
					xinzangs.add("3");
				} else {
					if (xinzangs.lastIndexOf("3") != -1) {
						xinzangs.remove("3");
					}
				}
				break;
			case R.id.cb_xinzang_unknow:
				if (isChecked) {
					cb_xinjigeng.setChecked(false);
					cb_xinjiaotong.setChecked(false);
					cb_xinlishuaijie.setChecked(false);
					cb_xinzang_all.setChecked(false);
					xinzangs.add("4");
				} else {
					if (xinzangs.lastIndexOf("4") != -1) {
						xinzangs.remove("4");
					}
				}
				break;
			case R.id.cb_xinzang_all:
				if (isChecked) {
					cb_xinjigeng.setChecked(false);
					cb_xinjiaotong.setChecked(false);
					cb_xinlishuaijie.setChecked(false);
					cb_xinzang_unknow.setChecked(false);
					xinzangs.add("5");
				} else {
					if (xinzangs.lastIndexOf("5") != -1) {
						xinzangs.remove("5");
					}
				}
				break;
			// shenzangs has two specific choices, so its codes are shenzang_tangniaobing 1,
			// shengongneng_shuaijie 2, unknow 3, all 4. Here 4 means "all", while in naoxueguans
			// and xinzangs it means "unknow"; the server must read the codes per group.
			case R.id.cb_shenzang_tangniaobing:
				if (isChecked) {
					cb_shenzang_unknow.setChecked(false);
					cb_shenzang_all.setChecked(false);
					shenzangs.add("1");
				} else {
					if (shenzangs.lastIndexOf("1") != -1) {
						shenzangs.remove("1");
					}
				}
				break;
			case R.id.cb_shengongneng_shuaijie:
				if (isChecked) {
					cb_shenzang_unknow.setChecked(false);
					cb_shenzang_all.setChecked(false);
					shenzangs.add("2");
				} else {
					if (shenzangs.lastIndexOf("2") != -1) {
						shenzangs.remove("2");
					}
				}
				break;
			case R.id.cb_shenzang_unknow:
				if (isChecked) {
					cb_shengongneng_shuaijie.setChecked(false);
					cb_shenzang_tangniaobing.setChecked(false);
					cb_shenzang_all.setChecked(false);
					shenzangs.add("3");
				} else {
					if (shenzangs.lastIndexOf("3") != -1) {
						shenzangs.remove("3");
					}
				}
				break;
			case R.id.cb_shenzang_all:
				if (isChecked) {
					cb_shengongneng_shuaijie.setChecked(false);
					cb_shenzang_tangniaobing.setChecked(false);
					cb_shenzang_unknow.setChecked(false);
					shenzangs.add("4");
				} else {
					if (shenzangs.lastIndexOf("4") != -1) {
						shenzangs.remove("4");
					}
				}
				break;
			// xueguans follows the shenzangs numbering: dongmailiu 1, dongmaijibing 2, unknow 3,
			// all 4.
			case R.id.cb_dongmailiu:
				if (isChecked) {
					cb_xueguan_unknow.setChecked(false);
					cb_xueguan_all.setChecked(false);
					xueguans.add("1");
				} else {
					if (xueguans.lastIndexOf("1") != -1) {
						xueguans.remove("1");
					}
				}
				break;
			case R.id.cb_dongmaijibing:
				if (isChecked) {
					cb_xueguan_unknow.setChecked(false);
					cb_xueguan_all.setChecked(false);
					xueguans.add("2");
				} else {
					if (xueguans.lastIndexOf("2") != -1) {
						xueguans.remove("2");
					}
				}
				break;
			case R.id.cb_xueguan_unknow:
				if (isChecked) {
					cb_dongmailiu.setChecked(false);
					cb_dongmaijibing.setChecked(false);
					cb_xueguan_all.setChecked(false);
					xueguans.add("3");
				} else {
					if (xueguans.lastIndexOf("3") != -1) {
						xueguans.remove("3");
					}
				}
				break;
			case R.id.cb_xueguan_all:
				if (isChecked) {
					cb_xueguan_unknow.setChecked(false);
					cb_dongmailiu.setChecked(false);
					cb_dongmaijibing.setChecked(false);
					xueguans.add("4");
				} else {
					if (xueguans.lastIndexOf("4") != -1) {
						xueguans.remove("4");
					}
				}
				break;
			// shiwangmos likewise: chuxue 1, shirutou 2, unknow 3, all 4.
			case R.id.cb_chuxue:
				if (isChecked) {
					cb_shiwangmo_unknow.setChecked(false);
					cb_shiwangmo_all.setChecked(false);
					shiwangmos.add("1");
				} else {
					if (shiwangmos.lastIndexOf("1") != -1) {
						shiwangmos.remove("1");
					}
				}
				break;
			case R.id.cb_shirutou:
				if (isChecked) {
					cb_shiwangmo_unknow.setChecked(false);
					cb_shiwangmo_all.setChecked(false);
					shiwangmos.add("2");
				} else {
					if (shiwangmos.lastIndexOf("2") != -1) {
						shiwangmos.remove("2");
					}
				}
				break;
			case R.id.cb_shiwangmo_unknow:
				if (isChecked) {
					cb_chuxue.setChecked(false);
					cb_shirutou.setChecked(false);
					cb_shiwangmo_all.setChecked(false);
					shiwangmos.add("3");
				} else {
					if (shiwangmos.lastIndexOf("3") != -1) {
						shiwangmos.remove("3");
					}
				}
				break;
			case R.id.cb_shiwangmo_all:
				if (isChecked) {
					cb_shiwangmo_unknow.setChecked(false);
					cb_chuxue.setChecked(false);
					cb_shirutou.setChecked(false);
					shiwangmos.add("4");
				} else {
					if (shiwangmos.lastIndexOf("4") != -1) {
						shiwangmos.remove("4");
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Checks the fields in a fixed order and stops at the first gap, showing only that toast and
	 * returning false. Example: with height filled and weight empty, only the weight prompt
	 * appears, even if every radio group is unanswered too. Height and weight only need to be
	 * non-empty, and sys and dia are not checked at all. Each checkbox list needs at least one
	 * code, and an exclusive choice such as unknow counts.
	 */
	protected boolean check() {
		boolean valid = false;
		if (et_height.getText().toString().equals("")) {
			ToastUtil.show(this, "请输入您的身高");
		} else if (et_weight.getText().toString().equals("")) {
			ToastUtil.show(this, "请输入您的体重");
		} else if (question1 == 0) {
			ToastUtil.show(this, "请选择经常在什么地方就诊");
		} else if (question2 == 0) {
			ToastUtil.show(this, "请选择是否有早发心血管疾病家族史");
		} else if (question3 == 0) {
			ToastUtil.show(this, "请选择胆固醇是否符合标准");
		} else if (question4 == 0) {
			ToastUtil.show(this, "请选择吸烟情况");
		} else if (question5 == 0) {
			ToastUtil.show(this, "请选择饮酒情况");
		} else if (question6 == 0) {
			ToastUtil.show(this, "请选择体育锻炼");
		} else if (question7 == 0) {
			ToastUtil.show(this, "请选择生活自理能力");
		} else if (question8 == 0) {
			ToastUtil.show(this, "请选择是否有异常症状");
		} else if (jiazushis.size() == 0) {
			ToastUtil.show(this, "请选择家族史");
		} else if (naoxueguans.size() == 0) {
			ToastUtil.show(this, "请选择脑血管疾病");
		} else if (xinzangs.size() == 0) {
			ToastUtil.show(this, "请选择心脏");
		} else if (shenzangs.size() == 0) {
			ToastUtil.show(this, "请选择肾脏疾病");
		} else if (xueguans.size() == 0) {
			ToastUtil.show(this, "请选择血管疾病");
		} else if (shiwangmos.size() == 0) {
			ToastUtil.show(this, "请选择视网膜病变");
		} else {
			// valid becomes true only when every earlier branch passed; the submit listener then
			// builds the arrays and calls request.
			valid = true;
		}
		return valid;
	}

}
