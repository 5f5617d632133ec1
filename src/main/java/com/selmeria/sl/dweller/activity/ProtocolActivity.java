package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.api.JPushClient;
import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.Notification;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.CommunityDoctor;
import com.selmeria.sl.dweller.request.QyReq;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 签约协议：同意协议后向医生发出签约申请（601），通知首页与医生列表，并推送给医生。
 * 医生来自 Bundle "doc" 中的 "doc"。
 */
public class ProtocolActivity extends Activity {
	private CommunityDoctor doctor;
	private boolean isAgree = false;
	private ImageView iv_agree;
	private Button btn_agree;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocol_layout);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		Bundle doc = getIntent().getBundleExtra("doc");
		doctor = (CommunityDoctor) doc.getSerializable("doc");
		ViewUtil.initView(this, "签约协议");
		((TextView) findViewById(R.id.tv_doctor)).setText("签约医生：" + doctor.getName() + "（"
				+ (doctor.getTeamName() == null ? "" : doctor.getTeamName()) + "）");
		iv_agree = (ImageView) findViewById(R.id.iv_agree);
		btn_agree = (Button) findViewById(R.id.btn_agree);
		findViewById(R.id.ll_agree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isAgree = !isAgree;
				iv_agree.setImageResource(isAgree ? R.drawable.choice_agree : R.drawable.choice_n);
				btn_agree.setTextColor(Color.parseColor(isAgree ? "#ffffff" : "#666666"));
				btn_agree.setBackgroundResource(isAgree ? R.drawable.bg_btn_reg_agree : R.drawable.bg_btn_reg_noclick);
			}
		});
		btn_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAgree) {
					setQy();
				} else {
					ToastUtil.show(v.getContext(), "请先阅读并同意签约协议");
				}
			}
		});
	}

	/**
	 * 发出签约申请
	 */
	private void setQy() {
		dialog = ViewUtil.createLoadingDialog(this, "正在提交签约申请");
		QyReq req = new QyReq();
		req.setCitizenId(Config.phUsers.getId());
		req.setUserId(Config.phUsers.getId());
		req.setDoctorId(doctor.getId());
		req.setCitizenIdentityCard(Config.phUsers.getId_Card());
		req.setOperType("601");
		GsonServlet<QyReq, CommonRes> servlet = new GsonServlet<QyReq, CommonRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, CommonRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<QyReq, CommonRes>() {
			@Override
			public void onResponseEnd(QyReq t, CommonRes t1, boolean isSuccess, String msg, int responCode) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(QyReq t, CommonRes t1, String msg, int responCode) {
				sendBroadcast(new Intent("com.selmeria.sl.dweller.homePageActivity.update"));
				sendBroadcast(new Intent("com.selmeria.sl.dweller.DoctorListActivity"));
				testJpush();
				ToastUtil.show(ProtocolActivity.this, "签约申请已发送，请等待医生审核");
				finish();
			}

			@Override
			public void onResponseEndErr(QyReq t, CommonRes t1, String msg, int responCode) {
				ToastUtil.show(ProtocolActivity.this, msg);
			}
		});
	}

	/**
	 * 推送签约申请给医生
	 */
	private void testJpush() {
		String masterDevSecret = "YOUR_JPUSH_MASTER_SECRET";
		String appKey = "YOUR_JPUSH_APP_KEY";
		final JPushClient client = new JPushClient(masterDevSecret, appKey);
		final PushPayload.Builder builder = PushPayload.newBuilder();
		builder.setPlatform(Platform.android_ios()).setAudience(Audience.alias(doctor.getId().replace("-", "")));
		builder.setNotification(Notification.android("用户" + Config.phUsers.getName() + "申请与您签约,请及时处理",
				"三林全科医生医生版", null));
		new Thread() {
			@Override
			public void run() {
				try {
					Log.i("result", client.sendPush(builder.build()).toString());
				} catch (APIConnectionException e) {
					e.printStackTrace();
				} catch (APIRequestException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
