/*
 * Runs a screen where a user tips a doctor an amount from 1 to 20, paid through Alipay or WeChat
 * Pay. onCreate finds the device IP, creates the payment helpers and registers a finish broadcast,
 * then init and setListener bind the views. The amount watcher checks the amount and sets
 * isCanClick, which the reward button reads before it builds an order. On the Alipay path the
 * server signs an order, AliPay runs it, the raw result comes back through mHandler, and
 * checkResult verifies it with the server; on success it opens the success screen and pushes a
 * notification to the doctor. On the WeChat path the server returns prepay fields, which are
 * handed to the WeChat app, and back presses always go through a confirmation popup.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.api.JPushClient;
import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.push.PushResult;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.Notification;

import com.google.gson.Gson;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.ilibs.gson.GsonServlet.OnResponseEndListening;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.alipay.AliPay;
import com.selmeria.sl.dweller.alipay.PayResult;
import com.selmeria.sl.dweller.entity.JPushEntity;
import com.selmeria.sl.dweller.request.GetPayOfStatusReq;
import com.selmeria.sl.dweller.request.PaymentOrderInfoReq;
import com.selmeria.sl.dweller.response.GetPayOfStatusRes;
import com.selmeria.sl.dweller.response.PaymentOrderInfoRes;
import com.selmeria.sl.dweller.response.WXSignRes;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.Utility;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.wxpay.WXPay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds the state of one tip; the fields below are shared by the amount watcher, the order
 * callbacks and the payment result handler.
 */
public class ARewardActivity extends Activity {
	/**
	 * Broadcast action; any Intent sent with this action closes this screen through
	 * FinishBroadCast, which onCreate registers for it.
	 */
	public final static String FINISH = "com.selmeria.sl.dweller.ARewardActivity.finish";

