/*
 * Inputs come from static fields, not from the Intent: ARewardActivity.PREPAYID and MONEY for the
 * check and the text, and Config.doctor and Config.phUsers for the push. All of these must be set
 * before this screen opens. The status request starts in onCreate, and its reply arrives through
 * the listener, which fills tv_result and may open the next screen.
 */
package com.selmeria.sl.dweller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.api.JPushClient;
import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.Notification;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.activity.ARewardActivity;
import com.selmeria.sl.dweller.activity.RewardSuccessActivity;
import com.selmeria.sl.dweller.request.WXPayStatusTypeReq;
import com.selmeria.sl.dweller.response.GetPayOfStatusRes;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付结果页：微信付款后回到这里。向服务器核对预支付单 ARewardActivity.PREPAYID 的状态（40403），
 * 已支付则关闭打赏页、打开打赏成功页并推送给医生；未支付则显示结果，打赏页留着。
 */
public class WXPayEntryActivity extends Activity {
	/**
	 * Filled only by the reply callbacks, so it keeps its layout text until the server answers.
	 */
	private TextView tv_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		ViewUtil.initView(this, "支付结果");
		tv_result = (TextView) findViewById(R.id.tv_result);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		checkStatus();
	}

	private void checkStatus() {
		WXPayStatusTypeReq req = new WXPayStatusTypeReq();
		req.setPrepaiyId(ARewardActivity.PREPAYID);
		req.setOperType("40403");
		GsonServlet<WXPayStatusTypeReq, GetPayOfStatusRes> servlet = new GsonServlet<WXPayStatusTypeReq, GetPayOfStatusRes>(
				this);
		servlet.setUrl(Config.url);
		servlet.request(req, GetPayOfStatusRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<WXPayStatusTypeReq, GetPayOfStatusRes>() {
			@Override
			public void onResponseEnd(WXPayStatusTypeReq request, GetPayOfStatusRes response, boolean flag,
					String message, int code) {
			}

			@Override
			public void onResponseEndSuccess(WXPayStatusTypeReq request, GetPayOfStatusRes response, String message,
					int code) {
				// The type is compared as a string. "1" leads to the paid branch, "2" to the
				// cancelled text, and anything else, including null, to the failure text.
				if ("1".equals(response.getType())) {
					tv_result.setText("打赏成功 ￥" + ARewardActivity.MONEY);
					// This broadcast is what closes the reward screen; it goes out before the
					// success screen starts.
					sendBroadcast(new Intent(ARewardActivity.FINISH));
					startActivity(new Intent(WXPayEntryActivity.this, RewardSuccessActivity.class));
					testJpush();
					finish();
				} else if ("2".equals(response.getType())) {
					tv_result.setText("支付未完成,您已取消支付");
				} else {
					tv_result.setText("支付失败");
				}
			}

			@Override
			public void onResponseEndErr(WXPayStatusTypeReq request, GetPayOfStatusRes response, String message,
					int code) {
				// With code 200 the server's own message is shown; any other code shows the
				// generic busy text.
				tv_result.setText(code == 200 ? message : "系统繁忙,请稍后再试");
			}
		});
	}

	/**
	 * 推送打赏通知给医生
	 */
	private void testJpush() {
		final JPushClient client = new JPushClient("YOUR_JPUSH_MASTER_SECRET", "YOUR_JPUSH_APP_KEY");
		final PushPayload.Builder builder = PushPayload.newBuilder();
		builder.setPlatform(Platform.android_ios());
		// Targets the alias made from the doctor's id with dashes removed. Example: id a-b-c gives
		// alias abc.
		builder.setAudience(Audience.alias(Config.doctor.getId().replaceAll("-", "")));
		Map<String, String> extraMap = new HashMap<String, String>();
		extraMap.put("extra", "reward");
		// The text joins the resident's name and the amount, and the extra map tags the
		// notification with extra=reward.
		builder.setNotification(Notification.android(Config.phUsers.getName() + "打赏了您" + ARewardActivity.MONEY
				+ "金豆", "三林全科医生医生版", extraMap));
		// sendPush blocks on the network, so it runs on a new thread. Failures are only logged,
		// and finish does not wait for the send.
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
