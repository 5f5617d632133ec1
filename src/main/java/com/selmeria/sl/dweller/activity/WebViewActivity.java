/*
 * Shows the page named by the url extra in a WebView, with the title extra in the title bar (empty
 * when absent).
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 网页：显示 extra url 的页面，标题为 extra title
 */
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		String title = getIntent().getStringExtra("title");
		ViewUtil.initView(this, title == null ? "" : title);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// With no url extra, the WebView stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
