/*
 * Shows a resident's health record and offers a way into editing it. Each time the screen resumes,
 * it checks the network and asks the server for the record by mobile number. The success callback
 * keeps the three returned parts in fields and then renders them: identity attributes, coded
 * personal details translated through the 1-based option arrays below, and past-history records
 * split into four lists. The phone number comes from the launching intent, or from the logged-in
 * account when the intent has none, and only the second case shows the edit button. Pressing it
 * copies the kept fields into Config statics for the edit screen.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.JkdaJwsListAdapter;
import com.selmeria.sl.dweller.entity.JkdaGrinfo;
import com.selmeria.sl.dweller.entity.JkdaGrjws;
import com.selmeria.sl.dweller.entity.JkdaGrsyb;
import com.selmeria.sl.dweller.entity.Jkda_jws;
import com.selmeria.sl.dweller.request.GetUserdataReq;
import com.selmeria.sl.dweller.request.IdReq;
import com.selmeria.sl.dweller.response.JkdaRes;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.Utility;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.view.MyListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is bound from this annotation by ViewUtils.inject in onCreate, so every findViewById
 * below depends on that call having run first.
 */
@ContentView(R.layout.aty_medical_info_normal)
public class MedicalInfoActivity extends Activity{

	/**
	 * Filled from R.array.jws_lx in initView and indexed with the past-history disease code minus
	 * 2, so code "2" selects the first entry.
	 */
	private String[] jbmcs;//疾病名称
	private TextView tvTop;
	private ScrollView svInfo;
	private Button btnBack, btnTNB, btnGXY, btnGZSS;
	private TextView tvTNB, tvTNB2, tvGXY, tvGXY2, tvGZSS, tvGZSS2,btn_modify;
	private MyListView mlistView;
	/**
	 * These fields hold the last record received. They stay null until the first successful
	 * response, and setListener hands them to the edit screen unchanged through Config.
	 */
	private JkdaGrinfo jf;//档案信息
	private JkdaGrsyb jy;//档案属性
	private ArrayList<JkdaGrjws> jws;//既往史列表
	/**
	 * The option arrays below are indexed with a 1-based numeric code from the server, index =
	 * code - 1. For example, a czlx of "2" selects "非户籍". Reordering or inserting entries changes
	 * how codes that are already stored are displayed.
	 */
	private String [] czlxs={"户籍","非户籍"};
	private String [] mzs={"汉族","壮族","满族","回族","苗族","维吾尔族","土家族","彝族","蒙古族","藏族","布依族","侗族","瑶族",
			"朝鲜族","白族","哈尼族","哈萨克族","黎族","傣族","畲族","傈僳族","仡佬族","东乡族","高山族","拉祜族","水族","佤族","纳西族","羌族","土族",
			"仫佬族","锡伯族","柯尔克孜族","达斡尔族","景颇族","毛南族","撒拉族","布朗族","塔吉克族","阿昌族","普米族","鄂温克族","怒族","京族","基诺族",
			"德昂族","保安族","俄罗斯族","裕固族","乌兹别克族","门巴族","鄂伦春族","独龙族","塔塔尔族","赫哲族","珞巴族"};
	private String [] xxs={"A型","B型","O型","AB型","不详"};
	private String [] rhs={"阳性","阴性","不详"};
	private String[] whcds={"文盲及半文盲","小学","初中","高中/技校/中专","大学专科及以上","不详 "};
	private String[] zys={"国家机关、党群组织、企业、事业单位负责人","专业技术人员","办事人员和有关人员","商业、服务业人员","农、林、牧、渔、水利业生产人员","生产、运输设备操作人员及有关人员","军人","不便分类的其他从业人员"};
	private String [] hyzts={"未婚","已婚","丧偶","离婚","未说明的婚姻状态"};
	/**
	 * The last entry is the free-text option: a code equal to the array length (8 here, 5 for
	 * ywgms, 8 for cjbss) also reveals the matching extra text view.
	 */
	private String [] yffss={"城镇职工基本医疗保险","城镇居民基本医疗保险","新型农村合作医疗","贫困救助","商业医疗保险","全公费","全自费","其他"};
	private String [] ywgms={"无","青霉素","磺胺","链霉素","其他"};
	private String [] bls={"无","化学品","毒物","射线"};
	/**
	 * Shared by the four family-history fields. Code 12, the array length, is "其他" and reveals
	 * that field's extra text view.
	 */
	private String [] jzss={"无","高血压","糖尿病","冠心病","慢性阻塞性肺疾病","恶性肿瘤","脑卒中","重性精神疾病","结核病","肝炎","先天畸形","其他"};
	/**
	 * Code 2 equals the length of this array, so addjkdaGrinfos never displays "有" from it; the
	 * record's supplementary text is shown instead.
	 */
	private String[] ycbs={"无","有"};
	private String [] cjbss={"无残疾","视力残疾","听力残疾","言语残疾","肢体残疾","智力残疾","精神残疾","其他残疾"};
	private String[] cfpfs={"无","油烟机","换气扇","烟囱"};
	private String [] rllxs={"液化气","煤","天然气","沼气","柴火","其他"};
	private String [] yss={"自来水","经净化过滤的水","井水","河湖水","塘水","其他"};
	private String [] css={"卫生厕所","一格或二格粪池式","马桶","露天粪坑","简易棚厕"};
	private String [] qcs={"单设","室内","室外"};
	private String label, phone;
	ProgressDialog pb;
	private ProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Without a logged-in user there is no account to fall back on. The screen sends a
		// "finish" broadcast, opens login and returns before initView, so nothing else in onCreate
		// runs.
		if (Config.phUsers == null) {
			ToastUtil.show(MedicalInfoActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(MedicalInfoActivity.this,LoginActivity.class));
			finish();
			return;
		}
		// A non-empty phone extra means the record of the person with that number is being viewed.
		label = getIntent().getStringExtra("label");
		phone = getIntent().getStringExtra("phone");
		// manger有页面跳转过来 剥夺修改权限
		initView();
		setListener();
	}

	
	private void initView() {
		jbmcs = getResources().getStringArray(R.array.jws_lx);
		ViewUtil.initView(this, "健康档案");
		btn_modify=(TextView)findViewById(R.id.btn_modify);
		mlistView = (MyListView) findViewById(R.id.lt_jkda_jibing);
		mlistView.setFocusable(false);
		svInfo=(ScrollView)findViewById(R.id.sv_info);
		// A null or empty phone extra falls back to the logged-in account, so every request later
		// has a number. Only this own-record case leaves the edit button visible.
		if (phone!=null&&!phone.equals("")) {
			btn_modify.setVisibility(View.INVISIBLE);	
		}else{
			phone = Config.phUsers.getUser_Account();
			btn_modify.setVisibility(View.VISIBLE);	
		}
	}

	private void setListener() {
		btn_modify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//获取有页面需要的值 
				Intent i = new Intent(MedicalInfoActivity.this, MedicalInfoEditActivity.class);
				// The edit screen receives the record through these static Config fields rather
				// than through the intent, so they must be set before startActivity. If no
				// response has arrived yet, they still hold null.
				Config.jkdaInfo=jf;
				Config.jkdaSy=jy;
				Config.jws=jws;
				startActivity(i);
				
				
			}
		});
		
		
		
	}

	private void getData() {
		IdReq idreq = new IdReq();
		
		idreq.setId("000000000000000000");
		idreq.setOperType("30010");
		
		GsonServlet<IdReq, JkdaRes> servlet = new GsonServlet<IdReq, JkdaRes>(this);
		
		servlet.setUrl(Config.order_url);
		
		servlet.request(idreq, JkdaRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<IdReq, JkdaRes>() {

			@Override
			public void onResponseEnd(IdReq bean, JkdaRes resp, boolean success, String message, int code) {


			}

			@Override
			public void onResponseEndErr(IdReq arg0, JkdaRes arg1, String arg2, int arg3) {
				ToastUtil.show(MedicalInfoActivity.this, "系统繁忙,请稍后再试");
				finish();
			}

			@Override
			public void onResponseEndSuccess(IdReq arg0, JkdaRes resp, String arg2, int arg3) {
				if (resp != null) {
					jf=resp.getJkdaInfo();
					jy=resp.getJkdaSy();
					jws=resp.getJkdagrjwss();
					addJkdaGrsyb(resp.getJkdaSy());
					addjkdaGrinfos(resp.getJkdaInfo());// 个人详细档案信息
					addJkdaGrjws_list(MedicalInfoActivity.this,
							resp.getJkdagrjwss());
					svInfo.post(new Runnable(){
						@Override
						public void run() {
							svInfo.fullScroll(ScrollView.FOCUS_UP);// 滚动到顶
						}
					});
					
				}
			}
		});
	}
	/**
	 * Loads and renders the record for phone. It is called from every onResume, so coming back
	 * from the edit screen fetches and redraws the latest data.
	 */
	private void getDataByMobile() {
		// With no connection, the screen closes at once instead of showing an empty record.
		if(!HttpUtil.checkNet(MedicalInfoActivity.this)){
			ToastUtil.show(this, "当前暂无网络连接,请检查您的网络");
			finish();
			return;
		}
		GetUserdataReq gtereq = new GetUserdataReq();
		gtereq.setMobile(phone);
		gtereq.setOperType("907");

		GsonServlet<GetUserdataReq, JkdaRes> servlet = new GsonServlet<GetUserdataReq, JkdaRes>(
				this);

		servlet.setUrl(Config.url);

		servlet.request(gtereq, JkdaRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetUserdataReq, JkdaRes>() {

			@Override
			public void onResponseEnd(GetUserdataReq bean, JkdaRes resp,
					boolean success, String message, int code) {

				
			}

			@Override
			public void onResponseEndErr(GetUserdataReq arg0, JkdaRes arg1,
					String arg2, int arg3) {
				// Any failed request shows the toast and then closes the screen.
				ToastUtil.show(MedicalInfoActivity.this, "系统繁忙,请稍后再试");
				finish();
			}

			@Override
			public void onResponseEndSuccess(GetUserdataReq arg0, JkdaRes resp,
					String arg2, int arg3) {
				
				if (resp != null) {
					
					// The fields are assigned before rendering because addjkdaGrinfos reads jf
					// directly for the ycbs free-text case. Rendering first would show the
					// previous record's text or fail on a null jf.
					jf=resp.getJkdaInfo();
					jy=resp.getJkdaSy();
					jws=resp.getJkdagrjwss();
					// Each render method returns without touching its views when its part is null,
					// so a partial response leaves the other sections filled.
					addJkdaGrsyb(resp.getJkdaSy());
					addjkdaGrinfos(resp.getJkdaInfo());// 个人详细档案信息
					addJkdaGrjws_list(MedicalInfoActivity.this,
							resp.getJkdagrjwss());
					// Posting defers the scroll until the views just filled and resized have been
					// queued for layout, so the jump to the top applies to the new content height.
					svInfo.post(new Runnable(){
						@Override
						public void run() {
							svInfo.fullScroll(ScrollView.FOCUS_UP);// 滚动到顶
						}
					});
					
				}
			
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, which is the only place
		// the record is loaded.
		getDataByMobile();
	}

	/*************************************************************************************************/
	/*************************************数据处理方法****************************************************/
	/*****************************************************************************************************/
	// 显示个人基本属性
	private void addJkdaGrsyb(JkdaGrsyb jkdaGrsyb) {
		// When jkdaGrsyb is null, the identity views keep whatever they showed before.
		if (jkdaGrsyb != null) {
			TextView tv_dabh = (TextView)findViewById(R.id.tv_dabh);
			tv_dabh.setText(jkdaGrsyb.getDabh());
			TextView tv_xb = (TextView)findViewById(R.id.tv_xb);
			String str_xb ;
			// When no sex is stored, it is derived from the ID card number through IDCardUtil. A
			// stored value is trimmed before display.
			if (jkdaGrsyb.getXb() == null) {
				str_xb=IDCardUtil.getSexByIdCard(jkdaGrsyb.getSfzh());
			}else {
				str_xb=jkdaGrsyb.getXb().trim();
			}
			tv_xb.setText(str_xb);
			
			
			TextView tv_sfzh = (TextView)findViewById(R.id.tv_sfzh);
			// A null ID number or address becomes an empty string. The archive number and birth
			// date are set exactly as received.
			tv_sfzh.setText(jkdaGrsyb.getSfzh()==null?"":jkdaGrsyb.getSfzh().trim());
			TextView tv_csrq = (TextView)findViewById(R.id.tv_csrq);
			tv_csrq.setText(jkdaGrsyb.getCsrq());
			TextView tv_hjdz = (TextView)findViewById(R.id.tv_hjdz);
			tv_hjdz.setText(jkdaGrsyb.getHjdz()==null?"":jkdaGrsyb.getHjdz().trim());
		}
	}

	// 显示个人所有非灾病属性信息
	private void addjkdaGrinfos(JkdaGrinfo jkdaGrinfos) {
		if (jkdaGrinfos != null) {
			// 工作单位
			TextView tv_gzdw = (TextView) findViewById(R.id.tv_gzdw);
			// 本人电话
			TextView tv_brdh = (TextView) findViewById(R.id.tv_brdh);
			// 联系人姓名
			TextView tv_lxrxm = (TextView) findViewById(R.id.tv_lxrxm);
			// 联系人电话
			TextView tv_lxrdh = (TextView) findViewById(R.id.tv_lxrdh);
			// 常住类型
			TextView tv_czlx = (TextView) findViewById(R.id.tv_czlx);
			// 民族信息
			TextView tv_mzmc = (TextView) findViewById(R.id.tv_mzmc);
			TextView tv_xx = (TextView) findViewById(R.id.tv_xx);
			TextView tv_whcdmc = (TextView) findViewById(R.id.tv_whcdmc);
			TextView tv_zymc = (TextView) findViewById(R.id.tv_zymc);
			TextView tv_hyzkmc = (TextView) findViewById(R.id.tv_hyzkmc);
			TextView tv_ylfyzffsmc = (TextView) findViewById(R.id.tv_ylfyzffsmc);
			TextView tv_ywgmsmc = (TextView) findViewById(R.id.tv_ywgmsmc);
			TextView tv_blsmc = (TextView) findViewById(R.id.tv_blsmc);
			TextView tv_fqjzsmc = (TextView) findViewById(R.id.tv_fqjzsmc);
			TextView tv_mqjzsmc = (TextView) findViewById(R.id.tv_mqjzsmc);
			TextView tv_znjzsmc = (TextView) findViewById(R.id.tv_znjzsmc);
			TextView tv_brsj = (TextView) findViewById(R.id.tv_brsj);
			TextView tv_ybkh = (TextView) findViewById(R.id.tv_ybkh);
			TextView tv_cjzh = (TextView) findViewById(R.id.tv_cjzh);
			TextView tv_ycbsmc = (TextView) findViewById(R.id.tv_ycbsmc);
			TextView tv_cjqkmc = (TextView) findViewById(R.id.tv_cjqkmc);
			TextView tv_cfpfssmc = (TextView) findViewById(R.id.tv_cfpfssmc);
			TextView tv_rllxmc = (TextView) findViewById(R.id.tv_rllxmc);
			TextView tv_ysmc = (TextView) findViewById(R.id.tv_ysmc);
			TextView tv_csmc = (TextView) findViewById(R.id.tv_csmc);
			TextView tv_qclmc = (TextView) findViewById(R.id.tv_qclmc);
			//其他额外文本
			TextView tv_yffsqt = (TextView) findViewById(R.id.tv_yffsqt);
			TextView tv_ywgmqt = (TextView) findViewById(R.id.tv_ywgmqt);
			TextView tv_cjqkqt = (TextView) findViewById(R.id.tv_cjqkqt);
			TextView tv_fqjzsqt = (TextView) findViewById(R.id.tv_fqjzsqt);
			TextView tv_mqjzsqt = (TextView) findViewById(R.id.tv_mqjzsqt);
			TextView tv_znjzsqt = (TextView) findViewById(R.id.tv_znjzsqt);
			TextView tv_xdjmjzsqt = (TextView) findViewById(R.id.tv_xdjmjzsqt);
			TextView tv_xdjmjzsmc = (TextView) findViewById(R.id.tv_xdjmjzsmc);
			// 重新加载时先隐藏其他额外文本,只显示本次数据里选了"其他"的
			for (TextView tv_qt : new TextView[] { tv_yffsqt, tv_ywgmqt, tv_cjqkqt, tv_fqjzsqt, tv_mqjzsqt, tv_znjzsqt, tv_xdjmjzsqt }) {
				tv_qt.setVisibility(View.GONE);
			}
			
			// Plain text fields go through setTextView, which turns null into an empty string.
			setTextView(tv_gzdw, jkdaGrinfos.getGzdw());
			setTextView(tv_brdh, jkdaGrinfos.getBrdh());
			setTextView(tv_brsj, jkdaGrinfos.getBrsj());
			setTextView(tv_lxrxm, jkdaGrinfos.getLxrxm());
			setTextView(tv_lxrdh, jkdaGrinfos.getLxrdh());
			setTextView(tv_cjzh, jkdaGrinfos.getCjzh());
			// Single-choice code: "2" displays czlxs[1]. Each lookup of this kind assumes a
			// decimal code from 1 to the array length.
			String str_czlx = jkdaGrinfos.getCzlx();
			if (str_czlx == null || str_czlx.equals("")) {
				tv_czlx.setText("");
			} else {
				tv_czlx.setText(czlxs[Integer.parseInt(str_czlx)-1]);
			}
			// The ethnicity name is displayed as received and is not mapped through mzs.
			if(jkdaGrinfos.getMzmc()==null||jkdaGrinfos.getMzmc().equals("")){
				tv_mzmc.setText("");
			}else{
				tv_mzmc.setText(jkdaGrinfos.getMzmc());
			}
			String str_xx=jkdaGrinfos.getXx();
			if(str_xx==null||str_xx.equals("")){
				tv_xx.setText("");
			}else{
				tv_xx.setText(xxs[Integer.parseInt(str_xx)-1]);
			}
			if(jkdaGrinfos.getWhcdmc()==null||jkdaGrinfos.getWhcdmc().equals("")){
				tv_whcdmc.setText("");
			}else{
				tv_whcdmc.setText(whcds[Integer.parseInt(jkdaGrinfos.getWhcdmc())-1]);
			}
			if(jkdaGrinfos.getZymc()==null||jkdaGrinfos.getZymc().equals("")){
				tv_zymc.setText("");
			}else{
				tv_zymc.setText(zys[Integer.parseInt(jkdaGrinfos.getZymc())-1]);
			}
			if(jkdaGrinfos.getHyzkmc()==null||jkdaGrinfos.getHyzkmc().equals("")){
				tv_hyzkmc.setText("");
			}else{
				tv_hyzkmc.setText(hyzts[Integer.parseInt(jkdaGrinfos.getHyzkmc())-1]);
			}
			if(jkdaGrinfos.getYlfyzffsmc()==null||jkdaGrinfos.getYlfyzffsmc().equals("")){
				tv_ylfyzffsmc.setText("");
			}else{
				// A value containing "/" is a multi-choice list. For example, "1/3" renders as
				// "城镇职工基本医疗保险,新型农村合作医疗": for each code, the entry at code - 1 is appended once for
				// each array element it equals, each followed by a comma.
				String ylfyzffsmc=jkdaGrinfos.getYlfyzffsmc();
				int index=ylfyzffsmc.indexOf("/");
				if(index!=-1){
					String[] split=ylfyzffsmc.split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<yffss.length;j++){
							if(yffss[Integer.parseInt(split[i])-1].equals(yffss[j])){
								sb_str.append(yffss[j]);
								sb_str.append(",");
							}
						}
					}
					// Removes the comma appended after the last selected entry.
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_ylfyzffsmc.setText(str_sb_str);
					// If any selected code equals the last index (8), tv_yffsqt is shown with
					// getYffsqt(). The break stops the scan at the first match.
					for(int i=0;i<split.length;i++){
						if(Integer.parseInt(split[i])==yffss.length){//判断是否有其他选项
							tv_yffsqt.setVisibility(View.VISIBLE);
							tv_yffsqt.setText(jkdaGrinfos.getYffsqt());
							break;
						}
					}
				}else{
					// For a single value, the extra text appears only for the last code, and the
					// code is then mapped as usual.
					if(Integer.parseInt(jkdaGrinfos.getYlfyzffsmc())==yffss.length){
						tv_yffsqt.setVisibility(View.VISIBLE);
						tv_yffsqt.setText(jkdaGrinfos.getYffsqt());
					}
					tv_ylfyzffsmc.setText(yffss[Integer.parseInt(jkdaGrinfos.getYlfyzffsmc())-1]);
				}
			}
			setTextView(tv_ybkh, jkdaGrinfos.getYbkh());
			// Same multi-choice scheme as the payment field. For example, "2/3" displays "青霉素,磺胺",
			// and code 5 reveals tv_ywgmqt with getYwgmqt().
			if(jkdaGrinfos.getYwgmsmc()==null||jkdaGrinfos.getYwgmsmc().equals("")){
				tv_ywgmsmc.setText("");
			}else{
				String ywgmsmc=jkdaGrinfos.getYwgmsmc();
				int indexOf=ywgmsmc.indexOf("/");
				if(indexOf!=-1){
					String[] split=ywgmsmc.split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<ywgms.length;j++){
							if(ywgms[Integer.parseInt(split[i])-1].equals(ywgms[j])){
								sb_str.append(ywgms[j]);
								sb_str.append(",");
							}
						}
					}
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_ywgmsmc.setText(str_sb_str);
					for(int i=0;i<split.length;i++){
						if(Integer.parseInt(split[i])==ywgms.length){//判断是否有其他选项
							tv_ywgmqt.setVisibility(View.VISIBLE);
							tv_ywgmqt.setText(jkdaGrinfos.getYwgmqt());
							break;
						}
					}
				}else{
					if(Integer.parseInt(jkdaGrinfos.getYwgmsmc())==ywgms.length){
						tv_ywgmqt.setVisibility(View.VISIBLE);
						tv_ywgmqt.setText(jkdaGrinfos.getYwgmqt());
					}
					tv_ywgmsmc.setText(ywgms[Integer.parseInt(jkdaGrinfos.getYwgmsmc())-1]);
				}
			}
			// Joined the same way as above, but this field has no free-text view.
			if (jkdaGrinfos.getBlsmc()==null||jkdaGrinfos.getBlsmc().equals("")) {
				tv_blsmc.setText("");
			} else {
				int indexOf=jkdaGrinfos.getBlsmc().indexOf("/");
				if(indexOf!=-1){
					String[] split=jkdaGrinfos.getBlsmc().split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<bls.length;j++){
							if(bls[Integer.parseInt(split[i])-1].equals(bls[j])){
								sb_str.append(bls[j]);
								sb_str.append(",");
							}
						}
					}
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_blsmc.setText(str_sb_str);
				}else{
					tv_blsmc.setText(bls[Integer.parseInt(jkdaGrinfos.getBlsmc())-1]);
				}
			}
			// Family-history field based on jzss. A value of "2/4" displays "高血压,冠心病". Any code of
			// 12 or more, which includes the "其他" entry, reveals tv_fqjzsqt with getFqjzsqt().
			if (jkdaGrinfos.getFqjzsmc()==null||jkdaGrinfos.getFqjzsmc().equals("")) {
				tv_fqjzsmc.setText("");
			} else {
				String fqjzsmc=jkdaGrinfos.getFqjzsmc();
				int indexOf=fqjzsmc.indexOf("/");
				if(indexOf!=-1){
					String[] split=fqjzsmc.split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<jzss.length;j++){
							if(Integer.parseInt(split[i])>jzss.length){
								sb_str.append(jzss[j]);
								sb_str.append(",");
								break;
							}
							if(jzss[Integer.parseInt(split[i])-1].equals(jzss[j])){
								sb_str.append(jzss[j]);
								sb_str.append(",");
							}
						}
					}
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_fqjzsmc.setText(str_sb_str);
					for(int i=0;i<split.length;i++){
						if(Integer.parseInt(split[i])>=jzss.length){//判断是否有其他选项
							tv_fqjzsqt.setVisibility(View.VISIBLE);
							tv_fqjzsqt.setText(jkdaGrinfos.getFqjzsqt());
							break;
						}
					}
				}else{
					if(Integer.parseInt(jkdaGrinfos.getFqjzsmc())>=jzss.length){
						tv_fqjzsqt.setVisibility(View.VISIBLE);
						tv_fqjzsqt.setText(jkdaGrinfos.getFqjzsqt());
					}
					tv_fqjzsmc.setText(jzss[Integer.parseInt(jkdaGrinfos.getFqjzsmc())-1]);
				}
			}
			// Same handling as the previous family-history field, with its own extra text from
			// getMqjzsqt().
			if (jkdaGrinfos.getMqjzsmc()==null||jkdaGrinfos.getMqjzsmc().equals("")) {
				tv_mqjzsmc.setText("");
			} else {
				String mqjzsmc=jkdaGrinfos.getMqjzsmc();
				int indexOf=mqjzsmc.indexOf("/");
				if(indexOf!=-1){
					String[] split=mqjzsmc.split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<jzss.length;j++){
							if(Integer.parseInt(split[i])>jzss.length){
								sb_str.append(jzss[j]);
								sb_str.append(",");
								break;
							}
							if(jzss[Integer.parseInt(split[i])-1].equals(jzss[j])){
								sb_str.append(jzss[j]);
								sb_str.append(",");
							}
						}
					}
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_mqjzsmc.setText(str_sb_str);
					for(int i=0;i<split.length;i++){
						if(Integer.parseInt(split[i])>=jzss.length){//判断是否有其他选项
							tv_mqjzsqt.setVisibility(View.VISIBLE);
							tv_mqjzsqt.setText(jkdaGrinfos.getMqjzsqt());
							break;
						}
					}
				}else{
					if(Integer.parseInt(jkdaGrinfos.getMqjzsmc())>=jzss.length){
						tv_mqjzsqt.setVisibility(View.VISIBLE);
						tv_mqjzsqt.setText(jkdaGrinfos.getMqjzsqt());
					}
					tv_mqjzsmc.setText(jzss[Integer.parseInt(jkdaGrinfos.getMqjzsmc())-1]);
				}
			}
			// Same scheme again; this field's extra text comes from getZvjzsqt().
			if (jkdaGrinfos.getZnjzsmc()==null||jkdaGrinfos.getZnjzsmc().equals("")) {
				tv_znjzsmc.setText("");
			} else {
				String mqjzsmc=jkdaGrinfos.getZnjzsmc();
				int indexOf=mqjzsmc.indexOf("/");
				if(indexOf!=-1){
					String[] split=mqjzsmc.split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<jzss.length;j++){
							if(Integer.parseInt(split[i])>jzss.length){
								sb_str.append(jzss[j]);
								sb_str.append(",");
								break;
							}
							if(jzss[Integer.parseInt(split[i])-1].equals(jzss[j])){
								sb_str.append(jzss[j]);
								sb_str.append(",");
							}
						}
					}
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_znjzsmc.setText(str_sb_str);
					for(int i=0;i<split.length;i++){
						if(Integer.parseInt(split[i])>=jzss.length){//判断是否有其他选项
							tv_znjzsqt.setVisibility(View.VISIBLE);
							tv_znjzsqt.setText(jkdaGrinfos.getZvjzsqt());
							break;
						}
					}
				}else{
					if(Integer.parseInt(jkdaGrinfos.getZnjzsmc())>=jzss.length){
						tv_znjzsqt.setVisibility(View.VISIBLE);
						tv_znjzsqt.setText(jkdaGrinfos.getZvjzsqt());
					}
					tv_znjzsmc.setText(jzss[Integer.parseInt(jkdaGrinfos.getZnjzsmc())-1]);
				}
			}
			// The last family-history field uses the same scheme, with extra text from
			// getXdjmjzsqt().
			if (jkdaGrinfos.getXdjmjzsmc()==null||jkdaGrinfos.getXdjmjzsmc().equals("")) {
				tv_xdjmjzsmc.setText("");
			} else {
				String mqjzsmc=jkdaGrinfos.getXdjmjzsmc();
				int indexOf=mqjzsmc.indexOf("/");
				if(indexOf!=-1){
					String[] split=mqjzsmc.split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<jzss.length;j++){
							if(Integer.parseInt(split[i])>jzss.length){
								sb_str.append(jzss[j]);
								sb_str.append(",");
								break;
							}
							if(jzss[Integer.parseInt(split[i])-1].equals(jzss[j])){
								sb_str.append(jzss[j]);
								sb_str.append(",");
							}
						}
					}
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_xdjmjzsmc.setText(str_sb_str);
					for(int i=0;i<split.length;i++){
						if(Integer.parseInt(split[i])>=jzss.length){//判断是否有其他选项
							tv_xdjmjzsqt.setVisibility(View.VISIBLE);
							tv_xdjmjzsqt.setText(jkdaGrinfos.getXdjmjzsqt());
							break;
						}
					}
				}else{
					if(Integer.parseInt(jkdaGrinfos.getXdjmjzsmc())>=jzss.length){
						tv_xdjmjzsqt.setVisibility(View.VISIBLE);
						tv_xdjmjzsqt.setText(jkdaGrinfos.getXdjmjzsqt());
					}
					tv_xdjmjzsmc.setText(jzss[Integer.parseInt(jkdaGrinfos.getXdjmjzsmc())-1]);
				}
			}
			// Code "1" displays "无". Code "2" equals ycbs.length, so the text of jf.getYcbsqt() is
			// displayed instead. That reads the field, which the success callback assigns before
			// calling this method.
			if (jkdaGrinfos.getYcbsmc()==null||jkdaGrinfos.getYcbsmc().equals("")) {
				tv_ycbsmc.setText("");
			} else {
				if(Integer.parseInt(jkdaGrinfos.getYcbsmc())==ycbs.length){
					tv_ycbsmc.setText(jf.getYcbsqt());
				}else{
					tv_ycbsmc.setText(ycbs[Integer.parseInt(jkdaGrinfos.getYcbsmc())-1]);
				}
				
			}
			// Multi-choice, joined like the payment field. Code 8, "其他残疾", reveals tv_cjqkqt with
			// getCjqkqt().
			if (jkdaGrinfos.getCjqkmc()==null||jkdaGrinfos.getCjqkmc().equals("")) { 
				tv_cjqkmc.setText("");
			} else {
				String cjqkmc=jkdaGrinfos.getCjqkmc();
				int indexOf=cjqkmc.indexOf("/");
				if(indexOf!=-1){
					String[] split=cjqkmc.split("/");
					StringBuffer sb_str=new StringBuffer("");
					for(int i=0;i<split.length;i++){
						for(int j=0;j<cjbss.length;j++){
							if(cjbss[Integer.parseInt(split[i])-1].equals(cjbss[j])){
								sb_str.append(cjbss[j]);
								sb_str.append(",");
							}
						}
					}
					String str_sb_str=sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString();
					tv_cjqkmc.setText(str_sb_str);
					for(int i=0;i<split.length;i++){
						if(Integer.parseInt(split[i])==cjbss.length){//判断是否有其他选项
							tv_cjqkqt.setVisibility(View.VISIBLE);
							tv_cjqkqt.setText(jkdaGrinfos.getCjqkqt());
							break;
						}
					}
				}else{
					if(Integer.parseInt(jkdaGrinfos.getCjqkmc())==cjbss.length){
						tv_cjqkqt.setVisibility(View.VISIBLE);
						tv_cjqkqt.setText(jkdaGrinfos.getCjqkqt());
					}
					tv_cjqkmc.setText(cjbss[Integer.parseInt(jkdaGrinfos.getCjqkmc())-1]);
				}
			}
			// The remaining fields are single-choice codes with no free-text view. For example, a
			// ysdm of "2" displays "经净化过滤的水".
			if (jkdaGrinfos.getCfpfssdm()==null||jkdaGrinfos.getCfpfssdm().equals("")) {
				tv_cfpfssmc.setText("");
			} else {
				tv_cfpfssmc.setText(cfpfs[Integer.parseInt(jkdaGrinfos.getCfpfssdm())-1]);
			}
			if (jkdaGrinfos.getRllxmc()==null||jkdaGrinfos.getRllxmc().equals("")) {
				tv_rllxmc.setText("");
			} else {
				tv_rllxmc.setText(rllxs[Integer.parseInt(jkdaGrinfos.getRllxmc())-1]);
			}
			if (jkdaGrinfos.getYsdm()==null||jkdaGrinfos.getYsdm().equals("")) {
				tv_ysmc.setText("");
			} else {
				tv_ysmc.setText(yss[Integer.parseInt(jkdaGrinfos.getYsdm())-1]);
			}
			if (jkdaGrinfos.getCsdm()==null||jkdaGrinfos.getCsdm().equals("")) {
				tv_csmc.setText("");
			} else {
				tv_csmc.setText(css[Integer.parseInt(jkdaGrinfos.getCsdm())-1]);
			}
			if (jkdaGrinfos.getQcldm()==null||jkdaGrinfos.getQcldm().equals("")) {
				tv_qclmc.setText("");
			} else {
				tv_qclmc.setText(qcs[Integer.parseInt(jkdaGrinfos.getQcldm())-1]);
			}

		}
	}

	private void addJkdaGrjws_list(Context context,
			List<JkdaGrjws> jkdaGrjwsList) {
		// Sorts the records into jibing_List, shoushu_List, waishang_List and shuxue_List from
		// jbmc, shmc, wsmc and sxyy. A single record can add an entry to several lists, and every
		// entry it adds carries the same qzsj and qzyymc. A null list leaves the views unchanged.
		if (jkdaGrjwsList != null) {
			String jbmc;
			List<Jkda_jws> jibing_List = new ArrayList<Jkda_jws>(0);
			List<Jkda_jws> shoushu_List = new ArrayList<Jkda_jws>(0);
			List<Jkda_jws> waishang_List = new ArrayList<Jkda_jws>(0);
			List<Jkda_jws> shuxue_List = new ArrayList<Jkda_jws>(0);
			for (JkdaGrjws jkdaGrjws : jkdaGrjwsList) {
				// A code that is null, empty or "1" gives no disease name. Any other code gives
				// jbmcs[code - 2], so code "3" selects the second entry of jws_lx.
				if(jkdaGrjws.getJbdm() == null || "".equals(jkdaGrjws.getJbdm())||"1".equals(jkdaGrjws.getJbdm())){//个人无既往疾病
					jbmc = "";
				}else{
					jbmc = jbmcs[Integer.parseInt(jkdaGrjws.getJbdm())-2];
				}
				String str_jbdm=jkdaGrjws.getJbdm();
				// Codes 6, 12 and 13 append ":" plus a detail name. For example, code 6 gives jbmc
				// + ":" + getExzlmc(). A null detail appends the text "null", and the result is
				// then no longer blank.
				if("6".equals(str_jbdm)){
					String str_exzlmc=jkdaGrjws.getExzlmc();
					jbmc=jbmc+":"+str_exzlmc;
				}else if("12".equals(str_jbdm)){
					String str_zybmc=jkdaGrjws.getZybmc();
					jbmc=jbmc+":"+str_zybmc;
				}else if("13".equals(str_jbdm)){
					String str_qtjbmc=jkdaGrjws.getQtjbmc();
					jbmc=jbmc+":"+str_qtjbmc;
				}
				String shmc = jkdaGrjws.getShmc();
				String wsmc = jkdaGrjws.getWsmc();
				String sxyy = jkdaGrjws.getSxyy();
				String qzsj = jkdaGrjws.getQzsj();
				String qzyymc = jkdaGrjws.getQzyymc();
				
				// Names that are null or only whitespace are skipped. A record that has only a
				// time and a hospital therefore adds nothing to any list.
				if (jbmc != null && !jbmc.trim().equals("")) {
					Jkda_jws jibing = new Jkda_jws(jbmc, qzsj, qzyymc);
					jibing_List.add(jibing);
				}
				if (shmc != null && !shmc.trim().equals("")) {
					Jkda_jws shoushu = new Jkda_jws(shmc, qzsj, qzyymc);
					shoushu_List.add(shoushu);
				}
				if (wsmc != null && !wsmc.trim().equals("")) {
					Jkda_jws waishang = new Jkda_jws(wsmc, qzsj, qzyymc);
					waishang_List.add(waishang);
				}
				if (sxyy != null && !sxyy.trim().equals("")) {
					Jkda_jws shuxue = new Jkda_jws(sxyy, qzsj, qzyymc);
					shuxue_List.add(shuxue);
				}
			}
			// Every load gives each list a new adapter, replacing the previous rows.
			// Utility.setListViewHeightBasedOnChildren is called after setAdapter, so it works on
			// the new rows.
			MyListView lt_jkda_jibing = (MyListView) findViewById(R.id.lt_jkda_jibing);
			JkdaJwsListAdapter jibing_List1Adapter = new JkdaJwsListAdapter(
					context, jibing_List);
			lt_jkda_jibing.setAdapter(jibing_List1Adapter);
			Utility.setListViewHeightBasedOnChildren(lt_jkda_jibing);
			

			MyListView lt_jkda_shoushu = (MyListView) findViewById(R.id.lt_jkda_shoushu);
			JkdaJwsListAdapter shoushu_List1Adapter = new JkdaJwsListAdapter(
					MedicalInfoActivity.this, shoushu_List);
			lt_jkda_shoushu.setAdapter(shoushu_List1Adapter);
			Utility.setListViewHeightBasedOnChildren(lt_jkda_shoushu);

			MyListView lt_jkda_waishang = (MyListView) findViewById(R.id.lt_jkda_waishang);
			JkdaJwsListAdapter waishang_List1Adapter = new JkdaJwsListAdapter(
					MedicalInfoActivity.this, waishang_List);
			lt_jkda_waishang.setAdapter(waishang_List1Adapter);
			Utility.setListViewHeightBasedOnChildren(lt_jkda_waishang);

			MyListView lt_jkda_shuxue = (MyListView) findViewById(R.id.lt_jkda_shuxue);
			JkdaJwsListAdapter shuxue_List1Adapter = new JkdaJwsListAdapter(
					MedicalInfoActivity.this, shuxue_List);
			lt_jkda_shuxue.setAdapter(shuxue_List1Adapter);
			Utility.setListViewHeightBasedOnChildren(lt_jkda_shuxue);

		}
	}

	/**
	 * A null view is ignored, and null text clears the view to an empty string.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}

}
