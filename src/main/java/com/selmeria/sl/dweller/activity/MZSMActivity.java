/*
 * Shows the disclaimer text; its back button closes the screen with a custom pair of exit
 * animations.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 免责声明
 */
public class MZSMActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mzsm_info);
		ViewUtil.initView(this, "免责声明");
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// overridePendingTransition comes right after finish so the animations apply to
				// this exit.
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
	}
}
