/*
 * Lets the logged-in user change their password. The save button checks the three fields locally,
 * and only then does modifyPwd send the old and new password with the user's ID. When the reply's
 * error number is 1, the new password is stored through PreferencesService with the account and
 * user ID, so saved logins keep working, and the page closes.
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
import com.selmeria.sl.dweller.request.UserPwdModifyReq;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 修改密码（1101接口），成功后重新保存登录密码
 */
public class EditPassWordActivity extends Activity {
	private EditText et_old_pwd;
	private EditText et_new_pwd;
	private EditText et_re_pwd;
	private ProgressDialog dialog;
	private PreferencesService preferencesService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_password);
		ViewUtil.initView(this, "修改密码");
		// With no logged-in user there is no ID to send, so the page opens login and closes.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		preferencesService = new PreferencesService(this);
		et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_re_pwd = (EditText) findViewById(R.id.et_re_pwd);
		findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldPwd = et_old_pwd.getText().toString();
				String newPwd = et_new_pwd.getText().toString();
				String rePwd = et_re_pwd.getText().toString();
				// Checks run in order and stop at the first failure: empty old password, a new
				// password under 6 characters, then a mismatch with the repeat field. For example,
				// "abc12" in both fields fails on length.
				if (oldPwd.equals("")) {
					ToastUtil.show(EditPassWordActivity.this, "请输入原密码");
				} else if (newPwd.length() < 6) {
					ToastUtil.show(EditPassWordActivity.this, "新密码不能少于6位");
				} else if (!newPwd.equals(rePwd)) {
					ToastUtil.show(EditPassWordActivity.this, "两次密码输入不一致,请重新输入");
				} else {
					modifyPwd(oldPwd, newPwd);
				}
			}
		});
	}

	/**
	 * newPwd is final because the response callback stores it after the change succeeds.
	 */
	private void modifyPwd(String oldPwd, final String newPwd) {
		dialog = ViewUtil.createLoadingDialog(this, "正在提交数据...");
		UserPwdModifyReq req = new UserPwdModifyReq();
		req.setOperType("1101");
		req.setUserId(Config.phUsers.getId());
		req.setPwd(oldPwd);
		req.setNewPwd(newPwd);
		GsonServlet<UserPwdModifyReq, CommonRes> servlet = new GsonServlet<UserPwdModifyReq, CommonRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, CommonRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserPwdModifyReq, CommonRes>() {
			@Override
			public void onResponseEnd(UserPwdModifyReq commonReq, CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
				// Closes the loading dialog shown while the request runs.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(UserPwdModifyReq commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				// Only error number 1 counts as success; any other value on a successful reply is
				// reported as a failure and the page stays open.
				if (commonRes.getErrMsgNo() == 1) {
					// 重新保存登录密码
					preferencesService.saveLoginInfo(Config.phUsers.getUser_Account(), newPwd, true,
							Config.phUsers.getId());
					ToastUtil.show(EditPassWordActivity.this, "密码修改成功");
					finish();
				} else {
					ToastUtil.show(EditPassWordActivity.this, "密码修改失败,请稍后再试");
				}
			}

			@Override
			public void onResponseEndErr(UserPwdModifyReq commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				// Transport or server errors show the message passed to the callback.
				ToastUtil.show(EditPassWordActivity.this, errmsg);
			}
		});
	}
}
