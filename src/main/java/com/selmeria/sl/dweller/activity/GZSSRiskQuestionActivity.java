/*
 * Runs an osteoporosis risk questionnaire. onCreate shows the age derived from the ID card and
 * hides questions by sex. check reads the weight and every visible answer into a request, and
 * submit posts it. On success it opens QuestionResultActivity with the returned danger type, risk
 * level and topic result, then closes itself.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.request.THealthGzssTestValuesReq;
import com.selmeria.sl.dweller.response.THealthGzssTestValuesRes;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 骨质疏松风险自测问卷：体重与十个是否问题（女士回答第8、9题，男士回答第10题），
 * 提交后（50013接口）显示问卷结果，并让骨质疏松页面回来时重新查询
 */
public class GZSSRiskQuestionActivity extends Activity {

	/**
	 * GROUPS, YES and TITLES are parallel arrays: index i holds question i+1's radio group, its
	 * yes button and its title, and answer and onCreate index them together.
	 */
	private static final int[] GROUPS = { R.id.rg_q1, R.id.rg_q2, R.id.rg_q3, R.id.rg_q4, R.id.rg_q5, R.id.rg_q6,
			R.id.rg_q7, R.id.rg_q8, R.id.rg_q9, R.id.rg_q10 };
	private static final int[] YES = { R.id.rb_q1_yes, R.id.rb_q2_yes, R.id.rb_q3_yes, R.id.rb_q4_yes,
			R.id.rb_q5_yes, R.id.rb_q6_yes, R.id.rb_q7_yes, R.id.rb_q8_yes, R.id.rb_q9_yes, R.id.rb_q10_yes };
	private static final int[] TITLES = { R.id.tv_q1, R.id.tv_q2, R.id.tv_q3, R.id.tv_q4, R.id.tv_q5, R.id.tv_q6,
			R.id.tv_q7, R.id.tv_q8, R.id.tv_q9, R.id.tv_q10 };

	private EditText et_weight;
	private int age;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gzss_risk_questionnaire);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "骨质疏松风险自测");
		et_weight = (EditText) findViewById(R.id.et_weight);
		age = IDCardUtil.getAgeByIdCard(Config.phUsers.getId_Card());
		((TextView) findViewById(R.id.tv_age)).setText("年龄：" + age + "岁");
		// 女士不回答第10题，男士不回答第8、9题
		boolean man = Config.man.equals(Config.phUsers.getSex());
		// Indices 7 to 9 are questions 8 to 10. shown is true when man equals (i == 9). For a man,
		// i=7 and i=8 give false and are hidden, while i=9 gives true; for a woman it is the
		// reverse.
		for (int i = 7; i < 10; i++) {
			boolean shown = man == (i == 9);
			findViewById(TITLES[i]).setVisibility(shown ? View.VISIBLE : View.GONE);
			findViewById(GROUPS[i]).setVisibility(shown ? View.VISIBLE : View.GONE);
		}
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				THealthGzssTestValuesReq req = check();
				if (req != null) {
					submit(req);
				}
			}
		});
	}

	/** 第 i 题的回答："1" 是，"2" 否，未显示的题为 null，未回答的题为 "" */
	private String answer(int i) {
		RadioGroup group = (RadioGroup) findViewById(GROUPS[i]);
		// A hidden question answers null, which check lets through and submits as null for that
		// field.
		if (group.getVisibility() != View.VISIBLE) {
			return null;
		}
		int checked = group.getCheckedRadioButtonId();
		// -1 is RadioGroup's id for no selection.
		return checked == -1 ? "" : (checked == YES[i] ? "1" : "2");
	}

	/** 检查体重与每道显示的题都已回答，返回要提交的请求；有缺项时提示第一个并返回 null */
	private THealthGzssTestValuesReq check() {
		String weightText = et_weight.getText().toString().trim();
		double weight;
		try {
			weight = Double.parseDouble(weightText);
		} catch (NumberFormatException e) {
			// Non-numeric text counts as 0, so it gets the same prompt as an empty or non-positive
			// weight.
			weight = 0;
		}
		if (weight <= 0) {
			ToastUtil.show(this, "请输入您的体重");
			return null;
		}
		String[] answers = new String[GROUPS.length];
		for (int i = 0; i < GROUPS.length; i++) {
			answers[i] = answer(i);
			// Only "" stops the check, so the null answers of hidden questions pass. The first
			// unanswered visible question is named; for example, an empty group at i=3 gives
			// "请回答第4题".
			if ("".equals(answers[i])) {
				ToastUtil.show(this, "请回答第" + (i + 1) + "题");
				return null;
			}
		}
		THealthGzssTestValuesReq req = new THealthGzssTestValuesReq();
		req.setPhone(Config.phUsers.getUser_Account());
		req.setAge(age);
		req.setWeight(weight);
		// Answers map to request fields by position, so their order must match GROUPS; answers[7]
		// to answers[9] are the sex-specific ones.
		req.setSelfHurtBone(answers[0]);
		req.setParentsHurtBone(answers[1]);
		req.setTakeMedicine(answers[2]);
		req.setHeightReduce(answers[3]);
		req.setDrinkWine(answers[4]);
		req.setSmoke(answers[5]);
		req.setDiarrhea(answers[6]);
		req.setMenopause(answers[7]);
		req.setNoEnstruation(answers[8]);
		req.setImpotence(answers[9]);
		req.setOperType("50013");
		return req;
	}

	private void submit(THealthGzssTestValuesReq req) {
		pd = ViewUtil.createLoadingDialog(this, "正在提交...");
		GsonServlet<THealthGzssTestValuesReq, THealthGzssTestValuesRes> servlet = new GsonServlet<THealthGzssTestValuesReq, THealthGzssTestValuesRes>(
				this);
		servlet.setUrl(Config.order_url);
		servlet.request(req, THealthGzssTestValuesRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<THealthGzssTestValuesReq, THealthGzssTestValuesRes>() {
			@Override
			public void onResponseEnd(THealthGzssTestValuesReq commonReq, THealthGzssTestValuesRes commonRes,
					boolean result, String errmsg, int responseCode) {
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(THealthGzssTestValuesReq commonReq, THealthGzssTestValuesRes res,
					String errmsg, int responseCode) {
				OsteoporosisManageActivity.IsRefresh = true;
				Intent intent = new Intent(GZSSRiskQuestionActivity.this, QuestionResultActivity.class);
				intent.putExtra("dangertype", res.getDangertype());
				intent.putExtra("riskLevel", res.getRiskLevel());
				intent.putExtra("topicResult", res.getTopicResult());
				startActivity(intent);
				finish();
			}

			@Override
			public void onResponseEndErr(THealthGzssTestValuesReq commonReq, THealthGzssTestValuesRes res,
					String errmsg, int responseCode) {
				// A 200 code means the server replied, so its message is shown; any other code
				// shows a generic busy message.
				ToastUtil.show(GZSSRiskQuestionActivity.this, responseCode == 200 ? errmsg : "服务器繁忙,请稍后再试");
			}
		});
	}
}
