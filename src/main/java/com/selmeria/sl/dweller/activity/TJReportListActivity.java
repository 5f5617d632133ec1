/*
 * Lists the physical-exam reports for an ID number and opens a report when its row is tapped.
 * After the login check, init sets up the list and queryTJ sends a request. That request uses the
 * "ssid" extra, or the logged-in user's ID card when the extra is null or empty. A non-empty
 * response fills reportList and the adapter from the same list, so a tapped row's position matches
 * its index in reportList.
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
import com.selmeria.sl.dweller.adapter.TJReportListAdapter;
import com.selmeria.sl.dweller.entity.PhUserReport;
import com.selmeria.sl.dweller.request.ReportListReq;
import com.selmeria.sl.dweller.response.ReportListRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.List;

public class TJReportListActivity extends Activity{

	private ListView lv_tj_report;
	/**
	 * Only set when a response carries at least one report. Until then it is null, and the list
	 * has no adapter or rows to tap.
	 */
	private List<PhUserReport> reportList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tjreport_list);
		
		// Without a logged-in user the screen returns to login before init, because queryTJ may
		// read Config.phUsers.
		if (Config.phUsers == null) {
			ToastUtil.show(TJReportListActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(TJReportListActivity.this,
					LoginActivity.class));
			finish();
			return;
		}
		
		init();
	}

	private void init() {
		ViewUtil.initView(this, "体检报告列表");
		String ssid = getIntent().getStringExtra("ssid");
		lv_tj_report = (ListView) findViewById(R.id.lv_tj_report);
		lv_tj_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is used directly as an index into reportList. This works
				// because the adapter was built from this same list. The chosen report's id is
				// passed to TJTestActivity under the key "reportId".
				PhUserReport report = reportList.get(position);
				Intent intent = new Intent(TJReportListActivity.this,
						TJTestActivity.class);
				intent.putExtra("reportId", report.getId());
				startActivity(intent);
			}
		});
		
		queryTJ(ssid);
	
	}

	private void queryTJ(String ssid) {
		ReportListReq req = new ReportListReq();
		// A null or empty "ssid" extra both fall back to the logged-in user's ID card number.
		if (ssid != null && !"".equals(ssid)) {
			req.setIdNumber(ssid);
		} else {
			req.setIdNumber(Config.phUsers.getId_Card());
		}
		req.setOperType("900");
		GsonServlet<ReportListReq, ReportListRes> gServlet = new GsonServlet<ReportListReq, ReportListRes>(
				TJReportListActivity.this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, ReportListRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportListReq, ReportListRes>() {

			@Override
			public void onResponseEndSuccess(ReportListReq request,
					ReportListRes response, String result, int responseCode) {
				// A null response, a null report list and an empty report list all show the
				// no-data toast and leave the list empty.
				if (response != null && response.getReportList() != null && response.getReportList().size() > 0) {
					reportList = response.getReportList();
					TJReportListAdapter adapter = new TJReportListAdapter(
							TJReportListActivity.this, reportList);
					lv_tj_report.setAdapter(adapter);
				} else {
					ToastUtil.show(TJReportListActivity.this, "暂无体检报告单数据!");
				}
			}

			@Override
			public void onResponseEndErr(ReportListReq request,
					ReportListRes response, String result, int responseCode) {

			}

			@Override
			public void onResponseEnd(ReportListReq request,
					ReportListRes response, boolean success, String result,
					int flag) {

			}
		});
	}
}
