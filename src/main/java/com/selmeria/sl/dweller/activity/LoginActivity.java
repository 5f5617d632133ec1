/*
 * Logs the resident in with phone and password. onClick checks that both fields are non-empty, and
 * login sends an operation-type 7 UserReq to Config.url behind a loading dialog. On success the
 * returned user becomes Config.phUsers and is saved with the credentials through
 * PreferencesService, then the main screen opens. JMlogin then signs into JMessage with the phone
 * as both name and password and sets it as the JPush alias. The screen also closes when it
 * receives the broadcast action registered in onCreate.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.request.UserReq;
import com.selmeria.sl.dweller.response.UserRes;
import com.selmeria.sl.dweller.service.MyApp;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 登录：手机号与密码登录（7接口），保存用户后进入首页
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText et_login_phone;
	private EditText et_login_pwd;
	private ProgressDialog dialog;
	private PreferencesService preferencesService;

	/**
	 * Lets another component close the login screen; it is registered in onCreate and unregistered
	 * in onDestroy, so those two calls must stay paired.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ViewUtil.initView(this, "登录");
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		preferencesService = new PreferencesService(this);
		et_login_phone = (EditText) findViewById(R.id.et_login_phone);
		et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
		// Pre-fills the phone field with the login name stored by an earlier saveLoginInfo.
		et_login_phone.setText(preferencesService.getLoginInfo().get("loginName").toString());
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_regist).setOnClickListener(this);
		registerReceiver(finishReceiver, new IntentFilter("com.selmeria.sl.dweller.LoginActivity.finish"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// Only the phone is trimmed; the password is checked and sent exactly as typed.
			String phone = et_login_phone.getText().toString().trim();
			String pwd = et_login_pwd.getText().toString();
			if (phone.equals("")) {
				ToastUtil.show(this, "手机号不能为空");
			} else if (pwd.equals("")) {
				ToastUtil.show(this, "密码不能为空");
			} else {
				login(phone, pwd);
			}
			break;
		case R.id.tv_regist:
			startActivity(new Intent(this, RegisertActivity.class));
			break;
		default:
			break;
		}
	}

	private void login(final String phone, final String pwd) {
		dialog = ViewUtil.createLoadingDialog(this, "正在登录...");
		UserReq req = new UserReq();
		req.setOperType("7");
		req.setUserAccount(phone);
		req.setPwd(pwd);
		GsonServlet<UserReq, UserRes> servlet = new GsonServlet<UserReq, UserRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, UserRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserReq, UserRes>() {
			@Override
			public void onResponseEnd(UserReq commonReq, UserRes commonRes, boolean result, String errmsg,
					int responseCode) {
				// Closes the loading dialog created in login; the success and error callbacks
				// leave it alone.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(UserReq commonReq, UserRes commonRes, String errmsg, int responseCode) {
				// A success reply that carries no user is still treated as a failed login, and
				// nothing is stored.
				if (commonRes == null || commonRes.getPhUsers() == null) {
					ToastUtil.show(LoginActivity.this, "登录失败");
					return;
				}
				// Config.phUsers is the shared session that other screens test for null to decide
				// whether to send the user back to login.
				Config.phUsers = commonRes.getPhUsers();
				preferencesService.setPhUser(commonRes.getPhUsers());
				// 保存登录信息
				preferencesService.saveLoginInfo(phone, pwd, true, Config.phUsers.getId());
				preferencesService.setLogin();
				((MyApp) getApplication()).setFinish(false);
				// The IM login reports through callbacks, so the main screen is started without
				// waiting for its result.
				JMlogin(phone);
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
			}

			@Override
			public void onResponseEndErr(UserReq commonReq, UserRes commonRes, String errmsg, int responseCode) {
				ToastUtil.show(LoginActivity.this, errmsg);
			}
		});
	}

	/**
	 * 用极光登录，用户不存在时先注册
	 */
	private void JMlogin(final String username) {
		// The phone number serves as both the JMessage user name and password.
		JMessageClient.login(username, username, new BasicCallback() {
			@Override
			public void gotResult(int responseCode, String message) {
				// Code 0 means success: user info is fetched with no callback, the phone becomes
				// the push alias, and Config.isLoginJpush is set.
				if (responseCode == 0) {
					JMessageClient.getUserInfo(username, null);
					JPushInterface.setAlias(getApplicationContext(), username, null);
					Config.isLoginJpush = true;
				} else if (responseCode == 801003) {
					JMessageClient.register(username, username, new BasicCallback() {
						@Override
						public void gotResult(int responseCode, String message) {
							if (responseCode == 0) {
								JMlogin(username);
							}
						}
					});
				}
			}
		});
	}
}
