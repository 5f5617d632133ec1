package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 打赏成功：可查看打赏记录，或返回
 */
public class RewardSuccessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_success);
		ViewUtil.initView(this, "打赏成功");
		findViewById(R.id.btn_record).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RewardSuccessActivity.this, ARewardRecordActivity.class));
				finish();
			}
		});
		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
