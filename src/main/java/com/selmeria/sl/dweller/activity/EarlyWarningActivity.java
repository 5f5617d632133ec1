/*
 * Lists health warnings for one relative or friend. onCreate reads the "patientUserId" and "name"
 * extras, installs an empty EarlyWarningAdapter and calls queryWarning, whose reply fills the
 * adapter in place. The no-warning notice appears when the adapter ends up empty or when the
 * request fails.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.EarlyWarningAdapter;
import com.selmeria.sl.dweller.entity.EarlyWarning;
import com.selmeria.sl.dweller.request.HandleCareReq;
import com.selmeria.sl.dweller.response.EarlyWarningRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;

/**
 * 亲友的健康预警（1004，只给对方已同意的看护人）。extra "patientUserId"、"name"。
 */
public class EarlyWarningActivity extends Activity {
	private ListView lv_warning;
	private TextView tv_no_warning;
	private EarlyWarningAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.early_warning);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		String name = getIntent().getStringExtra("name");
		// Falls back to a generic title when no name extra is given; for example, name "A" gives
		// "A的预警信息".
		ViewUtil.initView(this, name == null ? "预警信息" : name + "的预警信息");
		lv_warning = (ListView) findViewById(R.id.lv_warning);
		tv_no_warning = (TextView) findViewById(R.id.tv_no_warning);
		// The adapter starts empty so the list exists before the reply arrives.
		adapter = new EarlyWarningAdapter(this, new ArrayList<EarlyWarning>());
		lv_warning.setAdapter(adapter);
		queryWarning(getIntent().getStringExtra("patientUserId"));
	}

	private void queryWarning(String patientUserId) {
		HandleCareReq req = new HandleCareReq();
		req.setPatientUserId(patientUserId);
		// The request pairs the watched person with the logged-in user as caregiver.
		req.setRelativeOrFriendUserId(Config.phUsers.getId());
		req.setOperType("1004");
		GsonServlet<HandleCareReq, EarlyWarningRes> servlet = new GsonServlet<HandleCareReq, EarlyWarningRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, EarlyWarningRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HandleCareReq, EarlyWarningRes>() {
			@Override
			public void onResponseEnd(HandleCareReq commonReq, EarlyWarningRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(HandleCareReq commonReq, EarlyWarningRes commonRes, String errmsg,
					int responseCode) {
				// A null list leaves the adapter's rows unchanged; the notice then follows
				// whatever the adapter holds.
				if (commonRes.getEarlyWarningList() != null) {
					adapter.update(commonRes.getEarlyWarningList());
				}
				tv_no_warning.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(HandleCareReq commonReq, EarlyWarningRes commonRes, String errmsg,
					int responseCode) {
				// On failure the notice is shown and the server's message is toasted.
				tv_no_warning.setVisibility(View.VISIBLE);
				ToastUtil.show(EarlyWarningActivity.this, errmsg);
			}
		});
	}
}
