/*
 * Shows the logged-in user's list of follow-up visit records. onCreate first checks
 * Config.phUsers. If it is null, the screen sends a "finish" broadcast, opens LoginActivity and
 * closes itself. Otherwise init sets the title and finds the list, then initSuiFang posts a
 * request to Config.url carrying the account phone and oper type "1000". When that request
 * succeeds with a non-empty list, FlollowRecordAdapter is bound to the ListView.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.FlollowRecordAdapter;
import com.selmeria.sl.dweller.entity.VisitDoctor;
import com.selmeria.sl.dweller.request.VisitForDoctorReq;
import com.selmeria.sl.dweller.response.VisitForDoctorRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.List;

public class FlollowRecordActivity extends Activity {
	private ListView lv_record_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flollor_record_list);
		// initSuiFang reads Config.phUsers, so the early return keeps it from running without a
		// logged-in user.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		init();
	}

	private void init() {
		ViewUtil.initView(this, "随访记录");
		// This must be assigned before initSuiFang, because the success callback sets the adapter
		// on this field.
		lv_record_list = (ListView) findViewById(R.id.lv_record_list);
		initSuiFang();

	}

	protected void initSuiFang() {
		VisitForDoctorReq req = new VisitForDoctorReq();
		req.setPhone(Config.phUsers.getUser_Account());
		req.setOperType("1000");
		GsonServlet<VisitForDoctorReq, VisitForDoctorRes> gServlet = new GsonServlet<VisitForDoctorReq, VisitForDoctorRes>(
				this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, VisitForDoctorRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<VisitForDoctorReq, VisitForDoctorRes>() {

			@Override
			public void onResponseEnd(VisitForDoctorReq request,
					VisitForDoctorRes response, boolean isOK, String msg,
					int resultCode) {
				// 请求结束方法，不做处理
			}

			@Override
			public void onResponseEndSuccess(VisitForDoctorReq request,
					VisitForDoctorRes response, String msg, int resultCode) {
				// 请求成功时候自动调用的方法
				if (response != null) {
					// A null or empty list leaves the ListView with no adapter, so the screen
					// stays blank and shows no message.
					if (response.getList() != null
							&& response.getList().size() > 0) {

						List<VisitDoctor> docs = response.getList();
						lv_record_list.setAdapter(new FlollowRecordAdapter(
								FlollowRecordActivity.this, docs));
					}
				}

			}

			@Override
			public void onResponseEndErr(VisitForDoctorReq request,
					VisitForDoctorRes response, String msg, int resultCode) {
				// 请求失败时候自动调用的方法
			}
		});
	}
}
