/*
 * Shows the result of the user's latest manually entered health check. onCreate checks that
 * Config.phUsers is set, then init binds every view and calls queryReportList, which posts a list
 * request (operType "2") to Config.hut_Url. From the first list entry it takes the date and
 * testId, and getData uses them to request the report detail (operType "3"). The detail is stored
 * in medicalReport, and message 0 on mHandler runs showData, which makes each result section
 * visible only if its part of the report is present. The progress dialog opened by queryReportList
 * is closed by the list error path or by getData's end and error callbacks.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.ArteryHardening;
import com.selmeria.sl.dweller.entity.BoneMineralDensity;
import com.selmeria.sl.dweller.entity.MedicalReport;
import com.selmeria.sl.dweller.entity.TbBloodSugar;
import com.selmeria.sl.dweller.entity.TbBloodpressure;
import com.selmeria.sl.dweller.entity.TbHeightWeight;
import com.selmeria.sl.dweller.request.ReportListParam;
import com.selmeria.sl.dweller.request.ReportParam;
import com.selmeria.sl.dweller.response.ReportList;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.DataUtils;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

public class ManualInputResultActivity extends Activity{
	
	//身高体重
	private LinearLayout ll_sgtz;
    private TextView tv_height,tv_weight,tv_bmi,tv_sgtz_result;
     
    //骨密度
    private LinearLayout ll_gmd;
    private TextView tv_t_value,tv_z_value,tv_gmd_result;
    
    //血压
    private LinearLayout ll_xy;
    private TextView tv_sys,tv_dia,tv_pr,tv_xy_result;
    
    //血糖
    private LinearLayout ll_xt;
    private TextView tv_xuetang,tv_xt_result;
    
    //动脉硬化
    private LinearLayout ll_dmyh;
    private TextView tv_abi_left,tv_abi_right,tv_dmyh_result;
    
    //基本指标
    private LinearLayout ll_jbzb;
    private TextView tv_jbzb_height,tv_jbzb_weight,tv_jbzb_bmi,tv_jbzb_sys,tv_jbzb_dia,tv_jbzb_pr;
 
    private TextView tv_report_time,tv_name,tv_sex,tv_age;
    
    /**
     * Date string of the first entry in the report list, set in the list callback and read by
     * setUserInfo; it is expected in "yyyy-MM-dd HH:mm:ss" form.
     */
    private String testDate;
    /**
     * Report detail from the second request; it is assigned only a non-null value, just before
     * message 0 is sent.
     */
    private MedicalReport medicalReport;
    /**
     * Loading dialog shared by both requests, so either request's callbacks can dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity. Message 0
     * from getData's success callback makes showData, which writes views, run on that thread. Any
     * other message code is ignored.
     */
    private Handler mHandler = new  Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case 0:
				showData();
				break;

			default:
				break;
			}
    	};
    };
    
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_input_result);
        // A null Config.phUsers means the login has expired: the "finish" broadcast closes the
        // other activities and the login screen opens. The return keeps init from running, because
        // init reads Config.phUsers.
        if (Config.phUsers == null) {
			ToastUtil.show(ManualInputResultActivity.this, "登录已失效,请重新登录");
			// 结束之前的全部activity
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(ManualInputResultActivity.this,
					LoginActivity.class));
			finish();
			return;
		}
        init();
    }

	/**
	 * Relies on medicalReport being non-null, which holds because message 0 is sent only after a
	 * non-null report is stored. Sections are only switched to visible here, never hidden, so each
	 * missing part is simply left as the layout set it.
	 */
	protected void showData() {
		TbHeightWeight tbHeightWeight = medicalReport.getTbHeightWeight();
		TbBloodpressure bloodpress = medicalReport.getV_bloodpress();
		TbBloodSugar tbBloodSugar = medicalReport.getTbBloodSugar();
		ArteryHardening dmyh = medicalReport.getDmyh();
		BoneMineralDensity tbbmd = medicalReport.getTbbmd();
		
		
		setUserInfo();
		if(tbHeightWeight!=null) {
			ll_sgtz.setVisibility(View.VISIBLE);
			tv_height.setText(setText(tbHeightWeight.getHeight()));
			tv_weight.setText(setText(tbHeightWeight.getWeight()));
			tv_bmi.setText(setText(tbHeightWeight.getHealthindex()));
			tv_sgtz_result.setText(setResult(tbHeightWeight.getResult()));
		}
		
		if(bloodpress!=null) {
			ll_xy.setVisibility(View.VISIBLE);
			tv_sys.setText(setText(bloodpress.getSys()));
		    tv_dia.setText(setText(bloodpress.getDia()));
		    tv_pr.setText(setText(bloodpress.getPr()));
		    tv_xy_result.setText(setResult(bloodpress.getResult()));
		}
		
		if(tbBloodSugar!=null) {
			ll_xt.setVisibility(View.VISIBLE);
			tv_xuetang.setText(setText(tbBloodSugar.getResult_value()));
			tv_xt_result.setText(setResult(tbBloodSugar.getResult()));
		}
		
		if(dmyh!=null) {
			ll_dmyh.setVisibility(View.VISIBLE);
			tv_abi_left.setText(setText(dmyh.getF_abi_l()));
			tv_abi_right.setText(setText(dmyh.getF_abi_r()));
			tv_dmyh_result.setText(setResult(dmyh.getTresult()));
		}
		
		if(tbbmd!=null) {
			ll_gmd.setVisibility(View.VISIBLE);
			tv_t_value.setText(setText(tbbmd.getTSCORE()));
			tv_z_value.setText(setText(tbbmd.getZSCORE()));
			tv_gmd_result.setText(setResult(tbbmd.getResult()));
		}
		
		// The basic-indicator section repeats height, weight, BMI and blood pressure values, and
		// it fills in only when both the height/weight part and the blood pressure part exist.
		if(bloodpress!=null && tbHeightWeight!=null) {
			ll_jbzb.setVisibility(View.VISIBLE);
			tv_jbzb_height.setText(setText(tbHeightWeight.getHeight()));
			tv_jbzb_weight.setText(setText(tbHeightWeight.getWeight()));
			tv_jbzb_bmi.setText(setText(tbHeightWeight.getHealthindex()));

			tv_jbzb_sys.setText(setText(bloodpress.getSys()));
			tv_jbzb_dia.setText(setText(bloodpress.getDia()));
			tv_jbzb_pr.setText(setText(bloodpress.getPr()));
		}
		

	}
	
	/**
	 * Maps null to an empty string so setText never gets null; an empty or non-empty string comes
	 * back unchanged, e.g. "172" stays "172".
	 */
	private String setText(String src) {
		if (src == null || src.equals("")) {
			return "";
		} else {
			return src;
		}
	}

	/**
	 * A null or empty conclusion becomes the "no conclusion yet" placeholder text, so a result
	 * line is never left blank.
	 */
	private String setResult(String result) {
		if (result == null || result.equals("")) {
			return "暂无结论";
		} else {
			return result;
		}
	}

	private void setUserInfo() {
		// Keeps only the day part of the test date by reformatting from date-time pattern to date
		// pattern.
		tv_report_time.setText(DataUtils.formatDate(testDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		tv_name.setText(Config.phUsers.getName());
		// Sex and age come from the ID card number, not from stored fields; appending "" turns
		// whatever the helper returns into text for setText.
		tv_sex.setText(IDCardUtil.getSexByIdCard(Config.phUsers
				.getId_Card()) + "");
		tv_age.setText(IDCardUtil.getAgeByIdCard(Config.phUsers
				.getId_Card()) + "");
	}

	private void init() {
		ViewUtil.initView(this, "手动录入-结果");

		// 身高体重
		ll_sgtz = (LinearLayout) findViewById(R.id.ll_sgtz);
		//骨密度
		ll_gmd = (LinearLayout) findViewById(R.id.ll_gmd);
		//血压
		ll_xy = (LinearLayout) findViewById(R.id.ll_xy);
		//血糖
		ll_xt = (LinearLayout) findViewById(R.id.ll_xt);
		//动脉硬化
		ll_dmyh = (LinearLayout) findViewById(R.id.ll_dmyh);
		//基本指标
		ll_jbzb = (LinearLayout) findViewById(R.id.ll_jbzb);

		tv_report_time = (TextView) findViewById(R.id.tv_report_time);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_age = (TextView) findViewById(R.id.tv_age);

		tv_height = (TextView) findViewById(R.id.tv_height);
		tv_weight = (TextView) findViewById(R.id.tv_weight);
		tv_bmi = (TextView) findViewById(R.id.tv_bmi);
		tv_sgtz_result = (TextView) findViewById(R.id.tv_sgtz_result);

		tv_t_value = (TextView) findViewById(R.id.tv_t_value);
		tv_z_value = (TextView) findViewById(R.id.tv_z_value);
		tv_gmd_result = (TextView) findViewById(R.id.tv_gmd_result);

		tv_sys = (TextView) findViewById(R.id.tv_sys);
		tv_dia = (TextView) findViewById(R.id.tv_dia);
		tv_pr = (TextView) findViewById(R.id.tv_pr);
		tv_xy_result = (TextView) findViewById(R.id.tv_xy_result);

		tv_xuetang = (TextView) findViewById(R.id.tv_xuetang);
		tv_xt_result = (TextView) findViewById(R.id.tv_xt_result);

		tv_abi_left = (TextView) findViewById(R.id.tv_abi_left);
		tv_abi_right = (TextView) findViewById(R.id.tv_abi_right);
		tv_dmyh_result = (TextView) findViewById(R.id.tv_dmyh_result);

		tv_jbzb_height = (TextView) findViewById(R.id.tv_jbzb_height);
		tv_jbzb_weight = (TextView) findViewById(R.id.tv_jbzb_weight);
		tv_jbzb_bmi = (TextView) findViewById(R.id.tv_jbzb_bmi);
		tv_jbzb_pr = (TextView) findViewById(R.id.tv_jbzb_pr);
		tv_jbzb_sys = (TextView) findViewById(R.id.tv_jbzb_sys);
		tv_jbzb_dia = (TextView) findViewById(R.id.tv_jbzb_dia);
		
		// Started only after every view is bound, because the callback chain ends in showData,
		// which writes to all of them.
		queryReportList(Config.phUsers.getId_Card());

	}
	
	
	private void queryReportList(String sid) {
		// Fallback that restores the user from PreferencesService; with no saved user it returns
		// before any dialog or request is created.
		if (Config.phUsers == null) {
			if (null == new PreferencesService(ManualInputResultActivity.this)
					.getPhUser()) {
				return;
			} else {
				Config.phUsers = new PreferencesService(
						ManualInputResultActivity.this).getPhUser();
			}

		}
		// The dialog opens before the request; the list success path does not close it and leaves
		// that to getData's callbacks.
		progressDialog = ViewUtil.createLoadingDialog(ManualInputResultActivity.this,
				"努力加载中..");
		ReportParam req = new ReportParam();
		req.setSsid(sid);
		// Operation code "2" asks for the report list; the ssid passed in is the user's ID card
		// number.
		req.setOperType("2");
		GsonServlet<ReportParam, ReportList> gServlet = new GsonServlet<ReportParam, ReportList>(
				this);
		gServlet.setUrl(Config.hut_Url);
		gServlet.request(req, ReportList.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportList>() {

			@Override
			public void onResponseEndSuccess(ReportParam req,
					ReportList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					// Only the first list entry is used, so the list order from the server decides
					// which report is shown; an empty list is handled as a failed list request.
					if (commonRes.getList().isEmpty()) {
						onResponseEndErr(req, commonRes, errmsg, responseCode);
						return;
					}
					// Stored in the field so setUserInfo can show it once the detail arrives.
					testDate=commonRes.getList().get(0).getDate();
					String testId=commonRes.getList().get(0).getTestId();
					// Chains the second request, which uses the same ID card number together with
					// the selected test id.
					getData(Config.phUsers.getId_Card(), testId);
				}
			}

			@Override
			public void onResponseEndErr(ReportParam req,
					ReportList res, String errmsg, int responseCode) {
				// Reached on a server failure or on an empty list; after the dialog is closed and
				// the failure toast is shown, the activity finishes, because there is nothing to
				// display.
				if(progressDialog!=null) {
					progressDialog.dismiss();
				}
				ToastUtil.show(ManualInputResultActivity.this, "获取录入结果失败");
				finish();
			}

			// Left empty here, unlike getData's listener, where this callback dismisses the
			// dialog.
			@Override
			public void onResponseEnd(ReportParam req,
					ReportList res, boolean result, String errmsg,
					int responseCode) {

			}
		});
	}
	
	
	//获取报告详情
	private void getData(String ssid,String testid) {
		ReportListParam req = new ReportListParam();
		// Operation code "3" requests the full detail of one test, identified by ssid plus testId.
		req.setOperType("3");
		req.setSsid(ssid);
		req.setTestId(testid);
		GsonServlet<ReportListParam, MedicalReport> gServlet = new GsonServlet<ReportListParam, MedicalReport>(this);
		gServlet.setUrl(Config.hut_Url);
		gServlet.request(req, MedicalReport.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportListParam, MedicalReport>() {

					@Override
					public void onResponseEnd(ReportListParam commonReq,
							MedicalReport commonRes, boolean result,
							String errmsg, int responseCode) {
						if(progressDialog!=null) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onResponseEndSuccess(ReportListParam commonReq,
							MedicalReport commonRes, String errmsg,
							int responseCode) {
					   // A null detail leaves medicalReport unset and sends no message, so
					   // showData never runs on an absent report.
					   if(commonRes!=null) {
						   medicalReport=commonRes;
						   mHandler.sendEmptyMessage(0);
					   }
					}

					@Override
					public void onResponseEndErr(ReportListParam commonReq,
							MedicalReport commonRes, String errmsg,
							int responseCode) {
						// Unlike the list error path, a detail failure only closes the dialog; the
						// activity stays open with its sections in the layout's initial state.
						if(progressDialog!=null) {
							progressDialog.dismiss();
						}
					}
				});
	}
	
	
	
}
