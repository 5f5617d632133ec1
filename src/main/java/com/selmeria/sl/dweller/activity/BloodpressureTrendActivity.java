/*
 * Draws blood-pressure trends for one phone number over a day, week or month. init requests the
 * one-day trend right away. Each tab click restyles the three tabs, records the period in radios,
 * clears the chart area and requests 1, 7 or 30 days through HttpUtil with reply code 1. mHandler
 * takes the last outstanding reply and picks axis labels and a title from radios. It then feeds
 * the sys and dia series of the parsed JSON into a new SplineChartView and adds it to ll_charview.
 * The click handlers and the reply handler share two pieces of state: pending and radios.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.response.BloodPressListEntity;
import com.selmeria.sl.dweller.response.CommonResponse;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.view.SplineChartView;

import java.util.HashMap;
import java.util.Map;

/**
 * 血压趋势图页面
 * 
 */
@SuppressLint("NewApi")
public class BloodpressureTrendActivity extends Activity
{
	private TextView tv_choose_month;
	private TextView tv_choose_day;
	private TextView tv_choose_week;

	/**
	 * Holds the label of the last tab clicked; the handler reads it when a reply arrives, not when
	 * the request was sent.
	 */
	private String radios = "日";

	private ProgressBar pb; // 加载图
	private RelativeLayout ll_charview; // 主图界面
	/**
	 * Incremented before every request and decremented per reply. Tapping week and then month
	 * quickly gives 2: the first reply drops it to 1 and is skipped, and the second reaches 0 and
	 * is drawn.
	 */
	private int pending; // 尚未返回的趋势请求数

	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					// A reply that a newer tab's request has overtaken is dropped.
					if (--pending > 0)
					{
						break;
					}
					// Progress bar and chart swap visibility only when no request is outstanding,
					// so the spinner stays up while a newer period is still loading.
					pb.setVisibility(View.GONE);
					ll_charview.setVisibility(View.VISIBLE);
					CommonResponse bp_res = (CommonResponse) msg.obj;
					if (bp_res.isErr())
					{
						ToastUtil.show(BloodpressureTrendActivity.this, "服务器繁忙,请稍后再试");
					}
					else
					{
						
						// A new chart is created for each drawn reply; the previous one was
						// removed by the tab click, so ll_charview holds one chart.
						SplineChartView view = new SplineChartView(BloodpressureTrendActivity.this,phone);
						String result=bp_res.getResult();
						String title="";
						if (radios.equals("日"))
						{
							view.chartLabels(Config.day_x);
							title="血压趋势(日)";
						}
						else if (radios.equals("周"))
						{
							view.chartLabels(Config.week_x);
							title="血压趋势(周)";

						}
						else
						{
							view.chartLabels(Config.month_x);
							title="血压趋势(月)";
						}
						// With no data the chart is still rendered and added below, showing only
						// its labels and title.
						if(result==null||result.equals("{}")||result.equals("")){
							ToastUtil.show(BloodpressureTrendActivity.this, "未获取到数据");
						}else{
									GsonBuilder builder = new GsonBuilder();
							        Gson gson = builder.create();
									BloodPressListEntity entity=gson.fromJson(result, BloodPressListEntity.class);
									// Only the sys series is checked for emptiness; the dia series
									// is passed on as it is.
									if(entity.getSys().getData()==null||entity.getSys().getData().size()<=0){
										ToastUtil.show(BloodpressureTrendActivity.this, "暂无血压数据");
									}else{
										view.chartDataSet(radios, entity.getSys().getData(), entity.getDia().getData());
									}
						}
						view.chartRender(title);
						addView(view);
					}
					break;
			}
		};
	};
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_bloodpressure_trend);
		
		if(Config.phUsers==null){
			ToastUtil.show(this, "登录已失效,请重新登录");
			this.sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this,LoginActivity.class));
			finish();
			return;
		}
		
		phone=getIntent().getStringExtra("phone");
		
		init();
	}

	private void init()
	{
		pb = (ProgressBar) findViewById(R.id.pb);
		ll_charview = (RelativeLayout) findViewById(R.id.ll_charview);
		// Day is the default period, matching the initial value of radios.
		getBloodpress("1");

		tv_choose_day = (TextView) findViewById(R.id.tv_choose_day);
		tv_choose_week = (TextView) findViewById(R.id.tv_choose_week);
		tv_choose_month = (TextView) findViewById(R.id.tv_choose_month);
		setListener();
	}

	private void setListener()
	{
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		tv_choose_day.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tv_choose_day.setBackgroundResource(R.drawable.trend_top_left);
				// Clearing the other two backgrounds and recoloring their text leaves exactly one
				// tab highlighted.
				tv_choose_week.setBackground(null);
				tv_choose_month.setBackground(null);

				tv_choose_day.setTextColor(Color.parseColor("#ffffff"));
				tv_choose_week.setTextColor(Color.parseColor("#39d167"));
				tv_choose_month.setTextColor(Color.parseColor("#39d167"));

				radios = "日";
				// The old chart is removed before the request, so while loading, or when a reply
				// is skipped, the area shows no stale period.
				ll_charview.removeAllViews();
				getBloodpress("1");
			}
		});
		tv_choose_week.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tv_choose_week.setBackgroundResource(R.drawable.trend_top_center);
				tv_choose_day.setBackground(null);
				tv_choose_month.setBackground(null);

				tv_choose_day.setTextColor(Color.parseColor("#39d167"));
				tv_choose_week.setTextColor(Color.parseColor("#ffffff"));
				tv_choose_month.setTextColor(Color.parseColor("#39d167"));

				radios = "周";
				ll_charview.removeAllViews();
				getBloodpress("7");
			}
		});
		tv_choose_month.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tv_choose_month.setBackgroundResource(R.drawable.trend_top_right);
				tv_choose_week.setBackground(null);
				tv_choose_day.setBackground(null);

				tv_choose_day.setTextColor(Color.parseColor("#39d167"));
				tv_choose_week.setTextColor(Color.parseColor("#39d167"));
				tv_choose_month.setTextColor(Color.parseColor("#ffffff"));

				radios = "月";
				ll_charview.removeAllViews();
				getBloodpress("30");
			}
		});
	}

	/***
	 * 获取血压数据
	 */
	private void getBloodpress(String days)
	{
		pb.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the chart area's space in the layout while loading.
		ll_charview.setVisibility(View.INVISIBLE);

		String url = Config.chronic_url + "/drawlinebyday?";
		Map<String, String> parameter = new HashMap<String, String>();
		if(phone!=null&&!"".equals(phone)){
			parameter.put("mobile", phone);
		}else{
			parameter.put("mobile", Config.phUsers.getUser_Account());
		}
		parameter.put("days", days);
		parameter.put("type", "GXY");
		// Counted before the call so that the handler's decrement for this request's reply
		// balances it.
		pending++;
		HttpUtil.httpRequest(parameter, url, mHandler, 1);
	}

	private void addView(SplineChartView view)
	{
		view.setClickable(false);
		view.setFocusable(false);

		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Each dimension is 95% of the screen, truncated; a 1080×1920 screen gives a 1026×1824
		// chart, centered in ll_charview.
		int scrWidth = (int) (dm.widthPixels * 0.95);
		int scrHeight = (int) (dm.heightPixels * 0.95);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scrWidth, scrHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ll_charview.addView(view, layoutParams);
	}
}
