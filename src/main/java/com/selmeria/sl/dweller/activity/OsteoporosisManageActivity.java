/*
 * Shows the user's osteoporosis management screen. After checking that a user is logged in, it
 * binds the views, registers this activity as click listener for six controls, and requests the
 * user's bone status from the server. The success callback stores the status, turns its codes into
 * text labels, fills the T-value and follow-up record views, and posts FINISH_QUERY so the handler
 * switches sections by the status letter A to E. Clicks open the booking, questionnaire,
 * data-entry and history screens, passing the stored fields. A public static flag, when true on
 * resume, triggers one reload and is then cleared.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.GzssSuiFangRecord;
import com.selmeria.sl.dweller.entity.BoneStatus;
import com.selmeria.sl.dweller.entity.UserBoneResult;
import com.selmeria.sl.dweller.request.GetBoneUserInfoReq;
import com.selmeria.sl.dweller.response.GetBoneUserInfoRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.view.MyAdapteListView;

import java.text.SimpleDateFormat;

/**
 * 骨质疏松管理
 */
public class OsteoporosisManageActivity extends Activity implements View.OnClickListener{
	
	private LinearLayout   ll_yuyue;//预约到医院检查
	
	private LinearLayout  ll_value_input, ll_t_value,ll_record;//T值
	private TextView tv_title_hint;//标题的提示文字
	private LinearLayout   ll_remind_wenjuan;//提醒填写问卷的View
	private Button btn_goto_wenjuan;//去做问卷
	
	private LinearLayout  ll_goto_yuyue;//建议去医院检查
	
	private TextView  tv_result;//问卷结果
	
	private TextView tv_t_value, tv_date, tv_path, tv_risk;//平时录入T值的文字
	private RelativeLayout rl_input;//引导进去录入检验值
	private Button btn_right;//右上角
	
	private LinearLayout ll_defined;//确诊后的最近录入的结果
	private TextView tv_create_date, tv_plan, tv_period;
	private LinearLayout ll_go_detail;//点击跳到确诊后的数据录入引导页面
	
	private TextView tv_suifang_record;//随访记录的文字
	private MyAdapteListView lv_record;
	private GzssSuiFangRecord adapter;
	/**
	 * Follow-up record count; in states A and the no-value branches of D and E the handler shows
	 * ll_hint2 only while it is zero.
	 */
	private int listSize=0;
	
	private LinearLayout ll_hint_datainput;//提示数据输入的View
	
	private LinearLayout ll_hint, ll_hint2;//暂时没有数据的提示UI
	
	private LinearLayout ll_eight;

	private LinearLayout ll_hint_input_all;
	
	private TextView tv_status_d_hint;//状态D的提示
	
	/**
	 * Status object from the last successful response; it is set only when the response carries a
	 * status with a user status, and the rl_input and ll_go_detail clicks read it.
	 */
	private BoneStatus boneStatus;
	
	/**
	 * Single-letter rule code from the server; A to E each get a branch in the handler, and any
	 * other value falls to the questionnaire reminder branch.
	 */
	private String userStatus;

	private String resultLevel;//检测结果等级
	
	/**
	 * Text label for OSTA code 1, 2 or 3; any other code leaves the value from an earlier load
	 * unchanged.
	 */
	private String ostaLevel;//检测危险等级
	
	/**
	 * Sent as dataId when opening data entry for a user who is not yet diagnosed.
	 */
	private String boneStatusId;//录入T值数据的Id
	
	/**
	 * Loading dialog created anew on each request and dismissed in onResponseEnd.
	 */
	private ProgressDialog pd;
	
	/**
	 * What-code of the only message the handler acts on, posted after the success callback has
	 * stored the status fields.
	 */
	private static final int FINISH_QUERY = 1;
	
	private TextView tv_stage_3, tv_stage_4, tv_stage_5;//骨质疏松的三段文字描述