	/**
	 * Prepay id and amount text of the latest WeChat order, written in the WeChat success
	 * callback; being static, they outlive this instance and other classes can read them. Both
	 * start empty.
	 */
	public static String PREPAYID="";
	public static String MONEY = "";
	private Button btn_reward;
	private EditText et_reward_money, et_expect;
	private LinearLayout ll_alipay, ll_wxpay;
	private IWXAPI msgApi;
	private PopupWindow popupwindow;
	/**
	 * Cleared by the amount watcher when the parsed amount is below 1 or above 20; while it is
	 * false, the reward button ignores clicks and shows no message.
	 */
	private boolean isCanClick = true;
	private TextView tv_limit, tv_money;
	/**
	 * Empty until a payment row is tapped, then "alipay" or "wxpay"; the click handler treats any
	 * non-empty value other than "alipay" as WeChat.
	 */
	private String payType = "";
	private ImageView iv_alipay, iv_wxpay;
	/**
	 * Loading dialog of the request in flight; each order or verification request replaces it, and
	 * the response callbacks dismiss it.
	 */
	private ProgressDialog dialog;
	/**
	 * Device IPv4 address in dotted form, sent as the client IP on WeChat orders; it is empty when
	 * no address was found.
	 */
	private String ip;
	private AliPay aliPay;
	/**
	 * Signature of the last Alipay order, stored by the order callback and sent back to the server
	 * in checkResult, so a verification must follow an order built in this instance.
	 */
	private String sign;
	private WXPay wxPay;
	private FinishBroadCast broadCast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_reward);
		// Created without an app id; registerApp is called with the id from the server just before
		// each WeChat payment request.
		msgApi = WXAPIFactory.createWXAPI(this, null);
		wxPay = new WXPay(this);
		// AliPay is given mHandler; handleMessage treats messages with what 1 as the pay result
		// string.
		aliPay = new AliPay(mHandler, this);
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

		// With WiFi on, the address comes from the WiFi connection; otherwise the first
		// non-loopback IPv4 address of any interface is used, for example a mobile data address.
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ip = intToIp(wifiInfo.getIpAddress());
			Log.e("wifi_ip", ip);

		} else {
			ip = getPsdnIp();
			Log.e("psdn_ip", ip);
		}
		IntentFilter intentFilter = new IntentFilter(FINISH);
		broadCast = new FinishBroadCast();
		// Registered here and unregistered in onDestroy; keep the two balanced, since
		// unregistering a receiver that was never registered throws.
		registerReceiver(broadCast, intentFilter);
		init();
	}

	/**
	 * The lowest byte becomes the first octet, so bytes are read from low to high: 0x0101A8C0
	 * gives 192.168.1.1.
	 */
	private String intToIp(int address) {
		return new StringBuilder().append(address & 0xFF).append(".")
				.append(address >> 8 & 0xFF).append(".")
				.append(address >> 16 & 0xFF).append(".")
				.append(address >> 24 & 0xFF).toString();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// Any message with what 1 must carry a String in obj, or this cast throws;
				// PayResult reads the result, memo and status from it.
				PayResult payResult = new PayResult((String) msg.obj);
				Log.e("result", "result=" + payResult.getResult());
				Log.e("result", "memo=" + payResult.getMemo());
				checkResult(payResult);
				break;
			}
			default:
				break;
			}
		}
	};
	/**
	 * 获取当前手机连接的网络的IP地址
	 * 
	 * @return IP
	 */
	public static String getPsdnIp() {
		// Returns on the first match in the order NetworkInterface lists interfaces and addresses;
		// loopback and IPv6 addresses are skipped.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception e) {
		}
		// Returned when no interface has a non-loopback IPv4 address or the enumeration throws;
		// the exception itself is swallowed.
		return "";
	}

	/**
	 * Sends the Alipay result and the stored order signature to the server and acts on the verdict
	 * it returns; with no network it only shows a toast and makes no request.
	 */
	protected void checkResult(PayResult payResult) {
		// 去服务器验证支付结果
		if (!HttpUtil.checkNet(this)) {
			ToastUtil.show(this, "请确保您的网络畅通,再重新打赏医生");
		} else {
			dialog = ViewUtil.createLoadingDialog(this, "正在获取支付结果");
			GetPayOfStatusReq req = new GetPayOfStatusReq();
			req.setMemo(payResult.getMemo());
			req.setOldSginInfo(sign);
			req.setResult(payResult.getResult());
			req.setResultStatus(payResult.getResultStatus());
			// Each server call carries its own operation code string: this one for verification,
			// 1009 for Alipay orders and 1012 for WeChat orders.
			req.setOperType("1011");
			GsonServlet<GetPayOfStatusReq, GetPayOfStatusRes> gServlet = new GsonServlet<GetPayOfStatusReq, GetPayOfStatusRes>(
					this);
			gServlet.setUrl(Config.url);
			gServlet.request(req, GetPayOfStatusRes.class);
			gServlet.setOnResponseEndListening(new OnResponseEndListening<GetPayOfStatusReq, GetPayOfStatusRes>() {

				@Override
				public void onResponseEnd(GetPayOfStatusReq request,
						GetPayOfStatusRes response, boolean flag,
						String message, int code) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}

				@Override
				public void onResponseEndErr(GetPayOfStatusReq request,
						GetPayOfStatusRes response, String message, int code) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// Code 200 on the error path means the server answered, so its message is
					// shown; any other code gets a generic failure toast.
					if (code == 200) {
						ToastUtil.show(ARewardActivity.this, message);
					} else {
						ToastUtil.show(ARewardActivity.this, "支付失败");
					}
				}

				@Override
				public void onResponseEndSuccess(GetPayOfStatusReq request,
						GetPayOfStatusRes response, String message, int code) {
					// A null response or a null type shows nothing at all.
					if (response != null && response.getType() != null) {
						String type = response.getType();
						if (type.equals("1")) {
							// 支付成功 跳转到成功页面
							startActivity(new Intent(ARewardActivity.this,
									RewardSuccessActivity.class));
							// The notification text reads the amount field, which still holds the
							// paid amount because finish runs only after this call.
							testJpush();
							finish();
						} else if (type.equals("2")) {
							ToastUtil.show(ARewardActivity.this, "用户取消支付");
						} else {
							ToastUtil.show(ARewardActivity.this, "支付失败");
						}
					}
				}
			});
		}
	}

	/**
	 * Pushes a notification to the doctor's Android and iOS devices through the JPush client,
	 * addressed by alias.
	 */
	private void testJpush() {
		String masterDevSecret = "YOUR_JPUSH_MASTER_SECRET";
		String appKey = "YOUR_JPUSH_APP_KEY";
		final JPushClient client = new JPushClient(masterDevSecret, appKey);
		final PushPayload.Builder builder = PushPayload.newBuilder();
		builder.setPlatform(Platform.android_ios());
		// The alias is the doctor id with its hyphens removed, so a1-b2 becomes a1b2;
		// Config.doctor must be set, or this throws a NullPointerException.
		builder.setAudience(Audience.alias(Config.doctor.getId().replaceAll(
				"-", "")));
		Map<String, String> extraMap = new HashMap<String, String>();
		extraMap.put("extra", "reward");
		// The message is the user's name followed by the entered amount; it is built here on the
		// UI thread because it reads the EditText.
		builder.setNotification(Notification
				.android(
						Config.phUsers.getName() + "打赏了您"
								+ et_reward_money.getText().toString() + "金豆",
						"三林全科医生医生版", extraMap));
		// Sending is network I/O, so it runs on a separate thread; failures are only printed and
		// do not affect the screen, which has already finished.
		new Thread() {

			@Override
			public void run() {
				try {
					PushPayload build = builder.build();
					PushResult sendPush = client.sendPush(build);
					Log.i("result", sendPush.toString());
				} catch (APIConnectionException e) {
					e.printStackTrace();
				} catch (APIRequestException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * Sends the same notification through the app's message server: the title and alert are
	 * encoded with Utility.encode, the entity is serialised to JSON, and the JSON goes out as a
	 * query parameter of a GET request.
	 */
	protected void sendMsg() {
		JPushEntity entity = new JPushEntity();
		// 标题
		String title = "三林全科医生医生版";
		title = Utility.encode(title);
		entity.setTitle(title);
		// 别名
		entity.setAlias(Config.doctor.getId().replaceAll("-", ""));
		// 大概内容
		String alert = Config.phUsers.getName() + "打赏了您"
				+ et_reward_money.getText().toString() + "金豆";
		alert = Utility.encode(alert);
		entity.setAlert(alert);

		Map<String, String> extraMap = new HashMap<String, String>();
		extraMap.put("extra", "reward");
		entity.setExtraMap(extraMap);

		Gson gson = new Gson();
		String json = gson.toJson(entity);
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		System.out.println("json=" + json);
		params.add(new BasicNameValuePair("json", json));
		params.add(new BasicNameValuePair("platform", "sl"));
		System.out.println("params=" + params);
		// URLEncodedUtils joins the pairs as json=...&platform=sl with UTF-8 percent-encoding, so
		// the braces and quotes of the JSON survive in the query.
		String param = URLEncodedUtils.format(params, "UTF-8");
		System.out.println("param=" + param);
		final HttpGet getMethod = new HttpGet(Config.msg_url + "/sendmsg4jpush?"
				+ param);
		System.out.println(getMethod.getURI());
		final HttpClient httpClient = new DefaultHttpClient();
		// Runs off the UI thread; only the status code is logged, and the response body is
		// ignored.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					HttpResponse response = httpClient.execute(getMethod);
					Log.i("Test", "resCode = "
							+ response.getStatusLine().getStatusCode());
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	private void init() {
		((TextView) findViewById(R.id.tv_top)).setText("打赏");
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title-bar back button opens the confirmation popup instead of closing the
				// screen.
				initPopWindow();
			}
		});
		et_reward_money = (EditText) findViewById(R.id.et_reward_money);
		et_reward_money.setHintTextColor(Color.parseColor("#cccccc"));
		tv_limit = (TextView) findViewById(R.id.tv_limit);
		ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
		ll_wxpay = (LinearLayout) findViewById(R.id.ll_wxpay);
		et_expect = (EditText) findViewById(R.id.et_expect);
		et_expect.setHintTextColor(Color.parseColor("#cccccc"));
		iv_alipay = (ImageView) findViewById(R.id.iv_alipay);
		iv_wxpay = (ImageView) findViewById(R.id.iv_wxpay);
		tv_money = (TextView) findViewById(R.id.tv_money);
		btn_reward = (Button) findViewById(R.id.btn_reward);
		setListener();
	}

	private void setListener() {
		et_reward_money.addTextChangedListener(textWatcher);
		ll_alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row records the method and swaps the check images, so only the tapped row
				// shows as checked.
				payType = "alipay";
				iv_alipay.setImageResource(R.drawable.reward_checked);
				iv_wxpay.setImageResource(R.drawable.reward_uncheck);
			}
		});

		ll_wxpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payType = "wxpay";
				iv_wxpay.setImageResource(R.drawable.reward_checked);
				iv_alipay.setImageResource(R.drawable.reward_uncheck);
			}
		});
		btn_reward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the amount is out of range, clicks do nothing.
				if (isCanClick) {
					// 如果打赏金额的输入框不为空
					if (et_reward_money.getText() != null
							&& !"".equals(et_reward_money.getText().toString())) {
						if (payType.equals("")) {
							ToastUtil.show(v.getContext(), "请选择一种支付方式");
						} else if (payType.equals("alipay")) {
							// 支付宝支付
							buildAlipayOrder(Double.valueOf(et_reward_money
									.getText().toString()));
						} else {
							// 微信支付
							buildWXPayOrder(Double.valueOf(et_reward_money
									.getText().toString()));
						}
					} else {
						ToastUtil.show(v.getContext(), "请填写打赏金额");
					}
				}
			}
		});
	}

	/**
	 * Asks the server for WeChat prepay fields, then copies them into a PayReq and hands it to the
	 * WeChat API; with no network it only shows a toast.
	 */
	protected void buildWXPayOrder(Double money) {
		if (!HttpUtil.checkNet(this)) {
			// 手机网络未连接
			ToastUtil.show(this, "请确保您的网络畅通,再重新打赏医生");
		} else {
			dialog = ViewUtil.createLoadingDialog(this, "处理中");
			PaymentOrderInfoReq req = new PaymentOrderInfoReq();
			req.setOperType("1012");
			// 金额 - 以分为单位
			req.setMoney(money * 100);
			// Taken from onCreate, so it can be an empty string.
			req.setSpbillCreateIp(ip);
			req.setProduct("打赏医生");
			req.setProductInfo("打赏医生");
			req.setPaymentMethod("1");
			// A blank message falls back to a default note; the Alipay order uses the same rule.
			if (et_expect.getText() != null
					&& !"".equals(et_expect.getText().toString())) {
				req.setContext(et_expect.getText().toString());
			} else {
				req.setContext("小小心意,不成敬意");
			}
			req.setDoctorId(Config.doctor.getId());
			req.setUserId(Config.phUsers.getId());
			req.setPhone(Config.phUsers.getUser_Account());
			req.setIdCard(Config.phUsers.getId_Card());
			GsonServlet<PaymentOrderInfoReq, WXSignRes> gServlet = new GsonServlet<PaymentOrderInfoReq, WXSignRes>(
					this);
			gServlet.setUrl(Config.url);
			gServlet.request(req, WXSignRes.class);
			gServlet.setOnResponseEndListening(new OnResponseEndListening<PaymentOrderInfoReq, WXSignRes>() {

				@Override
				public void onResponseEnd(PaymentOrderInfoReq request,
						WXSignRes response, boolean flag, String message,
						int code) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}

				}

				@Override
				public void onResponseEndErr(PaymentOrderInfoReq request,
						WXSignRes response, String message, int code) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					if (code == 200) {
						ToastUtil.show(ARewardActivity.this, message);
					} else {
						ToastUtil
								.show(ARewardActivity.this, "系统繁忙,请稍后再试");
					}
				}

				@Override
				public void onResponseEndSuccess(PaymentOrderInfoReq request,
						WXSignRes response, String message, int code) {
					// A null response shows a busy toast; otherwise the server's signed fields are
					// copied one to one into the PayReq.
					if (response != null) {
						PayReq req = new PayReq();
						req.appId = response.getAppid();
						req.partnerId = response.getPartnerid();
						req.prepayId = response.getPrepayid();
						// Stored before the request goes out, so other classes can read the prepay
						// id and amount once the WeChat app has run.
						PREPAYID = response.getPrepayid();
						MONEY = et_reward_money.getText().toString();
						req.packageValue = response.getPackageValue();
						req.nonceStr = response.getNoncestr();
						req.timeStamp = response.getTimestamp();
						req.sign = response.getSign();
						// Registering with the app id from the response has to happen before
						// sendReq, which hands the request to WeChat.
						msgApi.registerApp(response.getAppid());
						msgApi.sendReq(req);
					} else {
						ToastUtil
								.show(ARewardActivity.this, "系统繁忙,请稍后再试");
					}
				}
			});
		}
	}

	// 支付宝下单
	private void buildAlipayOrder(Double money) {
		// The server signs the order and returns the order info and its signature; both must be
		// non-empty before AliPay.pay runs, and the signature is kept in sign for checkResult.
		if (!HttpUtil.checkNet(this)) {
			// 手机网络未连接
			ToastUtil.show(this, "请确保您的网络畅通,再重新打赏医生");
		} else {
			dialog = ViewUtil.createLoadingDialog(this, "处理中");
			PaymentOrderInfoReq req = new PaymentOrderInfoReq();
			req.setOperType("1009");
			// 金额 - 以元为单位
			req.setMoney(money);
			req.setProduct("打赏");
			req.setProductInfo("打赏医生");
			req.setPaymentMethod("2");
			if (et_expect.getText() != null
					&& !"".equals(et_expect.getText().toString())) {
				req.setContext(et_expect.getText().toString());
			} else {
				req.setContext("小小心意,不成敬意");
			}
			req.setDoctorId(Config.doctor.getId());
			req.setUserId(Config.phUsers.getId());
			req.setPhone(Config.phUsers.getUser_Account());
			req.setIdCard(Config.phUsers.getId_Card());
			GsonServlet<PaymentOrderInfoReq, PaymentOrderInfoRes> gServlet = new GsonServlet<PaymentOrderInfoReq, PaymentOrderInfoRes>(
					this);
			gServlet.setUrl(Config.url);
			gServlet.request(req, PaymentOrderInfoRes.class);
			gServlet.setOnResponseEndListening(new OnResponseEndListening<PaymentOrderInfoReq, PaymentOrderInfoRes>() {

				@Override
				public void onResponseEnd(PaymentOrderInfoReq request,
						PaymentOrderInfoRes response, boolean flag,
						String message, int code) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}

				}

				@Override
				public void onResponseEndErr(PaymentOrderInfoReq request,
						PaymentOrderInfoRes response, String message, int code) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					if (code == 200) {
						ToastUtil.show(ARewardActivity.this, message);
					} else {
						ToastUtil
								.show(ARewardActivity.this, "系统繁忙,请稍后再试");
					}
				}

				@Override
				public void onResponseEndSuccess(PaymentOrderInfoReq request,
						PaymentOrderInfoRes response, String message, int code) {
					if (response != null) {
						// 获取到签好名的订单
						String orderInfo = response.getOrderInfo();
						// sign is overwritten even when orderInfo turns out empty, so a later
						// checkResult would send this value.
						sign = response.getSignOrderInfo();
						if (orderInfo != null && !"".equals(orderInfo)) {
							if (sign != null && !"".equals(sign)) {
								aliPay.pay(orderInfo, sign);
							} else {
								ToastUtil.show(ARewardActivity.this,
										"系统繁忙,请稍后再试");
							}

						} else {
							ToastUtil
									.show(ARewardActivity.this, "系统繁忙,请稍后再试");
						}
					} else {
						ToastUtil.show(ARewardActivity.this, "系统繁忙,请稍后再试");
					}
				}
			});
		}
	}

	/**
	 * 初始化popWindow
	 */
	protected void initPopWindow() {
		// Builds a new full-screen confirmation overlay on each call, and the new window replaces
		// any earlier reference in popupwindow.
		View customView = LayoutInflater.from(this).inflate(
				R.layout.reward_pb, null, false);
		// 创建PopupWindow实例
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		// 设置动画
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置背景色
		popupwindow.setBackgroundDrawable(dw);
		// 设置背景色
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(false);
		// 响应返回键必须的语句。
		popupwindow.setFocusable(true);
		// A touch that reaches the root view dismisses the popup; returning false leaves the event
		// unconsumed.
		customView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		final Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The mask keeps only the action and drops the pointer index of multi-touch
				// events.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// The text turns white while pressed and goes back to grey on release.
					bt_no.setTextColor(Color.parseColor("#FFFFFF"));
					break;
				// Releasing No dismisses the popup and closes the screen, so the tip is abandoned.
				case MotionEvent.ACTION_UP:
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
					finish();
					bt_no.setTextColor(Color.parseColor("#666666"));
					break;

				default:
					break;
				}
				return false;
			}
		});

		final Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
		bt_yes.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					bt_yes.setTextColor(Color.parseColor("#FFFFFF"));
					break;
				// Releasing Yes only dismisses the popup, and the user stays on the screen.
				case MotionEvent.ACTION_UP:
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
					bt_yes.setTextColor(Color.parseColor("#666666"));
					break;

				default:
					break;
				}
				return false;
			}
		});
		// 设置好参数之后再show
		popupwindow.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);

	}

	/**
	 * Corrects the amount after each change and mirrors it into tv_money; each setText inside runs
	 * onTextChanged again, so every rule is applied again to the corrected text.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// A second dot is removed by dropping the last character, so 1.2. becomes 1.2; this
			// relies on the new dot having been typed at the end.
			if (et_reward_money.getText().toString().indexOf(".") >= 0) {
				if (et_reward_money
						.getText()
						.toString()
						.indexOf(".",
								et_reward_money.getText().toString()
										.indexOf(".") + 1) > 0) {
					et_reward_money.setText(et_reward_money.getText()
							.toString()
							.substring(
									0,
									et_reward_money.getText().toString()
											.length() - 1));
					et_reward_money.setSelection(et_reward_money.getText()
							.toString().length());
				}
			}
			// 判断小数点后只能输入两位
			if (s.toString().contains(".")) {
				// Digits after the dot are cut to two: 12.345 has three, so it becomes 12.34.
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					et_reward_money.setText(s);
					et_reward_money.setSelection(s.length());
				}
			}
			// 如果第一位是"."
			if (s.toString().trim().substring(0).equals(".")) {
				// A lone dot becomes 0. with the cursor placed after it.
				s = "0" + s;
				et_reward_money.setText(s);
				et_reward_money.setSelection(2);
			}
			// 如果第一位是0
			if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
				// A leading zero followed by anything but a dot is cut to 0 alone, so 05 becomes
				// 0; the return skips the display update, which the call caused by setText then
				// performs.
				if (!s.toString().substring(1, 2).equals(".")) {
					et_reward_money.setText(s.subSequence(0, 1));
					et_reward_money.setSelection(1);
					return;

				} else {
					String str = et_reward_money.getText().toString();
					// 末尾是小数点时补0
					if (str.lastIndexOf(".") == str.length() - 1) {
						str = str + "0";
					}
					// Same display and range rule as below, for amounts that start with 0.; for
					// example 0.5 shows ￥0.50 in red and disables the button.
					double num = Double.parseDouble(str);
					DecimalFormat df = new DecimalFormat("#.00");
					if (num < 1) {
						tv_money.setText("￥0" + df.format(num));
					} else {
						tv_money.setText("￥" + df.format(num));
					}
					if (num > 20 || num < 1) {
						tv_money.setTextColor(Color.RED);
						tv_limit.setTextColor(Color.RED);
						btn_reward.setBackgroundResource(R.drawable.reward_btn_unclick);
						isCanClick = false;
					} else {
						tv_money.setTextColor(Color.BLACK);
						tv_limit.setTextColor(Color.parseColor("#999999"));
						btn_reward.setBackgroundResource(R.drawable.reward_btn);
						isCanClick = true;
					}
					return;
				}

			}
			// 将数值文本框输入的数值赋值到tv_money
			String str = et_reward_money.getText().toString();
			// 末尾是小数点时补0
			if (str.lastIndexOf(".") == str.length() - 1) {
				str = str + "0";
			}
			// An empty field also gets a 0 appended, because lastIndexOf returns -1, which equals
			// length - 1; clearing the box therefore shows ￥0.00 and disables the button, and 3.
			// becomes 3.0.
			double num = Double.parseDouble(str);
			// The #.00 pattern prints no zero before the dot for values under 1 (0.5 gives .50),
			// so the branch below adds the 0 itself.
			DecimalFormat df = new DecimalFormat("#.00");
			if (num < 1) {
				tv_money.setText("￥0" + df.format(num));
			} else {
				tv_money.setText("￥" + df.format(num));
			}
			// Only amounts from 1 to 20 inclusive enable the button: 1 and 20 pass, 0.99 and 20.01
			// do not.
			if (num > 20 || num < 1) {
				tv_money.setTextColor(Color.RED);
				tv_limit.setTextColor(Color.RED);
				btn_reward.setBackgroundResource(R.drawable.reward_btn_unclick);
				isCanClick = false;
			} else {
				tv_money.setTextColor(Color.BLACK);
				tv_limit.setTextColor(Color.parseColor("#999999"));
				btn_reward.setBackgroundResource(R.drawable.reward_btn);
				isCanClick = true;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * A first back press opens the confirmation popup and consumes the event; events repeated from
	 * a held key fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			initPopWindow();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lets another component close this screen by broadcasting FINISH.
	 */
	private class FinishBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registered in onCreate admits only FINISH, so this check repeats it.
			if (intent.getAction().equals(FINISH)) {
				ARewardActivity.this.finish();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in onCreate.
		unregisterReceiver(broadCast);
	}
}
