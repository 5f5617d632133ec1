/*
 * Routes at launch: with a saved login flag and a stored user, it restores the session into
 * Config.phUsers and opens the main screen; otherwise it opens login.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.PhUser;
import com.selmeria.sl.dweller.service.PreferencesService;

/**
 * 启动页：本地保存了登录用户则进入首页，否则进入登录
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		PreferencesService preferencesService = new PreferencesService(this);
		PhUser user = preferencesService.getPhUser();
		if (preferencesService.getIsLogin() && user != null) {
			// Screens such as the report, guide and feedback pages treat a null Config.phUsers as
			// an expired login, so this must be set before MainActivity starts.
			Config.phUsers = user;
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		// Finishing removes the splash screen from the back stack.
		finish();
	}
}
