/*
 * Provides two UI helpers. The first is a progress dialog that shows immediately and can be
 * cancelled with the back key. The second finds R.id.tv_top and R.id.btn_back in the activity's
 * current layout, sets the title, and makes the back button finish the activity. Views missing
 * from the layout are skipped, so it must run after setContentView; called earlier, both lookups
 * return null and nothing changes.
 */
package com.selmeria.sl.dweller.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;

public class ViewUtil {

	/**
	 * 显示一个等待对话框并返回它
	 */
	public static ProgressDialog createLoadingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(true);
		dialog.show();
		// The dialog is returned so the caller can dismiss it when the work finishes.
		return dialog;
	}

	/**
	 * 标题栏：标题文字与返回按钮
	 */
	public static void initView(final Activity activity, String title) {
		TextView tv_top = (TextView) activity.findViewById(R.id.tv_top);
		if (tv_top != null) {
			tv_top.setText(title);
		}
		Button btn_back = (Button) activity.findViewById(R.id.btn_back);
		if (btn_back != null) {
			btn_back.setVisibility(View.VISIBLE);
			btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
	}
}
