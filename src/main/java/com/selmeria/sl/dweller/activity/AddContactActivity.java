/*
 * Lets the logged-in user either ask to add a relative or friend as a care contact or, in view
 * mode, see a pending contact's details and revoke that request. The isEdit extra read in onCreate
 * decides which controls init shows; view mode fills the form from the shared Config.patientInfo,
 * which onDestroy clears again. Submitting runs check, which validates the fields in a fixed order
 * and hands a request to addContact; on success the contact is sent a JPush notification addressed
 * by their phone number. The relation picker takes the sex from the ID number and then builds a
 * list dialog with addView followed by showSingleDialog.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.api.JPushClient;
import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.Notification;

import com.google.gson.Gson;
import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.HealthReportAdapter;
import com.selmeria.sl.dweller.entity.JPushEntity;
import com.selmeria.sl.dweller.entity.UserPatientInfo;
import com.selmeria.sl.dweller.request.AddRelativesCareReq;
import com.selmeria.sl.dweller.request.HandleCareReq;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.Utility;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AddContactActivity extends Activity{
	private TextView tv_relation;// 关系
	private TextView et_addr;//地址
	private EditText et_phone;// 手机
	private EditText et_name;// 名字
	private EditText et_idcard;// 身份证
	private Button btn_submit;
	private Button btn_revoke;
	private boolean isEdit;//false:添加  true:查看
	
	private ImageView iv_arrow;
	private ImageView iv_addr_xian;//地址下面的那条线
	private LinearLayout ll_addr;//地址
	
	/**
	 * Inflated anew by addView on each picker open, and used as the dialog body by
	 * showSingleDialog.
	 */
	private View areaView;
	private ListView lvArea;
	private AlertDialog alert;//选择关系
	private ProgressDialog progressDialog;

	
	/**
	 * Relation choices offered when the ID number gives male; the chosen string itself, not an
	 * index, is sent as the relation.
	 */
	private String[] mans=new String[]{
			"父亲","配偶父亲","配偶","子女","朋友"
	};

	/**
	 * Female counterpart of mans, with the same length and order except for the first two entries.
	 */
	private String[] womans=new String[]{
			"母亲","配偶母亲","配偶","子女","朋友"
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_contact);
		// Without a logged-in user every request below would dereference null, so the screen sends
		// a "finish" broadcast, opens login and returns before init runs.
		if(Config.phUsers == null){
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		init();
	}

	/**
	 * Gate for the relation picker; init sets it to false in view mode so the shown relation
	 * cannot be replaced.
	 */
	private boolean isCanClick=true;
	
	/**
	 * 初始化
	 */
	private void init() {
		ll_addr = (LinearLayout) findViewById(R.id.ll_addr);
		iv_addr_xian = (ImageView) findViewById(R.id.iv_addr_xian);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		et_name = (EditText) findViewById(R.id.et_name);
		et_name.setHintTextColor(Color.parseColor("#cccccc"));

		et_idcard = (EditText) findViewById(R.id.et_idcard);
		et_idcard.setHintTextColor(Color.parseColor("#cccccc"));
		tv_relation = (TextView) findViewById(R.id.tv_relation);

		// The relation list depends on the sex encoded in the ID number, so any earlier choice is
		// cleared whenever the ID field gains focus and may be edited.
		et_idcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if(arg1){
					tv_relation.setText("");
				}
			}
		});

		et_addr = (TextView) findViewById(R.id.et_addr);

		et_phone = (EditText) findViewById(R.id.et_phone);		
		et_phone.setHintTextColor(Color.parseColor("#cccccc"));

		tv_relation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isCanClick) {
					// The picker needs a valid ID number first, because its options come from the
					// sex derived from it.
					if("".equals(et_idcard.getText().toString())){
						ToastUtil.show(view.getContext(), "请先输入身份证号码");
					}else{
						boolean idCard = checkIdCard();
						if(idCard){
							String sex = IDCardUtil.getSexByIdCard(et_idcard.getText().toString());
							if (sex.equals("男")) {
								// addView must run before showSingleDialog, since the latter sets
								// its adapter on the lvArea that addView creates.
								addView(mans);
								showSingleDialog("选择亲友关系", mans);
								alert.show();
							} else {
								addView(womans);
								showSingleDialog("选择亲友关系", womans);
								alert.show();
							}
						}else{
							ToastUtil.show(view.getContext(), getErrMsg());
						}
					}					

				}
			}
		});
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				check();
			}
		});
		//按钮
		btn_revoke = (Button) findViewById(R.id.btn_revoke);
		// View mode hides submit and the arrow, shows revoke and the address row, and makes the
		// three text fields read-only.
		if(isEdit){//true:查看    false:添加
			ViewUtil.initView(this, "撤销请求");
			iv_arrow.setVisibility(View.INVISIBLE);
			btn_submit.setVisibility(View.GONE);
			btn_revoke.setVisibility(View.VISIBLE);
			iv_addr_xian.setVisibility(View.VISIBLE);
			ll_addr.setVisibility(View.VISIBLE);
			// A null key listener blocks typing while the field still shows its text.
			et_name.setKeyListener(null);
			et_idcard.setKeyListener(null);
			et_phone.setKeyListener(null);
			isCanClick = false;
			setData();
		}else{
			ViewUtil.initView(this, "添加联系人");
			iv_arrow.setVisibility(View.VISIBLE);
			btn_submit.setVisibility(View.VISIBLE);
			btn_revoke.setVisibility(View.GONE);
			ll_addr.setVisibility(View.GONE);
			iv_addr_xian.setVisibility(View.GONE);
			isCanClick = true;
		}
		
		btn_revoke.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				revokeApply();
			}
		});
	}
	
	/**
	 * Asks the server to withdraw the pending care request between the patient in
	 * Config.patientInfo and the logged-in user, closing the screen once a response body arrives.
	 */
	protected void revokeApply() {
		progressDialog = ViewUtil.createLoadingDialog(this, "正在处理");
		UserPatientInfo userPatientInfo = Config.patientInfo;
		HandleCareReq req = new HandleCareReq();
		req.setPatientUserId(userPatientInfo.getPatientUserId());
		req.setRelativeOrFriendUserId(Config.phUsers.getId());
		req.setOperType("1005");
		
		GsonServlet<HandleCareReq, CommonRes> gServlet=new GsonServlet<HandleCareReq, CommonRes>(this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, CommonRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HandleCareReq, CommonRes>() {

			@Override
			public void onResponseEnd(HandleCareReq arg0, CommonRes arg1,
					boolean arg2, String arg3, int arg4) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}	
			}

			@Override
			public void onResponseEndSuccess(HandleCareReq arg0,
					CommonRes arg1, String arg2, int arg3) {
				if(arg1!=null){
					ToastUtil.show(AddContactActivity.this, "撤销成功");
					finish();
				}
			}

			@Override
			public void onResponseEndErr(HandleCareReq arg0, CommonRes arg1, String arg2, int arg3) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Server messages are only shown for a status argument of 200; any other failure
				// closes the dialog without a toast.
				if(arg3 == 200){
					ToastUtil.show(AddContactActivity.this,arg2);
				}
			}
		});
	}
	/**
	 * Reads Config.patientInfo, which the caller must set before starting this screen in view
	 * mode; the relation field shows getPatientRelationId as text.
	 */
	private void setData() {
		UserPatientInfo userPatientInfo = Config.patientInfo;
		et_name.setText(userPatientInfo.getName());
		et_idcard.setText(userPatientInfo.getIdCard());
		tv_relation.setText(userPatientInfo.getPatientRelationId());
		et_phone.setText(userPatientInfo.getPhone());
		et_addr.setText(userPatientInfo.getUserAdd());
	}

	/**
	 * 申请检查
	 */
	protected void check() {
		// Fields are checked in the order below and only the first failure is reported, e.g. a
		// valid ID with no relation chosen yields the relation prompt even if the phone is empty
		// too.
		String name=et_name.getText().toString();
		String idcard=et_idcard.getText().toString();
		String relation=tv_relation.getText().toString();
		String phone=et_phone.getText().toString();

		if(name.equals("")){
			ToastUtil.show(this, "请输入亲友姓名");
		}else if(idcard.equals("")){
			ToastUtil.show(this, "请输入亲友身份证");
		}else if(!checkIdCard()){
			ToastUtil.show(this, getErrMsg());
		}else if(relation.equals("")){
			ToastUtil.show(this, "请选择亲友关系");
		}else if(phone.equals("")){
			ToastUtil.show(this, "请输入亲友手机号");
		}else if(!IDCardUtil.isMobileNO(phone)){
			ToastUtil.show(this, "您输入的手机号无效,请重新输入");
		}else{
			// The relation string from the picker and the logged-in user's id go into the request
			// along with the typed fields.
			AddRelativesCareReq req=new AddRelativesCareReq();
			req.setIdCardNum(idcard);
			req.setMobilePhone(phone);
			req.setName(name);
			req.setRelation(relation);
			req.setUserId(Config.phUsers.getId());
			req.setOperType("1002");
			addContact(req);
		}		
	}

	/**
	 * Sends the add request; success shows a toast, notifies the contact through testJpush and
	 * closes the screen, while errors are handled as in revokeApply.
	 */
	private void addContact(final AddRelativesCareReq req) {
		progressDialog = ViewUtil.createLoadingDialog(AddContactActivity.this, "正在处理");

		GsonServlet<AddRelativesCareReq, CommonRes> gServlet=new GsonServlet<AddRelativesCareReq, CommonRes>(this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, CommonRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<AddRelativesCareReq, CommonRes>() {

			@Override
			public void onResponseEnd(AddRelativesCareReq arg0, CommonRes arg1,
					boolean arg2, String arg3, int arg4) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}	

			}

			@Override
			public void onResponseEndErr(AddRelativesCareReq arg0, CommonRes arg1, String arg2, int arg3) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if(arg3 == 200){
					ToastUtil.show(AddContactActivity.this,arg2);
				}
			}

			@Override
			public void onResponseEndSuccess(AddRelativesCareReq arg0,
					CommonRes arg1, String arg2, int arg3) {
				// A null body counts as no result, so nothing is shown and the screen stays open.
				if(arg1!=null){
					ToastUtil.show(AddContactActivity.this, "申请成功,等待该亲友处理申请");
					//JPUSH
					testJpush(req.getMobilePhone());
					finish();
				}
			}
		});
	}
	
	/**
	 * Pushes a notification straight from the device to every Android or iOS install registered
	 * under an alias equal to the contact's phone number, with the requester's name in the alert
	 * text.
	 */
	private void testJpush(String phone){
		final String masterDevSecret = "YOUR_JPUSH_MASTER_SECRET";
		final String appKey = "YOUR_JPUSH_APP_KEY";
		final JPushClient client = new JPushClient(masterDevSecret, appKey);
		final PushPayload.Builder builder = PushPayload.newBuilder();
		builder.setPlatform(Platform.android_ios());
		builder.setAudience(Audience.alias(phone));
		Map<String,String> extraMap=new HashMap<String, String>();
		// The "extra" = "care" entry travels with the notification so the receiving app can tell
		// it apart.
		extraMap.put("extra", "care");
		builder.setNotification(
				Notification.android(Config.phUsers.getName()+"申请关怀您,请及时处理!", "三林全科医生居民版", extraMap)
				);
		
		// sendPush does network I/O, which Android forbids on the main thread; failures are only
		// logged, so the add request still counts as successful.
		new Thread(){
			public void run() {
				try {
					Log.i("result", client.sendPush(builder.build()).toString());
				} catch (APIConnectionException e) {
					e.printStackTrace();
				} catch (APIRequestException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	/**
	 * Builds the same kind of notice as a JPushEntity, serializes it with Gson, and sends it as
	 * the "json" query parameter, alongside "platform", in a GET to the message server's
	 * sendmsg4jpush path.
	 */
	protected void sendMessage(String phone) {
		JPushEntity jpushEntity=new JPushEntity();
		String title = "三林全科医生居民版";
		jpushEntity.setTitle(Utility.encode(title));
		
		jpushEntity.setAlias(phone);
		
		String alertMsg=Config.phUsers.getName()+"申请关怀您,请即使处理!";
		jpushEntity.setAlert(Utility.encode(alertMsg));
		Map<String,String> extraMap=new HashMap<String, String>();
		extraMap.put("extra", "care");
		jpushEntity.setExtraMap(extraMap);
		
		Gson gson = new Gson();
		String json = gson.toJson(jpushEntity);
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		System.out.println("json=" + json);
		params.add(new BasicNameValuePair("json", json));
		params.add(new BasicNameValuePair("platform","sl"));
		System.out.println("params=" + params);
		// Form encoding in UTF-8 escapes the JSON so it can sit inside the query string.
		String param = URLEncodedUtils.format(params, "UTF-8");
		System.out.println("param=" + param);
		final HttpGet getMethod = new HttpGet(Config.msg_url + "/sendmsg4jpush?"
				+ param);
		System.out.println(getMethod.getURI());

		final HttpClient httpClient = new DefaultHttpClient();
		// The request runs on its own thread and only the HTTP status code is logged; the response
		// body is not read.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					HttpResponse response = httpClient.execute(getMethod);
					Log.i("Test",
							"resCode = "
									+ response.getStatusLine().getStatusCode());
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Returns the validator's message for an invalid ID number; it stays empty when the number is
	 * valid or when the validator throws.
	 */
	private String getErrMsg(){
		String errMsg = "" ;
		boolean idCard = checkIdCard();
		if(!idCard){
			try {
				errMsg = IDCardUtil.IDCardValidate(et_idcard.getText().toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return errMsg;
	}
	
	/**
	 * A number counts as valid only when the validator returns an empty string; a ParseException
	 * is logged and treated as invalid.
	 */
	private boolean checkIdCard() {
		boolean b = false;
		String idcard = et_idcard.getText().toString();
		try {
			String iDCardValidate = IDCardUtil.IDCardValidate(idcard);
			if (iDCardValidate.equals("")) {
				b = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Wraps the list from addView in an adapter over strs and stores the built dialog in alert,
	 * which the caller then shows.
	 */
	private void showSingleDialog(String title, String[] strs) {
		HealthReportAdapter areaAdapter=new HealthReportAdapter(AddContactActivity.this, strs);
		lvArea.setAdapter(areaAdapter);
		AlertDialog.Builder builder=new AlertDialog.Builder(AddContactActivity.this);
		builder.setTitle(title);
		builder.setView(areaView);
		alert = builder.create();
	}
	
	private void addView(final String strs[]){
		areaView = LayoutInflater.from(AddContactActivity.this).inflate(R.layout.arealist, null);
		lvArea = (ListView) areaView.findViewById(R.id.lv_arealist);
		
		lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position indexes the same array the adapter shows, so the tapped row's text
				// becomes the relation; the dialog is then dismissed.
				tv_relation.setText(strs[position]);
				if (alert != null && alert.isShowing()) {
					alert.dismiss();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Config.patientInfo = null;//清空用户,下次增加联系人或查看时会重新赋值
	}
}
