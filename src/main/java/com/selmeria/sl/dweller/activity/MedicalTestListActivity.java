/*
 * Lists the user's health-hut check records. After the login check it posts operation type 2 to
 * Config.hut_Url, with the user's ID card as ssid. It keeps the returned list in reports and shows
 * it through MedicalTestAdapter. Tapping a row opens MedicalReportActivity with the ID card, the
 * record's test id, the user's name and the report date as extras.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.MedicalTestAdapter;
import com.selmeria.sl.dweller.entity.ReportListEntity;
import com.selmeria.sl.dweller.request.ReportParam;
import com.selmeria.sl.dweller.response.ReportList;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.List;

/**
 * 小屋报告列表：本人在健康小屋的检测记录（2），点一条看报告详情
 */
public class MedicalTestListActivity extends Activity {

	private ListView lv_medical_test;
	/**
	 * Set only when a non-empty reply arrives, and the adapter is built from this same list, so
	 * row positions index it directly.
	 */
	private List<ReportListEntity> reports;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medical_test_list);
		if (Config.phUsers == null) {
			ToastUtil.show(MedicalTestListActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(MedicalTestListActivity.this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "小屋报告");
		lv_medical_test = (ListView) findViewById(R.id.lv_medical_test);
		lv_medical_test.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows exist only after the adapter was set together with reports, so reports is
				// filled when a click arrives.
				ReportListEntity report = reports.get(position);
				Intent intent = new Intent(MedicalTestListActivity.this, MedicalReportActivity.class);
				intent.putExtra("ssid", Config.phUsers.getId_Card());
				intent.putExtra("testid", report.getTestId());
				intent.putExtra("name", Config.phUsers.getName());
				intent.putExtra("reportDate", report.getDate());
				startActivity(intent);
			}
		});
		queryReportList();
	}

	private void queryReportList() {
		ReportParam req = new ReportParam();
		req.setSsid(Config.phUsers.getId_Card());
		req.setOperType("2");
		GsonServlet<ReportParam, ReportList> gServlet = new GsonServlet<ReportParam, ReportList>(this);
		gServlet.setUrl(Config.hut_Url);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportList>() {

			@Override
			public void onResponseEndSuccess(ReportParam req, ReportList res, String errmsg, int responseCode) {
				if (res != null && res.getList() != null && res.getList().size() > 0) {
					reports = res.getList();
					lv_medical_test.setAdapter(new MedicalTestAdapter(reports, MedicalTestListActivity.this));
				} else {
					// An empty reply only shows a toast and leaves the list blank; there is no
					// separate empty view here.
					ToastUtil.show(MedicalTestListActivity.this, "暂无小屋报告");
				}
			}

			@Override
			public void onResponseEndErr(ReportParam req, ReportList res, String errmsg, int responseCode) {
				ToastUtil.show(MedicalTestListActivity.this, "获取小屋报告失败");
			}

			@Override
			public void onResponseEnd(ReportParam req, ReportList res, boolean result, String errmsg,
					int responseCode) {
			}
		});
		// In this screen the listener is attached before request is called.
		gServlet.request(req, ReportList.class);
	}
}