	/**
	 * Read and cleared in onResume, so setting it to true causes exactly one reload the next time
	 * this screen resumes.
	 */
	public static boolean IsRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.osteoporosis_manage);
		
		// getPatientInfo reads the account from Config.phUsers, so without a user it broadcasts
		// "finish", opens the login screen and returns before any view is bound or request sent.
		if (Config.phUsers==null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		
		// init must run before setListener, because setListener attaches listeners to the view
		// fields that init assigns.
		init();
		setListener();
		
		getPatientInfo();//获取患者本人信息
	}
	
	/**
	 * Sets the page title, fills the two fixed intro paragraphs and looks up every view the
	 * handler and callback later toggle.
	 */
	private void init() {
		
		ViewUtil.initView(this, "骨质疏松");
		
		//第一段阐述
		TextView tv_stage1 = (TextView)findViewById(R.id.tv_stage1);
		// Html.fromHtml turns the font tags into coloured spans, so the key phrases render darker
		// than the rest of the text.
		String stage1_html = "<font color=#333333>骨质疏松症</font>(osteoporosis)是一种<font color=#333333>系统性骨病</font>，其特征是骨量下降和骨的微细结构破坏，表现为骨的脆性增加，因而骨折的危险性大为增加，即使是轻微的创伤或无外伤的情况下也容易发生骨折。";
		tv_stage1.setText(Html.fromHtml(stage1_html));
		
		//第二段阐述
		TextView tv_stage2 = (TextView)findViewById(R.id.tv_stage2);
		String stage2_html = "骨质疏松症是一种<font color=#333333>多因素所致的慢性疾病</font>。在骨折发生之前，通常无特殊临床表现。该病女性多于男性，常见于绝经后妇女和老年人。随着我国老年人口的增加，骨质疏松症发病率处于上升趋势，在我国乃至全球都是一个值得关注的健康问题。";
		tv_stage2.setText(Html.fromHtml(stage2_html));
		
		//阐述下面的三段View
		tv_title_hint = (TextView)findViewById(R.id.tv_title_hint);
		
		ll_remind_wenjuan = (LinearLayout)findViewById(R.id.ll_remind_wenjuan);
		
		btn_goto_wenjuan = (Button)findViewById(R.id.btn_goto_wenjuan);
		
		ll_goto_yuyue = (LinearLayout)findViewById(R.id.ll_goto_yuyue);
		
		tv_result = (TextView)findViewById(R.id.tv_result);
		
		ll_yuyue = (LinearLayout)findViewById(R.id.ll_yuyue);
		
		ll_value_input = (LinearLayout)findViewById(R.id.ll_value_input);
		
		ll_t_value = (LinearLayout)findViewById(R.id.ll_t_value);
		tv_t_value = (TextView)findViewById(R.id.tv_t_value);
		tv_date = (TextView)findViewById(R.id.tv_date);
		tv_path = (TextView)findViewById(R.id.tv_path);
		tv_risk = (TextView)findViewById(R.id.tv_risk);
		
		rl_input = (RelativeLayout)findViewById(R.id.rl_input);
		
		ll_defined = (LinearLayout)findViewById(R.id.ll_defined);
		tv_create_date = (TextView)findViewById(R.id.tv_create_date);
		tv_plan = (TextView)findViewById(R.id.tv_plan);
		tv_period = (TextView)findViewById(R.id.tv_period);
		
		ll_record = (LinearLayout)findViewById(R.id.ll_record);
		tv_suifang_record = (TextView)findViewById(R.id.tv_suifang_record);
		lv_record = (MyAdapteListView)findViewById(R.id.lv_record);
		
		ll_hint_datainput = (LinearLayout)findViewById(R.id.ll_hint_datainput);//提示输入View
		
		ll_hint = (LinearLayout)findViewById(R.id.ll_hint);//尚未检测的View
		
		ll_eight = (LinearLayout)findViewById(R.id.ll_eight);
		
		ll_go_detail = (LinearLayout)findViewById(R.id.ll_go_detail);
		
		btn_right = (Button)findViewById(R.id.btn_right);
		
		tv_status_d_hint = (TextView)findViewById(R.id.tv_status_d_hint);
		
		ll_hint_input_all = (LinearLayout)findViewById(R.id.ll_hint_input_all);
		
		ll_hint2 = (LinearLayout)findViewById(R.id.ll_hint2);
		
		tv_stage_3 = (TextView)findViewById(R.id.tv_stage_3);
		tv_stage_4 = (TextView)findViewById(R.id.tv_stage_4);
		tv_stage_5 = (TextView)findViewById(R.id.tv_stage_5);
		
	}
	
	/**
	 * Routes all six clickable controls to onClick, which tells them apart by view id.
	 */
	private void setListener() {
		
		btn_goto_wenjuan.setOnClickListener(this);
		
		ll_yuyue.setOnClickListener(this);
		
		rl_input.setOnClickListener(this);
		
		ll_go_detail.setOnClickListener(this);
		
		tv_suifang_record.setOnClickListener(this);
		
		btn_right.setOnClickListener(this);
	}
	
	/**
	 * Hides the booking, value input, diagnosis and record sections together.
	 */
	private void inVisView() {
		ll_yuyue.setVisibility(View.GONE);
		ll_goto_yuyue.setVisibility(View.GONE);
		ll_value_input.setVisibility(View.GONE);
		ll_hint_datainput.setVisibility(View.GONE);
		
		ll_value_input.setVisibility(View.GONE);
		ll_hint_datainput.setVisibility(View.GONE);
		ll_defined.setVisibility(View.GONE);
		ll_record.setVisibility(View.GONE);
		ll_value_input.setVisibility(View.GONE);
	}
	
	/**
	 * 根据用户状态切换页面显示
	 */
    private Handler mHandler = new Handler()
    {
        // Runs the visibility switch for the status letter; each branch only changes the views it
        // names, so views shown by a previous load keep their state unless a branch resets them.
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case FINISH_QUERY:
            	// State A is the high-risk questionnaire result: the reminder is replaced by the
            	// hospital-check suggestion with its warning text.
            	if(userStatus.equals("A")) {//规则表A
            		if(listSize==0) {
            			ll_hint.setVisibility(View.GONE);
            			ll_hint2.setVisibility(View.VISIBLE);
            		}
            		ll_remind_wenjuan.setVisibility(View.GONE);//隐藏提醒填写阐述的View
            		ll_goto_yuyue.setVisibility(View.VISIBLE);//显示去医院检测的View
            		
            		tv_result.setText("根据您填写的问卷,您患骨质疏松的风险为高危,请尽快预约到院检查。");
            		
            	}else if(userStatus.equals("B")) {//规则表B
            		
            		// State B shows the value input area and its hint, hides both the booking
            		// suggestion and the reminder, and retitles the section as bone density.
            		ll_value_input.setVisibility(View.VISIBLE);
            		ll_hint_datainput.setVisibility(View.VISIBLE);
            		
            		ll_goto_yuyue.setVisibility(View.GONE);
            		ll_remind_wenjuan.setVisibility(View.GONE);
            		
            		ll_hint_input_all.setVisibility(View.VISIBLE);
            		ll_hint.setVisibility(View.GONE);
            		
            		tv_title_hint.setText("骨密度");
            		
            		
            	}else if(userStatus.equals("C")) {//规则表C
            		// State C matches B and also shows ll_eight.
            		ll_goto_yuyue.setVisibility(View.GONE);
            		ll_value_input.setVisibility(View.VISIBLE);
            		
            		ll_hint_datainput.setVisibility(View.VISIBLE);
            		
            		ll_hint_input_all.setVisibility(View.VISIBLE);
            		
            		ll_remind_wenjuan.setVisibility(View.GONE);
            		ll_hint.setVisibility(View.GONE);
            		
            		ll_eight.setVisibility(View.VISIBLE);
            		tv_title_hint.setText("骨密度");
            		
            		
            	}else if(userStatus.equals("D")) {//规则表D
            		
            		// A non-null, non-empty atV means a measured T value exists, which selects the
            		// measured-value layout over the questionnaire result.
            		if(boneStatus.getAtV()!= null&&!boneStatus.getAtV().equals("")) {
            			
            			//有检测值后,隐藏去预约的VIew区域
                		ll_goto_yuyue.setVisibility(View.GONE);
                		
                		//显示检测值结果的View
                		ll_value_input.setVisibility(View.VISIBLE);
                		ll_hint_datainput.setVisibility(View.VISIBLE);
                		
                		tv_status_d_hint.setVisibility(View.VISIBLE);
                		
                		ll_remind_wenjuan.setVisibility(View.GONE);
                		ll_hint.setVisibility(View.GONE);
                		
                		tv_title_hint.setText("骨密度");
            			
            		}else {
                		//显示问卷结果及问卷建议View
                		ll_remind_wenjuan.setVisibility(View.GONE);//隐藏提醒填写阐述的View
                		ll_goto_yuyue.setVisibility(View.VISIBLE);//显示去医院检测的View
                		if(listSize==0) {
                    		ll_hint.setVisibility(View.GONE);
                    		ll_hint2.setVisibility(View.VISIBLE);
                		}
                		tv_result.setText("通过问卷检测您的骨质疏松患病风险较低,请继续保持,医生建议您一年后重新填写问卷,以便降低患病风险,也可预约到医院做全面骨质疏松检测,确保您的健康。");
                		
                		// In this low-risk case the suggestion panel is shown but its ll_yuyue
                		// booking entry is hidden.
                		ll_yuyue.setVisibility(View.GONE);//隐藏去预约的View
            			
            		}
            		
            	}else if(userStatus.equals("E")) {//规则表E
            		
            		// State E with a T value shows the diagnosis and record sections, which the
            		// success callback fills from the first record.
            		if(boneStatus.getAtV()!= null&&!boneStatus.getAtV().equals("")) {
            			
                		//显示检测值结果的View
            			ll_remind_wenjuan.setVisibility(View.GONE);//隐藏提醒填写问卷
            			ll_hint.setVisibility(View.GONE);
                		ll_defined.setVisibility(View.VISIBLE);
                		ll_record.setVisibility(View.VISIBLE);
                		
                		ll_value_input.setVisibility(View.VISIBLE);
                		
                		tv_title_hint.setText("骨密度");
                		
                		// The top-right button opens booking with the same extras as the ll_yuyue
                		// entry.
                		btn_right.setVisibility(View.VISIBLE);
            			
            		}else {
                		//显示问卷结果及问卷建议View
                		ll_remind_wenjuan.setVisibility(View.GONE);//隐藏提醒填写阐述的View
                		ll_goto_yuyue.setVisibility(View.VISIBLE);//显示去医院检测的View
                		if(listSize==0) {
                    		ll_hint.setVisibility(View.GONE);
                    		ll_hint2.setVisibility(View.VISIBLE);
                		}
                		tv_result.setText("通过问卷检测您的骨质疏松患病风险较低,请继续保持,医生建议您一年后重新填写问卷,以便降低患病风险,也可预约到医院做全面骨质疏松检测,确保您的健康。");
                		
                		
                		ll_yuyue.setVisibility(View.GONE);//隐藏去预约的View
            			
            		}
            		
            	}else {
            		
            		//提醒填写问卷的View
            		if(listSize==0) {
                		// Reached when userStatus is none of A to E; the no-data hint appears only
                		// if no follow-up records were loaded.
                		ll_hint.setVisibility(View.VISIBLE);//说明没有数据结果填写
            		}
            		ll_remind_wenjuan.setVisibility(View.VISIBLE);
            		tv_title_hint.setVisibility(View.VISIBLE);
            		
            	}//if
                break;
             
            }
        }
    };
    
    
	@Override
	protected void onResume() {
		super.onResume();
		
		// Clearing the flag after reloading keeps later resumes from fetching again.
		if(IsRefresh) {
			getPatientInfo();
			IsRefresh = false;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.btn_right://确诊后点击右上角预约按钮
			// Booking needs a contracted doctor in Config.doctor; topicResult and riskLevel are
			// null if the loaded status lacked those codes.
			if(Config.doctor==null) {
				ToastUtil.show(this,"您还没有拥有专属签约医生,暂不能进行预约");
				return;
			}
			Intent intent = new Intent(this, OrderOnlineActivity.class);
			intent.putExtra("type", "GZSS");
			intent.putExtra("docId", Config.doctor.getId());
			intent.putExtra("deptId", Config.doctor.getTeamId());
			intent.putExtra("docName", Config.doctor.getName());
			intent.putExtra("deptName", Config.doctor.getTeamName());
			intent.putExtra("topicResult", resultLevel);
			intent.putExtra("riskLevel", ostaLevel);
			startActivity(intent);	
			
			break;
		case R.id.btn_goto_wenjuan:
			
			// Opens the risk questionnaire without passing any data.
			Intent i = new Intent(this, GZSSRiskQuestionActivity.class);
			startActivity(i);
			
			break;
		case R.id.ll_yuyue://预约到医院检测的View
			
			if(Config.doctor==null) {
				ToastUtil.show(this,"您还没有拥有专属签约医生,暂不能进行预约");
				return;
			}
			intent = new Intent(this, OrderOnlineActivity.class);
			intent.putExtra("type", "GZSS");
			intent.putExtra("docId", Config.doctor.getId());
			intent.putExtra("deptId", Config.doctor.getTeamId());
			intent.putExtra("docName", Config.doctor.getName());
			intent.putExtra("deptName", Config.doctor.getTeamName());
			intent.putExtra("topicResult", resultLevel);
			intent.putExtra("riskLevel", ostaLevel);
			startActivity(intent);	
			break;
		case R.id.rl_input:
			
			// A null T-value update time means no test value was recorded, so a toast replaces
			// opening the input screen.
			if(boneStatus.getUpdateTValueTime()==null) {
				ToastUtil.show(this,"您的问卷结果正常,暂无检测值");
				return;
			}
			//录入检测值
			Intent i_input = new Intent(this, GzssDataInputAty.class);
			i_input.putExtra("dataId", boneStatusId);
			i_input.putExtra("flag", userStatus);
			i_input.putExtra("isDefined", false);//false表示未确诊
			startActivity(i_input);
			
			break;
		case R.id.ll_go_detail://确诊后的详情View
			
			// The diagnosed detail view always passes flag E and isDefined true, regardless of the
			// loaded userStatus.
			Intent i_detail = new Intent(this, GzssDataInputAty.class);
			i_detail.putExtra("dataId", boneStatus.getBoneStatusId());
			i_detail.putExtra("flag", "E");
			i_detail.putExtra("isDefined", true);//true表示已确认诊断
			
			startActivity(i_detail);
			
			break;
		case R.id.tv_suifang_record://随访记录
			// Opens the follow-up history screen without extras.
			Intent i_record = new Intent(this, GzssSfHistory.class);
			startActivity(i_record);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the superclass; every screen here is opened with startActivity, so
		// none of them returns a result to this method.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 获取用户本人信息
	 */
	private void getPatientInfo() {
		// Builds the request from the account name and operation type 50012, shows the loading
		// dialog and posts it to Config.order_url, with results handled in the listener below.
		GetBoneUserInfoReq req = new GetBoneUserInfoReq();
		
		pd = ViewUtil.createLoadingDialog(this, "正在获取...");
		
		req.setPhone(Config.phUsers.getUser_Account());
		req.setOperType("50012");
		
		GsonServlet<GetBoneUserInfoReq, GetBoneUserInfoRes> gServlet = new GsonServlet<>(this);
		gServlet.setUrl(Config.order_url);
		gServlet.request(req, GetBoneUserInfoRes.class);
		
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetBoneUserInfoReq, GetBoneUserInfoRes>() {

			@Override
			public void onResponseEnd(GetBoneUserInfoReq arg0,
					GetBoneUserInfoRes arg1, boolean arg2, String arg3, int arg4) {
				
				// Closes the loading dialog if it is still on screen.
				if(pd!=null&&pd.isShowing())pd.dismiss();
			}

			@Override
			public void onResponseEndErr(GetBoneUserInfoReq arg0,
					GetBoneUserInfoRes arg1, String arg2, int arg3) {
				
				// On failure the error text is logged, a busy message is shown and the screen
				// closes.
				Log.i("Err", arg2);
				ToastUtil.show(OsteoporosisManageActivity.this, "服务器繁忙,请稍后再试");
				finish();
			}

			@Override
			public void onResponseEndSuccess(GetBoneUserInfoReq arg0,
					GetBoneUserInfoRes arg1, String arg2, int arg3) {
				
				// Without a status object or user status, the handler is not triggered and only
				// the questionnaire reminder is shown.
				if(arg1.getBoneStatus()!=null && arg1.getBoneStatus().getUserStatus()!=null) {
					
					tv_title_hint.setVisibility(View.VISIBLE);
					
					boneStatus = arg1.getBoneStatus();
					
					if(boneStatus.getResultLevel()!=null) {
						// Code "1" maps to the positive screening label; any other non-null code
						// maps to the negative one.
						resultLevel = boneStatus.getResultLevel().equals("1")?"金筛阳性":"金筛阴性";
						
					}
					
					//计算危险等级
					if(boneStatus.getOstaLevel()!=null) {
						
						if(boneStatus.getOstaLevel().equals("1")) {
							ostaLevel = "OSTA低危";
						}else if(boneStatus.getOstaLevel().equals("2")) {
							ostaLevel = "OSTA中危";
						}else if(boneStatus.getOstaLevel().equals("3")) {
							ostaLevel = "OSTA高危";
						}
						
					}
					
					userStatus = arg1.getBoneStatus().getUserStatus();
					
					boneStatusId = boneStatus.getBoneStatusId();//获取骨质疏松信息录入的唯一编号
					
					// Posted after userStatus, boneStatus and boneStatusId are stored, so
					// handleMessage reads the values of this load.
					mHandler.sendEmptyMessage(FINISH_QUERY);//结束联网查询的初始化设置
					
					// The measured view needs both a test time and a non-empty T value; otherwise
					// the questionnaire-normal text is shown.
					if(boneStatus.getUpdateTValueTime()!=null && boneStatus.getAtV()!=null && !boneStatus.getAtV().equals("")) {
						//视图的显示
						tv_t_value.setText("T值="+boneStatus.getAtV());
						
						tv_path.setText("检测途径:门诊");
						
						tv_date.setText("检测时间:"+new SimpleDateFormat("yyyy年MM月dd日").format(boneStatus.getUpdateTValueTime()));
						
						//根据T值判断等级进行着色区分
						double t =Double.valueOf(boneStatus.getAtV());
						//大于-1	正常
						if(t>-1.0) {
							// T above -1.0 is normal (green), above -2.5 up to -1.0 is low bone
							// mass (amber), and -2.5 or below is osteoporosis (orange); e.g. -1.8
							// fails the first test, passes the second, and gets the amber label.
							tv_risk.setText("危险等级:骨量正常");
							
							tv_t_value.setTextColor(Color.parseColor("#37d265"));
						}else if(t>-2.5) {
							tv_risk.setText("危险等级:骨量减少");
							
							tv_t_value.setTextColor(Color.parseColor("#e1ab34"));						
						}else {
							//不大于-2.5 疏松
							tv_risk.setText("危险等级:骨质疏松");
							
							tv_t_value.setTextColor(Color.parseColor("#fd6b18"));						
						}
							
						
					}else {
						
						// Without a measured value the same text view shows the questionnaire
						// result in the normal green.
						tv_t_value.setText("问卷结果正常");
						
                        tv_t_value.setTextColor(Color.parseColor("#37d265"));
						
					}
					
					
				}else {
					// Shown when no status was returned, prompting the user to fill in the
					// questionnaire.
					ll_remind_wenjuan.setVisibility(View.VISIBLE);
					
					tv_title_hint.setVisibility(View.VISIBLE);
					
				}
				
				// listSize is the count of this load, 0 when the list comes back empty.
				if(arg1.getBoneResultList()!=null && arg1.getBoneResultList().size()>0) {
					ll_hint.setVisibility(View.GONE);
					
					// Records exist, so the count is stored and the records are bound to the list.
					listSize = arg1.getBoneResultList().size();
					adapter = new GzssSuiFangRecord(OsteoporosisManageActivity.this, arg1.getBoneResultList());
					lv_record.setAdapter(adapter);
					// Resized after the adapter is set, so the list takes the full height of all
					// its rows.
					setListViewHeightBasedOnChildren(lv_record);
					
					ll_record.setVisibility(View.VISIBLE);
					
					//取第一个对象展示确诊结果
					UserBoneResult result = arg1.getBoneResultList().get(0);
					
					// Only the first entry of the list supplies the diagnosis date; a null
					// createTime leaves it empty.
					tv_create_date.setText(result.getCreateTime()==null ? "" : "诊断时间:"+new SimpleDateFormat("yyyy年MM月dd日").format(result.getCreateTime()));
					
					// Treatment plan text with a grey label, shown only for user groups other than
					// 1 and 2.
					String plan = "<font color=#666666>治疗方案:</font>"+result.getTreatmentOptions();
					String period = arg1.getBoneStatus()!=null ? arg1.getBoneStatus().getUserGroup() : null;
					if(period!=null) {
						
						// Groups "1" and "2" hide the plan line; the period is one year only for
						// "1", so "2" or any other group reads half a year.
						if(period.equals("1")||period.equals("2")) {
							tv_plan.setVisibility(View.GONE);
						}else{
							tv_plan.setText(Html.fromHtml(plan));
						}
						tv_period.setText(period.equals("1")?"随访周期:一年":"随访周期:半年");
						
					}else {
						// With no user group the period reads as not available.
						tv_period.setText("随访周期:暂无");
						
					}
					
				}else {
					// Resets the count so the handler's empty-data checks see no records for this
					// load.
					listSize = 0;
					ll_hint.setVisibility(View.VISIBLE);
				}
				
			}
			
		});
	}
	
	/**
	 * 重新计算ListView的高度
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
	    // 获取ListView对应的Adapter  
		ListAdapter listAdapter = listView.getAdapter();
	    // Without an adapter there are no rows to measure, so the height is left unchanged.
	    if (listAdapter == null) {
	      return;// 如果没有设置数据适配器，则ListView没有子项，返回。
	    }
	    // Sums the natural height of each row, built fresh through getView with no recycled view.
	    int totalHeight = 0;
	    for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
	      View listItem = listAdapter.getView(i, null, listView);
	      // measure(0, 0) passes an unspecified spec of size 0 in both directions, so each row
	      // reports its unconstrained height.
	      listItem.measure(0, 0); // 计算子项的宽高
	      totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	    }
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Rows plus count minus one dividers; e.g. three rows of 60 px with a 2 px divider give
	    // 180 + 2 × 2 = 184 px.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    // listView.getDividerHeight()获取子项间分隔符占用的高度
	    // params.height为最终的高度，包括了所有的子项的高度和分隔符的高度
	    listView.setLayoutParams(params);
	}

}
