/*
 * Shows a chronic-disease page for the signed-in user. It has a blood pressure trend chart with
 * day, week and month tabs and a prompt based on the latest reading, and, depending on the health
 * type the server returns, an advice panel, a risk-level panel with follow-up records, or a test
 * entry. Network replies from HttpUtil and from getCrowd go to the single Handler mHandler under a
 * what code: 1 for the reading level, 2 for the health type, 3 for the risk level and 4 for trend
 * data. onResume requests the level, the health type and the current tab's trend again each time
 * the page shows, and health type 2 then starts the risk-level and follow-up requests. The
 * listeners and the handler share the fields radios, pending and isHaveDate.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.FlollowRecordAdapter;
import com.selmeria.sl.dweller.entity.BloodpressDangerLevelRes;
import com.selmeria.sl.dweller.entity.BloodpressTextLevelReq;
import com.selmeria.sl.dweller.entity.VisitDoctor;
import com.selmeria.sl.dweller.request.UserHealthTypeReq;
import com.selmeria.sl.dweller.request.VisitForDoctorReq;
import com.selmeria.sl.dweller.response.BloodPressListEntity;
import com.selmeria.sl.dweller.response.CommonResponse;
import com.selmeria.sl.dweller.response.UserHealthTypeRes;
import com.selmeria.sl.dweller.response.VisitForDoctorRes;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.Utility;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.view.SplineChartView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's NewApi check is turned off for the whole class, which covers the View.setBackground(null)
 * calls in the tab listeners.
 */
