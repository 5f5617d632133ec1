/*
 * Lists the logged-in resident's appointment orders, fetched with interface 801, and lets the
 * adapter cancel pending ones. onCreate checks the login, builds the adapter over an empty list
 * and calls queryOrders. The adapter reports a successful cancel by sending what = 200 to
 * mHandler, which shows a toast and queries again. Each answer replaces the adapter's contents
 * through update and toggles the empty-state text.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.AppointRecordAdapter;
import com.selmeria.sl.dweller.request.SocietyBookOrderReq;
import com.selmeria.sl.dweller.request.TSocietyBookOrder;
import com.selmeria.sl.dweller.response.Orderlist;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约记录：本人的预约单（801），可取消待就诊的预约；取消成功后适配器发来消息 200，重新加载
 */
public class AppointRecordAty extends Activity {
	private ListView lv_appoint_record;
	private TextView tv_no_record;
	private AppointRecordAdapter adapter;
	/**
	 * The list handed to the adapter starts empty; later results arrive through adapter.update.
	 */
	private List<TSocietyBookOrder> orders = new ArrayList<TSocietyBookOrder>();

	/**
	 * Bound to the main looper because the activity is built on the main thread; only what = 200
	 * is acted on, and other codes are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				ToastUtil.show(AppointRecordAty.this, "取消预约成功");
				queryOrders();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_appoint_record);
		// Without a logged-in user the id card for the query is missing, so the page sends the
		// finish broadcast, opens the login page and stops before building any views.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "预约记录");
		lv_appoint_record = (ListView) findViewById(R.id.lv_appoint_record);
		tv_no_record = (TextView) findViewById(R.id.tv_no_record);
		// When no doctor is stored, the doctor's name shown in each row falls back to an empty
		// string.
		String docName = Config.doctor == null ? "" : Config.doctor.getName();
		adapter = new AppointRecordAdapter(this, orders, docName, mHandler);
		lv_appoint_record.setAdapter(adapter);
		queryOrders();
	}

	/**
	 * 查询本人的预约记录
	 */
	private void queryOrders() {
		SocietyBookOrderReq req = new SocietyBookOrderReq();
		req.setCitizenId(Config.phUsers.getId_Card());
		req.setSocietyId(Config.sheQuId);
		req.setOperType("801");
		// Each query builds a new servlet; the listener set just after request() still gets the
		// result because GsonServlet reads it only at delivery.
		GsonServlet<SocietyBookOrderReq, Orderlist> gServlet = new GsonServlet<SocietyBookOrderReq, Orderlist>(this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, Orderlist.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SocietyBookOrderReq, Orderlist>() {

			@Override
			public void onResponseEnd(SocietyBookOrderReq request, Orderlist response, boolean isOK, String msg,
					int resultCode) {
			}

			@Override
			public void onResponseEndSuccess(SocietyBookOrderReq request, Orderlist response, String msg,
					int resultCode) {
				// A null list counts as zero orders, so the adapter is cleared and the empty-state
				// text is shown.
				List<TSocietyBookOrder> list = response.getList() == null ? new ArrayList<TSocietyBookOrder>()
						: response.getList();
				adapter.update(list);
				tv_no_record.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(SocietyBookOrderReq request, Orderlist response, String msg,
					int resultCode) {
				// Failures, including the network and busy-server messages, appear as a toast and
				// leave the current list unchanged.
				ToastUtil.show(AppointRecordAty.this, msg);
			}
		});
	}
}
