package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.PharmacistDetailAdapter;
import com.selmeria.sl.dweller.request.DrPhysicianReq;
import com.selmeria.sl.dweller.response.DrPhysicianRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 药店详情：药店的名称、地址、电话与它的药师（5102）；药师照片下载后以消息 200 送来 {Bitmap, ImageView}
 */
public class PharmacistDetailActivity extends Activity {
	private ListView lv_pharmacist;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				Object[] obj = (Object[]) msg.obj;
				ImageView iv = (ImageView) obj[1];
				if (obj[0] != null) {
					iv.setImageBitmap((Bitmap) obj[0]);
				} else {
					iv.setImageResource(R.drawable.personal_photo);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pharmacist_detail);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		Intent intent = getIntent();
		ViewUtil.initView(this, "药店详情");
		((TextView) findViewById(R.id.tv_store_name)).setText(intent.getStringExtra("drugstoreName"));
		((TextView) findViewById(R.id.tv_store_address)).setText("地址:" + intent.getStringExtra("drugstorAdd"));
		((TextView) findViewById(R.id.tv_store_tel)).setText("电话:" + intent.getStringExtra("drugstorTel"));
		lv_pharmacist = (ListView) findViewById(R.id.lv_pharmacist);
		queryPharmacists(intent.getStringExtra("drugstoreId"));
	}

	private void queryPharmacists(String drugstoreId) {
		DrPhysicianReq req = new DrPhysicianReq();
		req.setDrugstoreId(drugstoreId);
		req.setOperType("5102");
		GsonServlet<DrPhysicianReq, DrPhysicianRes> gServlet = new GsonServlet<DrPhysicianReq, DrPhysicianRes>(this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, DrPhysicianRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DrPhysicianReq, DrPhysicianRes>() {

			@Override
			public void onResponseEnd(DrPhysicianReq request, DrPhysicianRes response, boolean isOK, String msg,
					int resultCode) {
			}

			@Override
			public void onResponseEndSuccess(DrPhysicianReq request, DrPhysicianRes response, String msg,
					int resultCode) {
				if (response.getList() == null || response.getList().size() == 0) {
					ToastUtil.show(PharmacistDetailActivity.this, "该药店暂无药师");
					return;
				}
				lv_pharmacist.setAdapter(new PharmacistDetailAdapter(PharmacistDetailActivity.this,
						response.getList(), mHandler));
			}

			@Override
			public void onResponseEndErr(DrPhysicianReq request, DrPhysicianRes response, String msg,
					int resultCode) {
				ToastUtil.show(PharmacistDetailActivity.this, msg);
			}
		});
	}
}
