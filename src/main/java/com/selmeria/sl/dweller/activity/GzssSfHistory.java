/*
 * Shows the user's osteoporosis follow-up records. After checking that a logged-in user is held in
 * Config.phUsers, it posts one request of operation type 50014, keyed by the account phone, to
 * Config.order_url. The reply fills the list through a GzssSuiFangRecord adapter, or reveals an
 * empty-text view when no records come back. With no user it broadcasts "finish" so listening
 * screens close, opens login and ends itself; a server error closes the screen after a toast.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.GzssSuiFangRecord;
import com.selmeria.sl.dweller.request.GetBoneUserInfoReq;
import com.selmeria.sl.dweller.response.BoneVisitListRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 骨质疏松随访记录（50014接口），每条可查看当次的检测值
 */
public class GzssSfHistory extends Activity {
	private ListView lv_history;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_gzss_history);
		// A null user means the session is gone; getData reads Config.phUsers, so returning here
		// keeps it from being dereferenced.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "随访记录");
		lv_history = (ListView) findViewById(R.id.lv_history);
		getData();
	}

	private void getData() {
		GetBoneUserInfoReq req = new GetBoneUserInfoReq();
		req.setPhone(Config.phUsers.getUser_Account());
		req.setOperType("50014");
		GsonServlet<GetBoneUserInfoReq, BoneVisitListRes> servlet = new GsonServlet<GetBoneUserInfoReq, BoneVisitListRes>(this);
		servlet.setUrl(Config.order_url);
		servlet.request(req, BoneVisitListRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetBoneUserInfoReq, BoneVisitListRes>() {
			@Override
			public void onResponseEnd(GetBoneUserInfoReq commonReq, BoneVisitListRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(GetBoneUserInfoReq commonReq, BoneVisitListRes res, String errmsg,
					int responseCode) {
				// Null and empty lists are handled alike: tv_empty becomes visible and the list
				// gets no adapter.
				if (res.getBoneResults() != null && res.getBoneResults().size() > 0) {
					lv_history.setAdapter(new GzssSuiFangRecord(GzssSfHistory.this, res.getBoneResults()));
				} else {
					findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onResponseEndErr(GetBoneUserInfoReq commonReq, BoneVisitListRes res, String errmsg,
					int responseCode) {
				// On error the screen closes instead of staying open with an empty list.
				ToastUtil.show(GzssSfHistory.this, "服务器繁忙,请稍后再试");
				finish();
			}
		});
	}
}