@SuppressLint("NewApi")
public class ChronicDiseaseActivity extends Activity
{
	private ImageView iv_fenzu;
	private TextView tv_fenzu;
	private LinearLayout ll_fenzu;
	private ListView lv_suifang;
	private LinearLayout ll_advice;
	private LinearLayout ll_suifang;
	private LinearLayout ll_go_test;
	private TextView tv_order;
	private ImageView iv_go_risk;
	private LinearLayout ll_all;
	private TextView tv_choose_day, tv_choose_week, tv_choose_month;
	private RelativeLayout ll_charview;
	/**
	 * This is the selected trend tab and holds 日, 周 or 月. The tab listeners set it, and onResume
	 * and case 4 of mHandler read it to pick the day count, the axis labels and the chart title.
	 */
	private String radios = "日";
	/**
	 * This is the intent extra type. init calls equals on it, so the screen must be started with
	 * this extra present.
	 */
	private String type;
	private ProgressBar pb;
	private LinearLayout ll_disease_level;
	private ImageView iv_disease_level;
	private TextView tv_disease_level;
	//是否有血压检测数据
	private boolean isHaveDate = true;
	private int pending; // 尚未返回的趋势请求数
	private ImageView iv_test_xueya, iv_test_xuetang;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chronic_disease);
		// Every later request reads Config.phUsers. Without a logged-in user, the screen sends a
		// finish broadcast, opens the login screen and closes itself before init runs.
		if (Config.phUsers == null)
		{
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		type = getIntent().getStringExtra("type");
		init();
	}
	/**
	 * Requests the follow-up list with flag 2 and oper type 1000 for the account. The list view
	 * gets an adapter only when the reply has at least one entry, so an empty or failed reply
	 * leaves the list as it was. It is called only from case 2 of mHandler when the health type is
	 * 2.
	 */
	protected void initSuiFang()
	{
		VisitForDoctorReq req = new VisitForDoctorReq();
		req.setFlag("2");
		req.setPhone(Config.phUsers.getUser_Account());
		req.setOperType("1000");
		GsonServlet<VisitForDoctorReq, VisitForDoctorRes> gServlet = new GsonServlet<VisitForDoctorReq, VisitForDoctorRes>(this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, VisitForDoctorRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<VisitForDoctorReq, VisitForDoctorRes>()
		{

			@Override
			public void onResponseEnd(VisitForDoctorReq req, VisitForDoctorRes res, boolean isSuccess,
			        String message, int code)
			{

			}

			@Override
			public void onResponseEndSuccess(VisitForDoctorReq req, VisitForDoctorRes res, String message, int code)
			{
				if (res != null)
				{
					if (res.getList()!=null && res.getList().size()>0)
					{
						List<VisitDoctor> docs = res.getList();
						lv_suifang.setAdapter(new FlollowRecordAdapter(ChronicDiseaseActivity.this, docs));
						Utility.setListViewHeightBasedOnChildren(lv_suifang);
					}
				}
			}

			@Override
			public void onResponseEndErr(VisitForDoctorReq req, VisitForDoctorRes res, String message, int code)
			{

			}
		});
	}
	/**
	 * Asks the risk-level endpoint about this account, sending a json parameter built by hand
	 * around the account number. The reply comes back to mHandler as what 3.
	 */
	protected void getFenZu()

	{
		String url = Config.chronic_url + "/getBloodpressDangerLevel?";
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("json", "{phone:" + Config.phUsers.getUser_Account() + "}");
		HttpUtil.httpRequest(parameter, url, mHandler, 3);
	}

	private void init()
	{
		iv_fenzu = (ImageView) findViewById(R.id.iv_fenzu);
		tv_fenzu = (TextView) findViewById(R.id.tv_fenzu);
		ll_advice = (LinearLayout) findViewById(R.id.ll_advice);
		ll_fenzu = (LinearLayout) findViewById(R.id.ll_fenzu);
		ll_suifang = (LinearLayout) findViewById(R.id.ll_suifang);
		ll_go_test = (LinearLayout) findViewById(R.id.ll_go_test);
		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		lv_suifang = (ListView) findViewById(R.id.lv_suifang);
		lv_suifang.setFocusable(false);
		ll_disease_level = (LinearLayout) findViewById(R.id.ll_disease_level);
		iv_disease_level = (ImageView) findViewById(R.id.iv_disease_level);
		tv_disease_level = (TextView) findViewById(R.id.tv_disease_level);
		pb = (ProgressBar) findViewById(R.id.pb);
		ll_charview = (RelativeLayout) findViewById(R.id.ll_charview);
		// Tapping the top area opens the blood pressure list screen.
		findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				startActivity(new Intent(view.getContext(), BloodpressListActivity.class));
			}
		});
		iv_test_xueya = (ImageView) findViewById(R.id.iv_test_xueya);
		iv_test_xuetang = (ImageView) findViewById(R.id.iv_test_xuetang);
		iv_go_risk = (ImageView) findViewById(R.id.iv_go_risk);
		// The type sets the title and which test button shows. GXY shows only the blood pressure
		// button and TNB shows only the blood sugar one. Any other value leaves the visibility of
		// both buttons untouched.
		if (type.equals("GXY"))
		{
			ViewUtil.initView(this, "高血压");
			iv_test_xueya.setVisibility(ImageView.VISIBLE);
			iv_test_xuetang.setVisibility(ImageView.GONE);
		}
		else if (type.equals("TNB"))
		{
			ViewUtil.initView(this, "糖尿病");
			iv_test_xueya.setVisibility(ImageView.GONE);
			iv_test_xuetang.setVisibility(ImageView.VISIBLE);
		}
		else
		{
			ViewUtil.initView(this, "骨质疏松");
		}
		tv_order = (TextView) findViewById(R.id.tv_order);
		tv_choose_day = (TextView) findViewById(R.id.tv_choose_day);
		tv_choose_week = (TextView) findViewById(R.id.tv_choose_week);
		tv_choose_month = (TextView) findViewById(R.id.tv_choose_month);
		// Listeners are attached last because they use views that are looked up above, including
		// the test buttons and the tab views.
		setListener();
	}

	/**
	 * Each chart is sized to the full screen width and height in pixels and centred in
	 * ll_charview, and it is made non-clickable and non-focusable.
	 */
	private void addView(SplineChartView view)
	{
		view.setClickable(false);
		view.setFocusable(false);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int scrWidth = dm.widthPixels;
		int scrHeight = dm.heightPixels;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scrWidth, scrHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ll_charview.addView(view, layoutParams);
	}

	// 获取折线图数据
	private void getBloodpress(String days)
	{
		// The spinner shows and the chart area hides until case 4 of mHandler handles the newest
		// reply. The type parameter is fixed to GXY, and the callers pass 1, 7 or 30 as days.
		pb.setVisibility(ProgressBar.VISIBLE);
		ll_charview.setVisibility(RelativeLayout.INVISIBLE);

		String url = Config.chronic_url + "/drawlinebyday?";
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("mobile", Config.phUsers.getUser_Account());
		parameter.put("days", days);
		parameter.put("type", "GXY");
		// pending counts trend requests that are still in flight. Example: tapping week and then
		// month sends two requests, so pending becomes 2. The first reply brings it down to 1 and
		// is discarded, and the second brings it to 0 and is drawn.
		pending++;
		HttpUtil.httpRequest(parameter, url, mHandler, 4);
	}

	/**
	 * Fetches the user's health type from the order endpoint with oper type 40008. A non-null
	 * reply is passed on to mHandler as what 2 with the int boxed in msg.obj. A null reply shows a
	 * busy toast instead, and the error callbacks do nothing.
	 */
	private void getCrowd()
	{

		UserHealthTypeReq req = new UserHealthTypeReq();
		req.setPhone(Config.phUsers.getUser_Account());
		req.setOperType("40008");

		GsonServlet<UserHealthTypeReq, UserHealthTypeRes> gServlet = new GsonServlet<UserHealthTypeReq, UserHealthTypeRes>(
		        this);
		gServlet.setUrl(Config.order_url);
		gServlet.request(req, UserHealthTypeRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserHealthTypeReq, UserHealthTypeRes>()
		{

			@Override
			public void onResponseEnd(UserHealthTypeReq req, UserHealthTypeRes res, boolean isSuccess, String message,
			        int code)
			{

			}

			@Override
			public void onResponseEndSuccess(UserHealthTypeReq req, UserHealthTypeRes res, String message, int code)
			{
				if (res != null)
				{
					int healthType = res.getHealthType();
					Message msg = new Message();
					msg.what = 2;
					msg.obj = healthType;
					mHandler.sendMessage(msg);
				}
				else
				{
					ToastUtil.show(ChronicDiseaseActivity.this, "服务器繁忙,请稍后再试");
				}
			}

			@Override
			public void onResponseEndErr(UserHealthTypeReq req, UserHealthTypeRes res, String message, int code)
			{

			}
		});
	}

	/**
	 * Codes 1, 3 and 4 carry a CommonResponse from HttpUtil, and code 2 carries an Integer posted
	 * by getCrowd.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					CommonResponse res = (CommonResponse) msg.obj;
					if (res.isErr())
					{
						ToastUtil.show(ChronicDiseaseActivity.this, "服务器繁忙,请稍后再试");
						return;
					}

					String result = res.getResult();

					// A null, empty or {} result counts as having no reading. It sets isHaveDate
					// to false, which later makes the risk questionnaire button show a toast
					// instead of opening.
					if (result == null || result.equals("{}") || result.equals(""))
					{
						isHaveDate = false;
						ToastUtil.show(ChronicDiseaseActivity.this, "未获取到数据");
						return;
					}

					BloodpressTextLevelReq bloodpressLevel = new Gson().fromJson(result, BloodpressTextLevelReq.class);
					// Text level -1 means there is no reading and hides the prompt. Level 0 shows
					// the normal prompt, and any other value, for example 2, shows the abnormal
					// prompt.
					if (bloodpressLevel.getTextLevel() == -1)
					{
						isHaveDate = false;
						ll_disease_level.setVisibility(LinearLayout.GONE);
						return;
					}
					isHaveDate = true;
					if (bloodpressLevel.getTextLevel() == 0)
					{
						ll_disease_level.setVisibility(LinearLayout.VISIBLE);
						iv_disease_level.setImageResource(R.drawable.normal_prompt);
						tv_disease_level.setText("您本次检测的血压值没有高血压风险，请继续保持。");
					}
					else
					{
						ll_disease_level.setVisibility(LinearLayout.VISIBLE);
						iv_disease_level.setImageResource(R.drawable.dangerous_prompt);
						tv_disease_level.setText("您的血压处于异常状态，请注意饮食和保持运动，必要时请联系您的签约医生到院就诊");
					}
					break;
				case 2:
					// Each branch shows the level prompt when isHaveDate is true at the moment
					// this message runs. That is either the initial true or whatever case 1 set,
					// if its reply came first. Health type 1 adds the advice panel. Type 2 hides
					// the test entry and loads the risk level and follow-up records. Any other
					// value shows the test entry.
					int healthType = (Integer) msg.obj;
					if (healthType == 1)
					{
						if (isHaveDate)
						{
							ll_disease_level.setVisibility(LinearLayout.VISIBLE);
						}
						ll_advice.setVisibility(LinearLayout.VISIBLE);
					} else if (healthType == 2)
					{
						if (isHaveDate)
						{
							ll_disease_level.setVisibility(LinearLayout.VISIBLE);
						}
						ll_go_test.setVisibility(LinearLayout.GONE);
						getFenZu();
						ll_fenzu.setVisibility(LinearLayout.VISIBLE);
						ll_suifang.setVisibility(LinearLayout.VISIBLE);
						initSuiFang();
					} else
					{
						if (isHaveDate)
						{
							ll_disease_level.setVisibility(LinearLayout.VISIBLE);
						}
						ll_go_test.setVisibility(LinearLayout.VISIBLE);
					}
					break;
				case 3:
					CommonResponse fenzu_res = (CommonResponse) msg.obj;
					if (fenzu_res.isErr())
					{
						ToastUtil.show(ChronicDiseaseActivity.this, "服务器繁忙,请稍后再试");
						return;
					}
					String fenzuResult = fenzu_res.getResult();

					if (fenzuResult == null || fenzuResult.equals("{}") || fenzuResult.equals(""))
					{
						ToastUtil.show(ChronicDiseaseActivity.this, "未获取到数据");
						return;
					}

					BloodpressDangerLevelRes dangerLevel = new Gson().fromJson(fenzuResult, BloodpressDangerLevelRes.class);
					// Levels "0", "1" and "2" map to the low, middle and high images and texts.
					// Any other string, for example "3", falls through to the super-high image and
					// text.
					String level = dangerLevel.getDangerLevel();
					if (level.equals("0"))
					{
						iv_fenzu.setImageResource(R.drawable.low_risk);
						tv_fenzu
						        .setText("根据您的血压指标及问卷结果，属于低级，请注意饮食和生活习惯，并配合医生做好日常血压监测，按时服药，将血压稳定到正常状态。");
					}
					else if (level.equals("1"))
					{
						iv_fenzu.setImageResource(R.drawable.middle_risk);
						tv_fenzu
						        .setText("根据您的血压指标及问卷结果，属于中级，请注意饮食和生活习惯，并配合医生做好日常血压监测，按时服药，将血压稳定到正常状态。");
					}
					else if (level.equals("2"))
					{
						iv_fenzu.setImageResource(R.drawable.high_risk);
						tv_fenzu
						        .setText("根据您的血压指标及问卷结果，属于高级，请注意饮食和生活习惯，并配合医生做好日常血压监测，按时服药，将血压稳定到正常状态。");
					}
					else
					{
						iv_fenzu.setImageResource(R.drawable.super_high_risk);
						tv_fenzu
						        .setText("根据您的血压指标及问卷结果，属于超高级，请注意饮食和生活习惯，并配合医生做好日常血压监测，按时服药，将血压稳定到正常状态。");
					}
					break;
				case 4:
					// A reply that a newer request (a tab or a resume) has overtaken is dropped.
					if (--pending > 0)
					{
						return;
					}
					// From here on this is the newest reply, so the spinner hides and the chart
					// area shows, even when the reply is an error and nothing is added.
					pb.setVisibility(ProgressBar.GONE);
					ll_charview.setVisibility(RelativeLayout.VISIBLE);
					CommonResponse bp_res = (CommonResponse) msg.obj;
					if (bp_res.isErr())
					{
						ToastUtil.show(ChronicDiseaseActivity.this, "服务器繁忙,请稍后再试");
						return;
					}
					// Labels and title follow radios as it is when the reply arrives. That matches
					// the request, because any later tab tap would have raised pending and made
					// this reply be dropped.
					SplineChartView view = new SplineChartView(ChronicDiseaseActivity.this);
					String bpResult = bp_res.getResult();
					String title = "";
					if (radios.equals("日"))
					{
						view.chartLabels(Config.day_x);
						title = "血压趋势(日)";
					}
					else if (radios.equals("周"))
					{
						view.chartLabels(Config.week_x);
						title = "血压趋势(周)";
					}
					else
					{
						view.chartLabels(Config.month_x);
						title = "血压趋势(月)";
					}
					if (bpResult == null || bpResult.equals("{}") || bpResult.equals(""))
					{
						ToastUtil.show(ChronicDiseaseActivity.this, "未获取到数据");
					}
					else
					{
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						BloodPressListEntity entity = gson.fromJson(bpResult, BloodPressListEntity.class);
						// The chart gets systolic and diastolic series only when the sys data list
						// is non-empty. Otherwise it is still rendered with its title and added
						// without data.
						if (entity.getSys().getData() != null && entity.getSys().getData().size() > 0)
						{
							view.chartDataSet(radios, entity.getSys().getData(), entity.getDia().getData());
						}
						else
						{
							ToastUtil.show(ChronicDiseaseActivity.this, "暂无血压数据");
						}
					}
					// Rendering and adding happen for both the empty case and the filled case, so
					// a chart with the tab's labels always replaces the spinner.
					view.chartRender(title);
					addView(view);
					break;
			}
		}
	};

	@Override
	protected void onResume()
	{
		// On every resume, the health type, the reading level and the current tab's trend are all
		// requested again. Old charts are cleared first because each trend reply adds a new chart.
		getCrowd();
		getLevel();
		ll_charview.removeAllViews();
		if (radios.equals("日"))
		{
			getBloodpress("1");
		}
		else if (radios.equals("周"))
		{
			getBloodpress("7");
		}
		else
		{
			getBloodpress("30");
		}
		// super.onResume runs after the requests are sent. The replies arrive later through
		// mHandler.
		super.onResume();
	}

	/**
	 * Looks up the latest report level by account, sending a json parameter built by hand with the
	 * key stringNum. The reply is handled as what 1, which sets isHaveDate and the prompt.
	 */
	private void getLevel()
	{
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("json", "{stringNum:" + Config.phUsers.getUser_Account() + "}");
		HttpUtil.httpRequest(parameter, Config.chronic_url + "/findByPhoneOrIdCardForNewRepotr?", mHandler, 1);
	}

	public static boolean isClick = true;

	private void setListener()
	{

		// The ll_all area opens the full follow-up record screen.
		ll_all.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				startActivity(new Intent(view.getContext(), FlollowRecordActivity.class));
			}
		});
		tv_order.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// Booking needs a signed doctor in Config.doctor. The doctor's id, team id, name
				// and team name are passed to the booking screen together with type GXY.
				if (Config.doctor == null)
				{
					ToastUtil.show(view.getContext(), "您还没有拥有专属签约医生,暂不能进行预约");

				}
				else
				{
					Intent intent = new Intent(ChronicDiseaseActivity.this, OrderOnlineActivity.class);
					intent.putExtra("type", "GXY");
					intent.putExtra("docId", Config.doctor.getId());
					intent.putExtra("deptId", Config.doctor.getTeamId());
					intent.putExtra("docName", Config.doctor.getName());
					intent.putExtra("deptName", Config.doctor.getTeamName());
					startActivity(intent);
				}
			}
		});
		iv_go_risk.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				// The questionnaire needs two things: a reading, recorded in isHaveDate by case 1
				// of mHandler, and a JMessage user, which the code checks through getMyInfo
				// returning non-null.
				if (isHaveDate)
				{
					if (JMessageClient.getMyInfo() == null)
					{
						ToastUtil.show(view.getContext(), "请先稍等一下,正在登录消息服务器...");
					}
					else
					{
						startActivity(new Intent(view.getContext(), HealthRiskQuestionnaireActivity.class));
					}
				}
				else
				{
					ToastUtil.show(view.getContext(), "您没有血压检测数据,暂不能回答高血压风险问卷");
				}
			}
		});
		tv_choose_day.setOnClickListener(new View.OnClickListener()
		{

			@SuppressLint("NewApi")
			public void onClick(View view)
			{
				// The selected tab gets its drawable and white text, and the other two lose their
				// background and turn green. The week and month listeners do the same with 7 and
				// 30 days.
				tv_choose_day.setBackgroundResource(R.drawable.trend_top_left);
				tv_choose_week.setBackground(null);
				tv_choose_month.setBackground(null);
				tv_choose_day.setTextColor(Color.parseColor("#ffffff"));
				tv_choose_week.setTextColor(Color.parseColor("#39d167"));
				tv_choose_month.setTextColor(Color.parseColor("#39d167"));
				radios = "日";
				// Old charts are removed here before each new request, because addView appends one
				// chart per reply.
				ll_charview.removeAllViews();
				getBloodpress("1");
			}
		});
		tv_choose_week.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				tv_choose_week.setBackgroundResource(R.drawable.trend_top_center);
				tv_choose_day.setBackground(null);
				tv_choose_month.setBackground(null);
				tv_choose_day.setTextColor(Color.parseColor("#39d167"));
				tv_choose_week.setTextColor(Color.parseColor("#ffffff"));
				tv_choose_month.setTextColor(Color.parseColor("#39d167"));
				// The new tab value must be set before the request, because case 4 reads radios to
				// choose the labels and title.
				radios = "周";
				ll_charview.removeAllViews();
				getBloodpress("7");
			}
		});
		tv_choose_month.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				tv_choose_month.setBackgroundResource(R.drawable.trend_top_right);
				tv_choose_week.setBackground(null);
				tv_choose_day.setBackground(null);
				tv_choose_day.setTextColor(Color.parseColor("#39d167"));
				tv_choose_week.setTextColor(Color.parseColor("#39d167"));
				tv_choose_month.setTextColor(Color.parseColor("#ffffff"));
				// The month tab maps to a 30-day request, and case 4 uses Config.month_x as its
				// labels.
				radios = "月";
				ll_charview.removeAllViews();
				getBloodpress("30");
			}
		});
		// The blood pressure button opens the detection screen with type GXY. init shows this
		// button only when the screen's type is GXY.
		iv_test_xueya.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				startActivity(new Intent(view.getContext(), AutonomousDetectionActivity.class).putExtra("type", "GXY"));
			}
		});
		iv_test_xuetang.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				// The blood sugar button opens the detection screen with type TNB.
				startActivity(new Intent(view.getContext(), AutonomousDetectionActivity.class).putExtra("type", "TNB"));
			}
		});
	}
}
