/*
 * Shows one health-check report. onCreate checks the session and binds the views, then queryDetail
 * sends request type 901 with the reportId extra. The success callback passes the returned report
 * to showReport, which fills the header fields and a per-item list. The view fields are bound
 * before the request is sent, so the callbacks can write to them.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.PhUserReportDetail;
import com.selmeria.sl.dweller.request.ReportAdviseReq;
import com.selmeria.sl.dweller.response.ReportDetailRes;
import com.selmeria.sl.dweller.utils.DataUtils;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.List;

/**
 * 体检报告单详情（901，extra reportId）：日期、机构、总检结论、建议与各检查项目
 */
public class TJTestActivity extends Activity {

	private TextView tv_tj_date, tv_tj_hospital, tv_tj_conclusion, tv_tj_advice;
	private ListView lv_tj_items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_test);
		// Without a session user no request can be built. The screen shows a toast, broadcasts the
		// "finish" action, opens login and returns before any view lookup.
		if (Config.phUsers == null) {
			ToastUtil.show(TJTestActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(TJTestActivity.this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "体检报告单");
		tv_tj_date = (TextView) findViewById(R.id.tv_tj_date);
		tv_tj_hospital = (TextView) findViewById(R.id.tv_tj_hospital);
		tv_tj_conclusion = (TextView) findViewById(R.id.tv_tj_conclusion);
		tv_tj_advice = (TextView) findViewById(R.id.tv_tj_advice);
		lv_tj_items = (ListView) findViewById(R.id.lv_tj_items);
		// If the extra is missing, null is passed as the report id and the request is still sent.
		queryDetail(getIntent().getStringExtra("reportId"));
	}

	private void queryDetail(String reportId) {
		ReportAdviseReq req = new ReportAdviseReq();
		req.setReportId(reportId);
		req.setOperType("901");
		GsonServlet<ReportAdviseReq, ReportDetailRes> gServlet = new GsonServlet<ReportAdviseReq, ReportDetailRes>(this);
		gServlet.setUrl(Config.url);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportAdviseReq, ReportDetailRes>() {

			@Override
			public void onResponseEndSuccess(ReportAdviseReq request, ReportDetailRes response, String result,
					int responseCode) {
				// A null response and a response without a report both count as no data; they are
				// shown as a toast, not as an error.
				if (response != null && response.getReport() != null) {
					showReport(response.getReport());
				} else {
					ToastUtil.show(TJTestActivity.this, "暂无体检报告单数据!");
				}
			}

			@Override
			public void onResponseEndErr(ReportAdviseReq request, ReportDetailRes response, String result,
					int responseCode) {
				// Uses a fixed message when the error text is null.
				ToastUtil.show(TJTestActivity.this, result == null ? "获取体检报告单失败" : result);
			}

			// Left empty because this screen shows no loading dialog that would need closing.
			@Override
			public void onResponseEnd(ReportAdviseReq request, ReportDetailRes response, boolean success,
					String result, int flag) {
			}
		});
		gServlet.request(req, ReportDetailRes.class);
	}

	private void showReport(PhUserReportDetail report) {
		// The test date goes through DataUtils.getDateStr with the two given pattern strings; the
		// other header fields are set straight from the report.
		tv_tj_date.setText(DataUtils.getDateStr(report.getTestDate(), "yyyy/MM/dd HH:mm:ss", "yyyy年MM月dd日"));
		tv_tj_hospital.setText(report.getHospitalName());
		tv_tj_conclusion.setText(report.getConclusion());
		tv_tj_advice.setText(report.getAdvice());
		final List<PhUserReportDetail.Item> items = report.getItems();
		// With no item list, the header stays filled but the list gets no adapter and shows no
		// rows.
		if (items == null) {
			return;
		}
		lv_tj_items.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call inflates its own row and fills it with the item's name, value and
				// reference range.
				View view = LayoutInflater.from(TJTestActivity.this).inflate(R.layout.tj_test_item, null);
				PhUserReportDetail.Item item = items.get(position);
				((TextView) view.findViewById(R.id.tv_item_name)).setText(item.getName());
				((TextView) view.findViewById(R.id.tv_item_value)).setText(item.getValue());
				((TextView) view.findViewById(R.id.tv_item_range)).setText(item.getRange());
				return view;
			}
		});
	}
}
