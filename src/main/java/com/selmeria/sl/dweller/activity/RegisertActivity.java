/*
 * Runs a two-step phone registration. In the first step the user proves a phone number with a
 * six-digit code that this activity generates, sends by SMS and keeps in randomNum. The second
 * step takes a password and submits the registration. The single bt_regist button drives both
 * steps and tells them apart by its label, which changes once the code matches. A Handler runs the
 * 60-second countdown on the send button and also receives the HTTP reply of regisertHealth. After
 * registration succeeds, the new account is logged in at once, stored in Config and
 * PreferencesService, and the flow moves on to PerfectInformationActivity.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.PushMsgInfo;
import com.selmeria.sl.dweller.entity.THealthEmployee;
import com.selmeria.sl.dweller.request.PushMsgReq;
import com.selmeria.sl.dweller.request.UserRegisterReq;
import com.selmeria.sl.dweller.request.UserReq;
import com.selmeria.sl.dweller.response.CommonResponse;
import com.selmeria.sl.dweller.response.THealthEmployeeRes;
import com.selmeria.sl.dweller.response.UserRegisterRes;
import com.selmeria.sl.dweller.response.UserRes;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang.RandomStringUtils;

@ContentView(R.layout.regist)
public class RegisertActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so the employee parsed from the what-200 reply stays readable from other classes
	 * after this activity ends. It is only set when that reply carries an empty msg.
	 */
	public static THealthEmployee employee;
	private int index = 1;
	private String tice = "";
	private List<String> uNameList = new ArrayList<String>();
	@ViewInject(R.id.et_regist_password)
	EditText et_regist_password;
	@ViewInject(R.id.bt_regist)
	Button bt_regist;
	@ViewInject(R.id.et_regist_phone)
	EditText et_regist_phone;
	@ViewInject(R.id.et_regist_repwd)
	EditText et_regist_repwd;

	@ViewInject(R.id.iv_back)
	ImageView iv_back;
	/*******计时器********/
	private Button btn_getSmsc;
	private Timer timer;
	/**
	 * Seconds left in the countdown. handleMessage shows this value and decrements it on each
	 * tick, then resets it to 60 once it reaches 0.
	 */
	private int time = 60;

	/********* 发短信*************/
	private Boolean isSendSms = false;
	private static final int TIMING_OVER = 0;
	private static final int TIMING_PROCESS = 1;
	/**
	 * Length of the verification code built in sendSms.
	 */
	private static final int NUM_COUNT = 6;
	private String sex = "000";
	/**
	 * Becomes true only when the what-200 reply yields a non-null employee.
	 */
	private boolean isCanClick = false;
	@ViewInject(R.id.ll_pwd)
	LinearLayout ll_pwd;
	@ViewInject(R.id.ll_phone)
	LinearLayout ll_phone;
	private EditText et_sms;
	private String verifyCode;//验证码
	/**
	 * Holds the code generated by sendSms, which is compared with what the user types. It stays
	 * null until the first send, so the next step is refused until a code has been sent.
	 */
	private String randomNum;//随机数
	private String codeStr = "";
	/**
	 * The number the last code went to. The next step requires the phone field to still equal it,
	 * so a number changed after sending is rejected.
	 */
	private String phoneNum;
	/**
	 * Reposts itself one second ahead before it sends its message, so ticks continue until
	 * TIMING_OVER removes the pending post. Starting from 60, the button reads 60s, 59s, down to
	 * 1s over sixty ticks, and the next tick finds 0 and sends TIMING_OVER.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			handler.postDelayed(this, 1000);
			Message msg = new Message();
			if (time == 0) {
				msg.what = TIMING_OVER;
			} else {
				msg.what = TIMING_PROCESS;
			}
			handler.sendMessage(msg);
		}
	};
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Values 0 and 1 come from the countdown Runnable. 200 is the code regisertHealth
			// hands to HttpUtil for its reply.
			switch (msg.what) {
			/*****计时器****/
			case TIMING_OVER:
				btn_getSmsc.setClickable(true);
				// Removing the pending repost stops the ticks, and resetting time lets the next
				// send start a fresh minute.
				handler.removeCallbacks(runnable);
				time = 60;
				btn_getSmsc.setText("点此发送");
				break;
			case TIMING_PROCESS:
				btn_getSmsc.setText((time--) + "s");
				break;
			case 200:
				CommonResponse res = (CommonResponse) msg.obj;
				// An error reply, a null result, an empty result or "{}" leaves employee and
				// isCanClick unchanged.
				if (!res.isErr()) {
					String result = res.getResult();
					if (result != null && !result.equals("{}")
							&& !result.equals("")) {
						THealthEmployeeRes userRes = new Gson().fromJson(
								result, THealthEmployeeRes.class);
						if (userRes.getMsg() == null
								|| userRes.getMsg().equals("")) {
							employee = userRes.getUser();
							if (employee != null) {
								isCanClick = true;
							}

						}

					}
				}

				break;

			}
		}

	};

	private InputMethodManager manager;
	private ProgressDialog dialog = null;
	private PreferencesService preferencesService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		btn_getSmsc = (Button) findViewById(R.id.btn_getSmsc);
		preferencesService = new PreferencesService(this);

		bt_regist.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		btn_getSmsc.setOnClickListener(this);
		et_sms = (EditText) findViewById(R.id.et_sms);
		et_regist_phone.setHint("手机号");
 		et_regist_phone.setHintTextColor(Color.parseColor("#ffffff"));//设置edittext hint color
 		et_sms.setHint("验证码");
 		et_sms.setHintTextColor(Color.parseColor("#ffffff"));//设置edittext hint color
 		et_regist_password.setHintTextColor(Color.parseColor("#ffffff"));//设置edittext hint color
 		et_regist_repwd.setHintTextColor(Color.parseColor("#ffffff"));//设置edittext hint color

	}

	/**
	 * Sends a type-444 request built from the phone field to Config.hut_Url. The reply arrives
	 * later on handler as message 200.
	 */
	private void regisertHealth() {
		String url = Config.hut_Url+"?";
		// 设置参数
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("gson", "{mobile:"+et_regist_phone.getText().toString()+",code:778854321}");
		parameter.put("type", "444");

		HttpUtil.httpRequest(parameter, url, handler, 200);

	}

	
	// 提交新用户注册
	private void registUser(final String user_phone, final String user_pwd) {
		// Submits the account and password. onResponseEnd closes this dialog, and on success the
		// user id from the reply is passed to queryLoginData, which signs in with the same phone
		// and password.
		dialog = ViewUtil.createLoadingDialog(this, "正在提交数据...");
		UserRegisterReq userRegisterReq = new UserRegisterReq();
		userRegisterReq.setUserAccount(user_phone);// 用户账号
		userRegisterReq.setPwd(user_pwd);// 用户密码
		userRegisterReq.setHospId("");// 医院ID
		userRegisterReq.setOperType("10");

		GsonServlet<UserRegisterReq, UserRegisterRes> gsonServlet = new GsonServlet<UserRegisterReq, UserRegisterRes>(
				this);
		gsonServlet.setUrl(Config.url);
		gsonServlet.request(userRegisterReq, UserRegisterRes.class);

		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserRegisterReq, UserRegisterRes>() {

					@Override
					public void onResponseEnd(UserRegisterReq commonReq,
							UserRegisterRes commonRes, boolean result,
							String errmsg, int responseCode) {

						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}

					}

					@Override
					public void onResponseEndSuccess(UserRegisterReq commonReq,
							UserRegisterRes commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							String use_id = commonRes.getUserId();
							queryLoginData(user_phone, user_pwd, use_id);
						}
					}

					@Override
					public void onResponseEndErr(UserRegisterReq commonReq,
							UserRegisterRes commonRes, String errmsg,
							int responseCode) {
						// Errors are only shown when the response code is 200. Other failures end
						// with just the dialog closing.
						if (responseCode == 200) {
							ToastUtil.show(RegisertActivity.this, errmsg);
						}

					}
				});
	}

	// 注册成功之后立即登录
	private void queryLoginData(final String user_name, final String pwd,
			final String use_id) {
		// Overwrites the dialog field, so onResponseEnd below and JMlogin both dismiss this login
		// dialog.
		dialog = ViewUtil.createLoadingDialog(this, "正在登录...");
		UserReq parama = new UserReq();
		parama.setOperType("7");
		parama.setUserAccount(user_name);
		parama.setPwd(pwd);

		GsonServlet<UserReq, UserRes> gServlet = new GsonServlet<UserReq, UserRes>(
				this);
		gServlet.setUrl(Config.url);
		gServlet.request(parama, UserRes.class);

		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserReq, UserRes>() {

			@Override
			public void onResponseEnd(UserReq commonReq, UserRes commonRes, boolean result,
					String errmsg, int responseCode) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

			}

			@Override
			public void onResponseEndErr(UserReq commonReq, UserRes commonRes,
					String errmsg, int responseCode) {
				Toast.makeText(getApplicationContext(), errmsg,
						Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onResponseEndSuccess(UserReq commonReq, UserRes commonRes,
					String errmsg, int responseCode) {
				if (commonRes != null) {

					// The login reply's user takes the id from the registration reply. It is kept
					// in Config.phUsers, which screens such as QuestionResultActivity check for a
					// live session, and is also saved to preferences together with the credentials
					// and the login flag.
					Config.phUsers = commonRes.getPhUsers();
					Config.phUsers.setId(use_id);
					preferencesService.setPhUser(commonRes.getPhUsers());

					// 保存登录信息
					preferencesService.saveLoginInfo(user_name, pwd, true,
							use_id);
					preferencesService.setLogin();

					startActivity(new Intent(RegisertActivity.this,
							PerfectInformationActivity.class));
					sendBroadcast(new Intent(
							"com.selmeria.sl.dweller.LoginActivity.finish"));
					finish();
				}

			}
		});

	}
	
	/**
	 * Runs JMlogin off the UI thread. JMlogin's callback switches back to the UI thread by itself.
	 */
	protected void loginJPush(final String username) {
		new Thread(){
			
			@Override
			public void run() {
				JMlogin(username);
			}
		}.start();
		

	}

	@Override
	public void onClick(View v) {// 注册激活
		switch (v.getId()) {
		// Back goes to LoginActivity rather than just finishing.
		case R.id.iv_back:
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		case R.id.btn_getSmsc:
			// 发短信验证手机号
			 phoneNum = et_regist_phone.getText().toString();
			if (phoneNum == null || phoneNum.equals("")) {
				
					ToastUtil.show(this, "手机不能为空");

				
				return;
			} else {
				if (IDCardUtil.isMobileNO(phoneNum)) {
					// Starts the countdown at once and disables the button until TIMING_OVER
					// enables it again. This only happens for a number that passes isMobileNO.
					handler.postDelayed(runnable, 0);
					btn_getSmsc.setClickable(false);
					sendSms(phoneNum);
				}else{
					ToastUtil.show(this, "您输入的手机号码无效");					
				}

			}

			break;
		case R.id.bt_regist:
			
			// The button label selects the step. The label "下一步" validates the phone number and
			// the code. Any other label validates the passwords and registers.
			if (bt_regist.getText().toString().equals("下一步")) {
				String user_phone = et_regist_phone.getText().toString();
				String verifyCode = et_sms.getText().toString();
				if (user_phone == null || user_phone.equals("")) {

					ToastUtil.show(this, "手机号码不能为空");

					return;
				} else {
					// 判断是否为手机号
					if (IDCardUtil.isMobileNO(user_phone)) {
						et_regist_phone.setBackgroundDrawable(null);
	 					// The checks run in this order: a code must have been sent, one must be
	 					// typed, it must equal randomNum, and the phone field must equal phoneNum.
	 					if (randomNum == null || randomNum.equals("")  ) {
	 						ToastUtil.show(this, "请先进行手机短信验证");
	 						return;
	 					}
	 					if (verifyCode == null || verifyCode.equals("")) {
	 						ToastUtil.show(this, "请输入验证码");
	 						return;
	 					}
	 					// 判断验证码是否正确
						if (!verifyCode.equals(randomNum)) {
	 						ToastUtil.show(this, "短信验证码错误");
	 						return;
	 					}
	 					// 判断是否为同一个手机
	 					if (!user_phone.equals(phoneNum)) {
	 						ToastUtil.show(this, "手机号不一致");
	 						return;
	 					}
						
						
						// Swaps the phone panel for the password panel and relabels the button, so
						// later clicks take the password branch.
						ll_phone.setVisibility(View.GONE);
						ll_pwd.setVisibility(View.VISIBLE);
						bt_regist.setText("完成注册");
						return;
					} else {
						ToastUtil.show(this, "您输入的手机号码无效");
						return;
					}
				}

			} else {
				String user_pwd = et_regist_password.getText().toString();
				String user_repwd = et_regist_repwd.getText().toString();
				if (user_pwd != null && !user_pwd.equals("")) {
					// Passwords shorter than six characters are refused. For example, "abc12"
					// fails, while "abc123" goes on to the confirmation check.
					if (user_pwd.length() < 6) {
						ToastUtil.show(this, "请输入有效密码");
					 
						return;
					}
					if (user_repwd != null && !user_repwd.equals("")) {
						// The phone number sent for registration is read from the field again, and
						// step one checked it against phoneNum.
						if (user_repwd.equals(user_pwd)) {
							// 提交用户注册信息
							registUser(et_regist_phone.getText().toString(),
									user_pwd);

						} else {
	 						ToastUtil.show(this, "两次密码输入不一致,请重新输入");
							
							return;
						}
					} else {
 						ToastUtil.show(this, "请再次输入密码");   
						return;
					}
				} else {
 					ToastUtil.show(this, "用户密码不能为空");
					return;
				}

			}
			break;
		}

	}

	/**
	 * 发短信
	 * 
	 * @param phoneNum 手机号码
	 */
	private void sendSms(String phoneNum) {
		// Draws six characters from SecureRandom with letters off and numbers on. Start and end of
		// 0 select the full character range, so the result is digits only. Each send replaces the
		// previous code.
		randomNum = RandomStringUtils.random(NUM_COUNT, 0, 0, false, true, null, new SecureRandom());
		PushMsgReq smsreq=new PushMsgReq();
		List<PushMsgInfo> infos=new ArrayList<PushMsgInfo>();
		PushMsgInfo info=new PushMsgInfo();
		info.setVerifyCode(randomNum);
		info.setHzsjh(phoneNum);
		infos.add(info);
		smsreq.setOperType("4022");
		smsreq.setResources(infos);
		
		GsonServlet<PushMsgReq, CommonRes> gsonServlet = new GsonServlet<PushMsgReq, CommonRes>(
				this);
		gsonServlet.setUrl(Config.url);
		gsonServlet.request(smsreq, CommonRes.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PushMsgReq, CommonRes>() {
			@Override
			public void onResponseEnd(PushMsgReq commonReq,
					CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
				
			}

			@Override
			public void onResponseEndSuccess(PushMsgReq commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				if(commonRes!=null){
					// An error number of 0 is reported as sent. A null reply shows nothing.
					if (commonRes.getErrMsgNo()==0) {
						ToastUtil.show(RegisertActivity.this, "发送成功，请注意查收");
					}else{
						ToastUtil.show(RegisertActivity.this, "发送失败，请重试！");
					}
				}
				
			}

			@Override
			public void onResponseEndErr(PushMsgReq commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				ToastUtil.show(RegisertActivity.this, errmsg);
			}
		});

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch on the activity's own surface hides the soft keyboard of the focused field, and
		// the event still goes on to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	
	
	/**
	 * 用极光注册用户名和密码
	 */
	private void JMRegister(final String username){
		Log.i("into->JmRegister", "yes");
		// Uses the username as the password too. On code 0 the callback, back on the UI thread,
		// logs in through JMlogin.
		JMessageClient.register(username, username, new BasicCallback() {
			
			@Override
			public void gotResult(final int responseCode, final String message) {
				RegisertActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (responseCode == 0) {
							JMlogin(username);
						}
					}
				});
			}
		});
	}
	
	/**
	 * 用极光登录，用户不存在时先注册
	 */
	private void JMlogin(final String username){
		Log.i("into->Jmlogin", "yes");
		// Also uses the username as the password. Code 0 sets the push alias and marks
		// Config.isLoginJpush. Code 801003 calls JMRegister, whose success calls JMlogin again.
		// Other codes are only logged.
		JMessageClient.login(username, username, new BasicCallback() {
			
			@Override
			public void gotResult(final int responseCode, final String message) {
				RegisertActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
							Log.i("JMlogin", message+"---"+responseCode);
						 // Closes whichever loading dialog the field currently holds.
						 if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							if (responseCode == 0) {
								JMessageClient.getUserInfo(username, null);     
								JPushInterface.setAlias(RegisertActivity.this, username, null);
								Log.i("JMlogin", "Success");
								Config.isLoginJpush=true;
							}else if (responseCode == 801003) {
								JMRegister(username);
							}
					}
				});
				
			}
		});
	}
	
}
