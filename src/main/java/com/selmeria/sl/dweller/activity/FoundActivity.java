/*
 * Builds the service tab, which sets the top title and wires two rows. Tapping the pharmacist row
 * opens MyPharmacistActivity. Tapping the nurse row only shows a not-yet-available toast.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ToastUtil;

/**
 * 服务
 * 
 */
public class FoundActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found);
		initView();
	}

	private void initView() {
		// top中间的标题
		TextView tv_top = (TextView) findViewById(R.id.tv_top);
		tv_top.setText("服务");

		// 我的药师
		findViewById(R.id.ll_pharmacist).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(FoundActivity.this,
								MyPharmacistActivity.class));
					}
				});
		// 未开放
		// 我的护理师
		findViewById(R.id.ll_hulishi).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The nurse row leads to no screen; each tap only shows this toast.
						ToastUtil.show(v.getContext(), "暂未开放,敬请期待!");
					}
				});
	}
}
