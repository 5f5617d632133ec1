/*
 * Shows the self-test menu and sends each of its five entries to a device list, manual entry, a
 * risk self-test page, a health questionnaire or another activity. onCreate first requires a
 * logged-in user in Config.phUsers. It then reads the optional type extra, which init uses to hide
 * one block when the value is "GXY". Every entry applies the same gate: if the ID card number is
 * missing or empty, the user goes to EditPersonalActivity instead. The two web entries build their
 * address from Config.wenjuan_Url and the user's fields and open it in WebViewActivity.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 自主检测页面
 */
public class AutonomousDetectionActivity extends Activity
{
	private String type="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autonomous_detection);
		// Without a logged-in user every detection entry would fail, so the page broadcasts
		// "finish", opens login and closes itself.
		if(Config.phUsers==null){
			ToastUtil.show(this, "登录已失效,请重新登录");
			this.sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this,LoginActivity.class));
			finish();
			return;
		}
		// getStringExtra returns null when the caller passed no type, so the "" default is lost
		// here and init has to test for null.
		type=this.getIntent().getStringExtra("type");
		ViewUtil.initView(this, "自主检测");
		init();
	}

	private void init()
	{
		LinearLayout ll_kcdsb = (LinearLayout) findViewById(R.id.ll_kcdsb);
		LinearLayout ll_layer = (LinearLayout) findViewById(R.id.ll_layer);
		// Only the exact value "GXY" changes the layout; null, empty or any other type leaves
		// every block visible.
		if(type!=null&&!type.equals("")){
			if(type.equals("GXY")){
				ll_layer.setVisibility(View.GONE);
			}
		}
		ll_kcdsb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The ID card is read at click time and not cached, so details saved in
				// EditPersonalActivity take effect as soon as the user returns to this page.
				if(Config.phUsers.getId_Card()==null||Config.phUsers.getId_Card().equals("")){
					startActivity(new Intent(AutonomousDetectionActivity.this,EditPersonalActivity.class));
					// The toast is shown after the edit page is started, so it appears over that
					// page.
					ToastUtil.show(v.getContext(), "您的信息未完善,请完善后使用该功能");
				}else{
					startActivity(new Intent(AutonomousDetectionActivity.this, BlueToothListActivity.class));
				}
			}
		});
		LinearLayout ll_sdlr = (LinearLayout) findViewById(R.id.ll_sdlr);
		ll_sdlr.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(Config.phUsers.getId_Card()==null||Config.phUsers.getId_Card().equals("")){
					startActivity(new Intent(AutonomousDetectionActivity.this,EditPersonalActivity.class));
					ToastUtil.show(v.getContext(), "您的信息未完善,请完善后使用该功能");
				}else{
					startActivity(new Intent(v.getContext(), ManualInputActivity.class));
				}
			}
		});

		LinearLayout ll_fxzc = (LinearLayout) findViewById(R.id.ll_fxzc);
		ll_fxzc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The address is built before the ID check but is only used when the check passes;
				// the account is appended as it is, without the encoding that the questionnaire
				// entry applies to name and sex.
				String url = Config.wenjuan_Url + "/risk/diseaseRisk?mobile=" + Config.phUsers.getUser_Account();
				Intent intent = new Intent(AutonomousDetectionActivity.this, WebViewActivity.class);
				intent.putExtra("title", "疾病风险自测");
				intent.putExtra("url", url);
				if(Config.phUsers.getId_Card()==null||Config.phUsers.getId_Card().equals("")){
					startActivity(new Intent(AutonomousDetectionActivity.this,EditPersonalActivity.class));
					ToastUtil.show(v.getContext(), "您的信息未完善,请完善后使用该功能");
				}else{
					startActivity(intent);
				}
				
			}
		});
		LinearLayout ll_jkwj = (LinearLayout) findViewById(R.id.ll_jkwj);
		ll_jkwj.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(Config.phUsers.getId_Card()==null||Config.phUsers.getId_Card().equals("")){
					startActivity(new Intent(AutonomousDetectionActivity.this,EditPersonalActivity.class));
					ToastUtil.show(v.getContext(), "您的信息未完善,请完善后使用该功能");
				}else{
					// The name and sex are URL-encoded, so a value containing '&' or '=' stays one
					// parameter.
					String url = Config.wenjuan_Url + "/question/topicgrouplist?" + "mobile=" + Config.phUsers.getUser_Account() + "&userName=" + Uri.encode(Config.phUsers.getName()) + "&sex=" + Uri.encode(Config.phUsers.getSex()) + "&filePre=true&req_flag=sl&citizenId=" + Config.phUsers.getId() + "&societyId=" + Config.sheQuId;
					Intent intent = new Intent(AutonomousDetectionActivity.this, WebViewActivity.class);
					intent.putExtra("title", "健康问卷");
					Log.i("Url", url);
					intent.putExtra("url", url);
					startActivity(intent);
				}
			}
		});
		LinearLayout ll_jkxw = (LinearLayout) findViewById(R.id.ll_jkxw);
		ll_jkxw.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The same ID-card gate as the other entries guards the last one too, so no entry
				// on this page opens without an ID card number.
				if(Config.phUsers.getId_Card()==null||Config.phUsers.getId_Card().equals("")){
					startActivity(new Intent(AutonomousDetectionActivity.this,EditPersonalActivity.class));
					ToastUtil.show(v.getContext(), "您的信息未完善,请完善后使用该功能");
				}else{
					startActivity(new Intent(v.getContext(), GoToHutActivity.class));
				}
			}
		});

	}
}
