/*
 * Shows the outcome of the osteoporosis risk questionnaire and, for a high-risk result, offers a
 * booking row that leads to online ordering. onCreate first checks the shared session in
 * Config.phUsers. init then reads three extras from the launching intent: dangertype picks the
 * message, while riskLevel and topicResult are kept in fields so the click handler can pass them
 * on. Booking also needs Config.doctor to be set; without it only a toast appears.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

public class QuestionResultActivity extends Activity {
	
	/**
	 * 结果显示
	 */
	private TextView tv_result;
	/**
	 * 预约
	 */
	private LinearLayout ll_yuyue;
	
	private String topicResult;
	
	private String riskLevel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_result);
		// A null Config.phUsers means the session has expired, so a "finish" broadcast goes out,
		// the login screen opens and this activity finishes.
		if (Config.phUsers==null) {
			
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this,LoginActivity.class));
			finish();
		}
		init();
	}
	/*初始化界面*/
	private void init() {
		ViewUtil.initView(this, "骨质疏松");

		tv_result=(TextView) findViewById(R.id.tv_result);
		ll_yuyue=(LinearLayout) findViewById(R.id.ll_yuyue);
 		String dangertype=getIntent().getStringExtra("dangertype");
 		riskLevel=getIntent().getStringExtra("riskLevel");
 		topicResult=getIntent().getStringExtra("topicResult");
		ll_yuyue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a signed doctor can be booked, and that doctor's id, team id and names
				// travel with the stored questionnaire fields.
				if (Config.doctor==null) {
					ToastUtil.show(v.getContext(), "您还没有拥有专属签约医生,暂不能进行预约");
				}else{
					Intent intent=new Intent(QuestionResultActivity.this, OrderOnlineActivity.class);
					intent.putExtra("type", "GZSS");
					intent.putExtra("docId", Config.doctor.getId());
					intent.putExtra("deptId", Config.doctor.getTeamId());
					intent.putExtra("docName", Config.doctor.getName());
					intent.putExtra("deptName", Config.doctor.getTeamName());
					intent.putExtra("topicResult", topicResult);
					intent.putExtra("riskLevel", riskLevel);
					startActivity(intent);
				}
			}
		});
		// Only the exact string "0" counts as low risk and hides the booking row. Other values
		// show the high-risk text and the row.
		if (dangertype.equals("0")) {
			tv_result.setText("通过问卷检测您的骨质疏松风险低，请继续保持。\n医生建议您一年后重新填写问卷，以便降低患病风险，也可预约到院做全面骨质疏松检查，确保您的健康。");		
			ll_yuyue.setVisibility(View.GONE);
			ll_yuyue.setVisibility(View.GONE);
		}else{
			tv_result.setText("根据您填写的《骨质疏松风险自测问卷》，您患骨质疏松风险为高危，请尽快预约到院检查。");
			ll_yuyue.setVisibility(View.VISIBLE);
		}

		
	}
	
	
	
	
}
