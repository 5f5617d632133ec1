/*
 * Sends the user's feedback as request type 1102. The button checks the trimmed text. submit
 * builds a suggestion from the session user's id and account, shows a loading dialog and posts the
 * request. The callbacks close the dialog, then either thank the user and close the screen or
 * report the failure.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.OpSuggest;
import com.selmeria.sl.dweller.request.MobileSuggestReq;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 意见反馈（1102接口）
 */
public class UserFeedBackActivity extends Activity {
	private EditText et_feedback;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userfeedback);
		// Runs before the session check, so the title bar is set up even when the screen then
		// closes.
		ViewUtil.initView(this, "意见反馈");
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		et_feedback = (EditText) findViewById(R.id.et_feedback);
		findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes input of only spaces count as empty, so nothing is sent.
				String content = et_feedback.getText().toString().trim();
				if (content.equals("")) {
					ToastUtil.show(UserFeedBackActivity.this, "请输入您的意见");
				} else {
					submit(content);
				}
			}
		});
	}

	private void submit(String content) {
		// Kept in a field so onResponseEnd can dismiss it.
		dialog = ViewUtil.createLoadingDialog(this, "正在提交数据...");
		OpSuggest suggest = new OpSuggest();
		suggest.setUserId(Config.phUsers.getId());
		suggest.setUserAccount(Config.phUsers.getUser_Account());
		suggest.setContent(content);
		MobileSuggestReq req = new MobileSuggestReq();
		req.setOperType("1102");
		req.setSuggest(suggest);
		GsonServlet<MobileSuggestReq, CommonRes> servlet = new GsonServlet<MobileSuggestReq, CommonRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, CommonRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileSuggestReq, CommonRes>() {
			@Override
			public void onResponseEnd(MobileSuggestReq commonReq, CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
				// Checks that the dialog is still showing before dismissing it, so a dialog
				// already closed is left alone.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(MobileSuggestReq commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				// Only error number 1 counts as accepted. Any other number in a successful reply
				// shows a failure, and the screen stays open for another try.
				if (commonRes.getErrMsgNo() == 1) {
					ToastUtil.show(UserFeedBackActivity.this, "感谢您的反馈");
					finish();
				} else {
					ToastUtil.show(UserFeedBackActivity.this, "提交失败,请稍后再试");
				}
			}

			@Override
			public void onResponseEndErr(MobileSuggestReq commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(UserFeedBackActivity.this, errmsg);
			}
		});
	}
}
