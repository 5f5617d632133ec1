/*
 * Shows one health hut's guide. queryHut sends request type 16 with the user's ID card and the
 * hutId extra to the hut list URL. mHandler then receives the reply and fills the name, address,
 * phone and booking text from the first entry of the returned list.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.response.CommonResponse;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小屋指南：一个健康小屋（extra "hutId"）的名称、地址、电话、是否需预约，以及检测的步骤
 */
public class TheGuideActivity extends Activity {
	private TextView tv_guide_name, tv_guide_address, tv_guide_phone, tv_guide_book;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.the_guide);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "小屋指南");
		tv_guide_name = (TextView) findViewById(R.id.tv_guide_name);
		tv_guide_address = (TextView) findViewById(R.id.tv_guide_address);
		tv_guide_phone = (TextView) findViewById(R.id.tv_guide_phone);
		tv_guide_book = (TextView) findViewById(R.id.tv_guide_book);
		queryHut(getIntent().getStringExtra("hutId"));
	}

	private void queryHut(String hutId) {
		Map<String, String> parameter = new HashMap<String, String>();
		// The request body is built by string concatenation, so a missing hutId becomes the
		// literal text null inside it.
		parameter.put("gson", "{ssid:'" + Config.phUsers.getId_Card() + "',houseId:'" + hutId + "'}");
		parameter.put("type", "16");
		HttpUtil.httpRequest(parameter, Config.hutList_url, mHandler, 0);
	}

	/**
	 * Created when the activity is constructed, before onCreate, so it already exists when
	 * queryHut passes it to HttpUtil.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CommonResponse res = (CommonResponse) msg.obj;
			if (res.isErr()) {
				ToastUtil.show(TheGuideActivity.this, "服务器繁忙,请稍后再试");
				return;
			}
			try {
				JSONArray list = new JSONObject(res.getResult()).getJSONArray("list");
				if (list.length() == 0) {
					ToastUtil.show(TheGuideActivity.this, "未找到该小屋");
					return;
				}
				// Only the first entry is used, even if the list holds more than one.
				JSONObject hut = list.getJSONObject(0);
				tv_guide_name.setText(hut.getString("hutName"));
				tv_guide_address.setText("地址:" + hut.getString("address"));
				tv_guide_phone.setText("电话:" + hut.getString("phone"));
				// Only the exact string "1" means booking is required. Any other value, including
				// an empty one, shows the no-booking text.
				tv_guide_book.setText("1".equals(hut.getString("needBook")) ? "检测前请电话预约" : "无需预约,开放时间内可直接前往");
			} catch (JSONException e) {
				ToastUtil.show(TheGuideActivity.this, "未获取到数据");
			}
		}
	};
}
