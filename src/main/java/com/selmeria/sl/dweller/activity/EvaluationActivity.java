/*
 * Lets a logged-in user rate a doctor on two star bars with optional text, sends the rating to the
 * server, then either closes or offers a reward prompt. onCreate checks the login and reads the
 * type and doctorId extras, and init wires the submit button. addEvaluation builds and sends the
 * request and handles the reply, and initPopWindow shows the reward popup only when the submitted
 * average is at least 4. The fields hold the views, loading dialog and popup that these callbacks
 * share.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.ilibs.gson.GsonServlet.OnResponseEndListening;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.request.RemarkSubmitReq;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

public class EvaluationActivity extends Activity {
	private RatingBar ratingBar_attitude;
	private RatingBar ratingBar_competence;
	private ProgressDialog pd;
	private PopupWindow popupwindow;
	private EditText et_content;
	private String doctorId;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation);
		// With no logged-in user, the screen broadcasts "finish", opens the login screen and
		// returns before init, so nothing that reads Config.phUsers runs.
		if (Config.phUsers == null) {
			ToastUtil.show(EvaluationActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(EvaluationActivity.this,
					LoginActivity.class));
			finish();
			return;
		}
		// The caller must supply the type extra, since init calls equals on it; doctorId is passed
		// through to the request unchanged.
		type = getIntent().getStringExtra("type");// type 1：日常评价；其他：预约评价
		doctorId = getIntent().getStringExtra("doctorId");
		init();
	}

	private void init() {
		et_content = (EditText) findViewById(R.id.et_content);
		// Only the exact string "1" selects the daily title and hint; any other value selects the
		// appointment wording.
		if (type.equals("1")) {
			ViewUtil.initView(this, "日常评价");
			et_content.setHint("可以对和医生的日常交流进行评价(100字以内)");
		} else {
			ViewUtil.initView(this, "预约评价");
			et_content.setHint("可以对您的预约就诊情况进行评价(100字以内)");
		}
		et_content.setHintTextColor(Color.parseColor("#cccccc"));
		ratingBar_attitude = (RatingBar) findViewById(R.id.ratingBar_attitude);
		ratingBar_competence = (RatingBar) findViewById(R.id.ratingBar_competence);
		findViewById(R.id.btn_submit).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						float attitude = ratingBar_attitude.getRating();
						float competence = ratingBar_competence.getRating();
						// A bar left at zero stars blocks submission, so both ratings are
						// required.
						if (attitude == 0 || competence == 0) {
							ToastUtil.show(v.getContext(), "评分不得低于0");
						} else {
							// The score is the mean of the two bars, e.g. 3 and 4 give 3.5.
							float sco = (attitude + competence) / 2;
							// Text is only demanded for low scores: bars of 2 and 3 average 2.5
							// and need content, while 3 and 3 average 3.0 and may be sent empty.
							if (et_content.getText().toString().equals("")
									&& sco < 3) {
								ToastUtil.show(v.getContext(), "请填写评价内容");
							} else {
								// The float is sent as text, e.g. "3.5", and the success handler
								// parses it back to choose the follow-up.
								addEvaluation(sco + "");
							}
						}
					}
				});
	}

	/**
	 * Builds a new full-screen popup on each call and shows it centred over the window's decor
	 * view.
	 */
	protected void initPopWindow() {
		// 加载popupWindow的布局文件
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.reward_pb, null, false);
		// 实例化popWindow的对象
		popupwindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		popupwindow.setBackgroundDrawable(dw);
		// This background is set last, so it is the one in effect.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(false);
		// 设置弹出窗体可获得焦点
		popupwindow.setFocusable(true);
		// Touching the popup content dismisses it and clears the field; returning false leaves the
		// event unconsumed.
		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});
		final Button bt_no = (Button) contentView.findViewById(R.id.bt_no);
		bt_no.setText("残忍拒绝");
		bt_no.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Masking keeps only the action type, so pointer index bits do not stop the cases
				// from matching.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					bt_no.setTextColor(Color.parseColor("#FFFFFF"));
					break;
				case MotionEvent.ACTION_UP:
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
					// Declining the reward closes the evaluation screen as well.
					EvaluationActivity.this.finish();
					bt_no.setTextColor(Color.parseColor("#666666"));
					break;
				default:
					break;
				}
				return false;
			}
		});
		final Button bt_yes = (Button) contentView.findViewById(R.id.bt_yes);
		bt_yes.setText("打赏!");
		bt_yes.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					bt_yes.setTextColor(Color.parseColor("#FFFFFF"));
					break;
				case MotionEvent.ACTION_UP:
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
					bt_yes.setTextColor(Color.parseColor("#666666"));
					// Accepting opens the reward screen and then closes this one.
					startActivity(new Intent(EvaluationActivity.this,
							ARewardActivity.class));
					EvaluationActivity.this.finish();
					break;
				default:
					break;
				}
				return false;
			}
		});
		TextView tv_content = (TextView) contentView
				.findViewById(R.id.tv_content);
		tv_content.setText("感谢您对医生的评价,如果对您的家庭医生服务满意,那快来打赏他吧!");
		// 显示popWindow
		// 设置layout在PopupWindow中显示的位置
		popupwindow.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * sco is the average as text; the request also carries the user id, the type, the entered text
	 * and a fixed operation type.
	 */
	protected void addEvaluation(final String sco) {
		RemarkSubmitReq rsr = new RemarkSubmitReq();
		rsr.setDocId(doctorId);
		rsr.setCitizenId(Config.phUsers.getId());
		rsr.setScore(sco);
		rsr.setType(type);
		rsr.setContext(et_content.getText().toString());
		rsr.setOperType("905");
		GsonServlet<RemarkSubmitReq, CommonRes> servlet = new GsonServlet<RemarkSubmitReq, CommonRes>(
				this);
		servlet.setUrl(Config.url);
		servlet.request(rsr, CommonRes.class);
		pd = ViewUtil.createLoadingDialog(this, "正在提交评价");
		servlet.setOnResponseEndListening(new OnResponseEndListening<RemarkSubmitReq, CommonRes>() {

			@Override
			public void onResponseEnd(RemarkSubmitReq request,
					CommonRes response, boolean success, String res, int code) {
				// The loading dialog is dismissed whenever the response ends, whatever the
				// outcome.
				if (pd != null & pd.isShowing()) {
					pd.dismiss();
				}
			}

			@Override
			public void onResponseEndErr(RemarkSubmitReq request,
					CommonRes response, String res, int code) {
				if (pd != null & pd.isShowing()) {
					pd.dismiss();
				}
				ToastUtil.show(EvaluationActivity.this, "系统繁忙,请稍后再试");
			}

			@Override
			public void onResponseEndSuccess(RemarkSubmitReq request,
					CommonRes response, String res, int code) {
				// An error number of 0 counts as accepted; the two broadcasts ask the doctor
				// detail and home screens to refresh.
				if (response != null && response.getErrMsgNo() == 0) {
					sendBroadcast(new Intent(
							"com.selmeria.sl.dweller.DoctorInfoActivity.update"));
					sendBroadcast(new Intent(
							"com.selmeria.sl.dweller.homePageActivity.update"));
					// A score of "4.5" brings up the reward popup, while "3.5" shows a thank-you
					// toast and closes the screen.
					if (Float.parseFloat(sco) >= 4) {
						initPopWindow();
					} else {
						ToastUtil.show(EvaluationActivity.this, "评价提交成功,谢谢您的评价");
						finish();
					}
				} else {
					ToastUtil.show(EvaluationActivity.this, "系统繁忙,请稍后再试");
				}
			}
		});
	}

}
