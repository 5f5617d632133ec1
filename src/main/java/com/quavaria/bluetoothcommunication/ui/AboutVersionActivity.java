/*
 * Shows one of two bundled HTML pages in a WebView, picked by the integer "flag" extra: 1 loads
 * the about page and 2 the guide. Any other value, including the default 0 when the extra is
 * missing, loads nothing, yet the title and the view hiding below still run.
 */
package com.quavaria.bluetoothcommunication.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ViewUtil;

public class AboutVersionActivity extends Activity{
	private WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_reward_record);
		int flag=getIntent().getIntExtra("flag", 0);
		Log.v("liujw", "##############flag "+flag);
		if(flag==1){
			mWebView=(WebView) findViewById(R.id.decode_succeeded);
			mWebView.loadUrl("file:///android_res/raw/about.html");
		}else if(flag==2){
			mWebView=(WebView) findViewById(R.id.decode_succeeded);
			mWebView.loadUrl("file:///android_res/raw/guild.html");
		}
		// a_reward_record is shared with the reward records page: show only the title bar and the page
		ViewUtil.initView(this, flag == 2 ? "使用指南" : "关于");
		// Looks the WebView up again instead of using mWebView, which is still null when flag is
		// neither 1 nor 2.
		ViewGroup root = (ViewGroup) findViewById(R.id.decode_succeeded).getParent();
		// Starting at 1 leaves the first child as it is; every later sibling except the WebView is
		// hidden.
		for (int i = 1; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			child.setVisibility(child.getId() == R.id.decode_succeeded ? View.VISIBLE : View.GONE);
		}
		
	}
}
