/*
 * Collects the user's name, ID card number, Shanghai district and detailed address to complete a
 * profile. onCreate checks the logged-in user, starts a JMessage login on a background thread and
 * loads the district list. On save, checkDate validates the form into the fields name, idcard,
 * districts and detailAddrss, and updateHealth posts the name and ID. The handler then calls
 * update(), which sends the profile through queryData; on success updateInfo stores it in
 * Config.phUsers and opens MainActivity. The skip popup opens MainActivity without saving
 * anything.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.AreaListAdapter;
import com.selmeria.sl.dweller.entity.Area;
import com.selmeria.sl.dweller.entity.THealthEmployee;
import com.selmeria.sl.dweller.entity.UserEntity;
import com.selmeria.sl.dweller.request.GetAreaReq;
import com.selmeria.sl.dweller.request.UserModifyReq;
import com.selmeria.sl.dweller.response.CommonResponse;
import com.selmeria.sl.dweller.response.GetAreaRes;
import com.selmeria.sl.dweller.response.THealthEmployeeRes;
import com.selmeria.sl.dweller.response.UserModifyRes;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人资料页面
 */
public class PerfectInformationActivity extends Activity {

	private EditText et_name;				// 用户名
	private EditText et_idcard;				// 身份证
	private EditText et_xxdz;				// 详细地址
	private Button btnCity;					// 上海按钮

	private Button btnDistrict;
	private UserEntity entity;
	private AlertDialog alert;
	private AreaListAdapter adapter;
	private View areaView;
	private ListView lvArea;
	private List<Area> districtList;
	private List<Area> streetList;
	/**
	 * Set to the first district's name when the district list arrives, then extended with a space
	 * and the first street's name when that street list arrives.
	 */
	private String tice = "";
	/**
	 * Tells the area-list item click which list to read: 1 for districtList, 2 for streetList; the
	 * shown code only ever sets it to 1.
	 */
	private int index = 1;
	private String districts;
	private String detailAddrss;
	/**
	 * Area ids of the user's picks: qu is set when a district is chosen, street when a street is
	 * chosen.
	 */
	private String qu = "";
	private String street = "";
	private String jw = "";
	private String road = "";
	private List<Area> jwList;
	private List<Area> roadList;
	private PopupWindow popupwindow;
	/**
	 * Written by checkDate and then read by updateHealth, update and updateInfo, so checkDate must
	 * run first; idcard holds the 18-character form after checkDate.
	 */
	private String name;
	private String idcard;
	private ImageView iv_arrow;
	private LinearLayout ll_content;

	private THealthEmployee employee;							// 信息
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_information);
		// With no logged-in user the page sends a "finish" broadcast, opens login and returns
		// before init, so no views are looked up.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		from = getIntent().getStringExtra("from");
		loginJPush(Config.phUsers.getUser_Account());
		init();
	}

	/**
	 * Fills the form from a server employee record and locks each filled field by removing its key
	 * listener. An ID code under 15 characters or of 16–17 characters is cleared and left
	 * editable; 15, 18 or more characters are shown and locked.
	 */
	protected void setDate(THealthEmployee employee) {
		if (employee.getEmployeeName() != null) {
			et_name.setText(employee.getEmployeeName());
			et_name.setKeyListener(null);
		}
		if(employee.getIdentifyCode()!=null) {
			String code = employee.getIdentifyCode();
			if(code.length()<15||(code.length()>15&&code.length()<18)){
				et_idcard.setText("");
			}else{
				et_idcard.setText(employee.getIdentifyCode());
				et_idcard.setKeyListener(null);
			}
		}
	}

	private void init() {
		btnCity = (Button) findViewById(R.id.btn_city);

		btnDistrict = (Button) findViewById(R.id.btn_district);

		// 保存
		findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving needs a finished JMessage login, because update() later calls
				// updateNickName, which reads getMyInfo().
				if(Config.isLoginJpush&&JMessageClient.getMyInfo()!=null) {
					// 是否填写信息
					if (checkDate()) {
						updateHealth();
					}
				}else{
					ToastUtil.show(v.getContext(),"正在登录消息服务器,请稍后再试");
				}
			}
		});

		findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initmPopupWindowView();
			}
		});

		et_xxdz = (EditText) findViewById(R.id.et_xxdz);
		et_name = (EditText) findViewById(R.id.et_name);
		et_idcard = (EditText) findViewById(R.id.et_idcard);

		// Loads the districts under the Shanghai id as soon as the page opens; that response also
		// requests the streets of the first district.
		getArea(1, Config.SHANGHAI);	// 区
		btnDistrict.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets the field so item clicks in the dialog read districtList.
				index = 1;
				showAreaData(index);
			}
		});
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		// 填写地址
		findViewById(R.id.ll_addr).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the address section and swaps the arrow icon to match its state.
				if (ll_content.getVisibility() == View.VISIBLE) {
					ll_content.setVisibility(View.GONE);
					iv_arrow.setImageResource(R.drawable.arrow_expand);
				}else{
					ll_content.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.arrow_shrinkage);
				}
			}
		});
	}

	/*
	 * 登录	极光消息服务（后台线程）
	 */
	protected void loginJPush(final String username) {
		// Login runs on a new thread; each JMessage callback switches back to the UI thread
		// through runOnUiThread.
		new Thread() {
			public void run() {
				JMlogin(username);
			};
		}.start();
	}
	/*
	 * 登录	极光消息服务
	 */
	private void JMlogin(final String username) {
		Log.i("into->Jmlogin", "yes");
		JMessageClient.login(username, username, new BasicCallback(){
			@Override
			public void gotResult(final int i, final String s) {
				PerfectInformationActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("JMlogin", s + "---" + i);
						// dialog is the loading dialog created by queryData, so a login result
						// also dismisses it if it is showing.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						// Only status 0 sets Config.isLoginJpush, which the save button checks;
						// any status other than 0 and 801003 leaves it false and nothing retries.
						if (i == 0) {
							JMessageClient.getUserInfo(username, null);
							JPushInterface.setAlias(PerfectInformationActivity.this, username, null);
							Log.i("JMlogin", "Success");
							Config.isLoginJpush = true;
						} else if (i == 801003) {
							// 用户不存在时先注册
							JMRegister(username);
						}
					}
				});
			}
		});
	}
	/*
	 * 注册	极光消息服务
	 */
	private void JMRegister(final String username) {
		Log.i("into->JmRegister", "yes");
		// Registers with the username as both name and password, matching JMlogin, and on status 0
		// logs in again.
		JMessageClient.register(username, username, new BasicCallback() {
			@Override
			public void gotResult(final int i, String s) {
				PerfectInformationActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (i == 0) {
							JMlogin(username);
						}
					}
				});
			}
		});
	}

	/**
	 * Builds the profile from the values checkDate left in the fields. A sex other than 男 or 女
	 * from the ID card gives "0".
	 */
	protected void update() {
		entity = new UserEntity();

		PreferencesService preferencesService = new PreferencesService(this);
		// The user id comes from the saved login info.
		String use_id = preferencesService.getLoginInfo().get("use_id").toString();
		if (use_id != null) {
			entity.setUserId(use_id);
		}
		// 设置性别
		String sex = IDCardUtil.getSexByIdCard(idcard);
		if (sex.equals("男")) {
			entity.setSex(Config.man);
		}else if (sex.equals("女")) {
			entity.setSex(Config.woman);
		}else{
			entity.setSex("0");
		}
		entity.setName(name);
		entity.setId_Card(idcard);
		entity.setBirthday(IDCardUtil.getBirthday(idcard));
		// Address format is "上海市,<district>,<detail>", the same string updateInfo later writes to
		// Config.phUsers.
		entity.setUser_add("上海市," + districts + "," + detailAddrss);

		// The nickname update and the profile request start one after the other without waiting
		// for each other.
		updateNickName(name);	// 极光昵称
		queryData(entity);
	}

	/*
	 * 用户信息
	 */
	private void updateHealth() {
		// Sends mobile, name and idCard as one JSON string in the "gson" parameter; message code 1
		// routes the reply to case 1 of mHandler.
		String url = Config.hut_Url + "?";
		Map<String, String> parameter = new HashMap<String, String>();
		JsonObject json = new JsonObject();
		json.addProperty("mobile", Config.phUsers.getUser_Account());
		json.addProperty("name", name);
		json.addProperty("idCard", idcard);
		json.addProperty("code", "SERVICE_CODE_PLACEHOLDER");
		parameter.put("gson", json.toString());
		parameter.put("type", "445");
		HttpUtil.httpRequest(parameter, url, mHandler, 1);
	}

	/**
	 * Receives a CommonResponse in msg.obj. Case 0 fills the form from an employee record when its
	 * msg is empty. Case 1 handles the reply to updateHealth.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: // 用户信息
					CommonResponse res = (CommonResponse) msg.obj;

					if(!res.isErr()){
						String result = res.getResult();
						if(!result.equals("{}")&&!result.equals("")&&result!=null) {
							Gson gson = new Gson();
							THealthEmployeeRes userRes = gson.fromJson(result, THealthEmployeeRes.class);
							if (userRes.getMsg() == null || userRes.getMsg().equals("")) {
								employee = userRes.getUser();
								if (employee != null) {
									setDate(employee);
								}
							}
						}
					}
					break;
				case 1:
					CommonResponse update_res = (CommonResponse) msg.obj;
					if (update_res.isErr()) {
						System.out.println(update_res.getErrmsg());
						ToastUtil.show(PerfectInformationActivity.this, "系统繁忙,请稍后再试");
					} else {
						String update_result = update_res.getResult();
						if(!update_result.equals("{}")&&!update_result.equals("")&&update_result!=null) {
							try {
								THealthEmployeeRes tHealthRes = new THealthEmployeeRes();
								JSONObject jsonObject = new JSONObject(update_result);
								// getString throws JSONException when "msg" or "isErrorMsg" is
								// missing, which lands in the catch and shows the busy toast.
								tHealthRes.setMsg(jsonObject.getString("msg"));
								tHealthRes.setIsErrorMsg(jsonObject.getString("isErrorMsg"));
								// The flag is compared as the string "true"; any other value
								// counts as success and moves on to the profile update.
								if(tHealthRes.getIsErrorMsg().equals("true")){
									ToastUtil.show(PerfectInformationActivity.this,tHealthRes.getMsg());
								}else {
									update();    // 更新个人信息
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtil.show(PerfectInformationActivity.this, "系统繁忙,请稍后再试");
							}
						}else{
							ToastUtil.show(PerfectInformationActivity.this, "系统繁忙,请稍后再试");
						}
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 表单验证
	 *
	 * @return
	 */
	protected boolean checkDate() {
		boolean can = false;
		name = et_name.getText().toString();
		idcard = et_idcard.getText().toString();
		districts = btnDistrict.getText().toString();

		detailAddrss = et_xxdz.getText().toString().trim();

		if(name.equals("")){
			ToastUtil.show(this, "请填写姓名");
		}else if (idcard.equals("")) {
			ToastUtil.show(this, "请填写身份证");
		}else if(idcard.length() < 15){
			ToastUtil.show(this, "身份证位数不足15位");
		}else if((idcard.length() > 15)&&(idcard.length() < 18)){
			ToastUtil.show(this, "身份证位数不足18位");
		}else{
			// 15位号码补上年份前缀"19"
			if(idcard.length() == 15) {
				// A 15-character number becomes 6 chars + "19" + 9 chars = 17 chars, and the
				// appended check code makes 18.
				idcard = idcard.substring(0, 6) + "19" + idcard.substring(6);
				// 再按前17位补上第18位校验码
				idcard += IDCardUtil.checkCode(idcard);
			}
			// Uppercases everything from position 17 on, so a trailing lowercase x becomes X
			// before validation.
			String substring1 = idcard.substring(0, 17);
			String substring2 = idcard.substring(17);
			String upperCase = substring2.toUpperCase();
			idcard = substring1+upperCase;
			try {
				// An empty string means valid, otherwise it is the message to show; a
				// ParseException is only printed and the form continues as if valid.
				String validate = IDCardUtil.IDCardValidate(idcard);
				if(!validate.equals("")){
					ToastUtil.show(this, IDCardUtil.IDCardValidate(idcard));
					return can;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The district button shows the chosen district's name; the text "点击选择区" or an empty
			// text counts as nothing chosen.
			if (districts.equals("点击选择区") || districts.equals("") || districts == null) {
				ToastUtil.show(this, "请选择区");
			}else{

				// Every space is removed before the empty check, and the stripped text is what
				// gets saved.
				detailAddrss = detailAddrss.replaceAll(" ", ""); // 过滤空格
				if (detailAddrss.equals("") || detailAddrss == null) {
					ToastUtil.show(this, "请输入详细地址");
				}else{
					can = true;
				}
			}
		}
		return can;
	}
	/*
	 * 更新极光昵称
	 */
	private void updateNickName(final String uName) {
		// getMyInfo() is non-null here because the save button requires it before this path runs;
		// the result is only logged.
		UserInfo myUserInfo = JMessageClient.getMyInfo();
		myUserInfo.setNickname(uName);
		JMessageClient.updateMyInfo(UserInfo.Field.nickname, myUserInfo, new BasicCallback(false) {
			@Override
			public void gotResult(final int status, final String desc) {
				PerfectInformationActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (status == 0) {
							Log.i("i", "updateMyInfo success...");
						}
					}
				});
			}
		});
	}

	/**
	 * Shared by queryData, which creates it, and the JMessage login callback, which may also
	 * dismiss it.
	 */
	private ProgressDialog dialog = null;

	/*
	 * 完善个人信息
	 */
	private void queryData(final UserEntity entity) {
		// Sends the profile with operType "11" to Config.url. A result of 1 leads to updateInfo;
		// any other result or a null response shows the connection toast.
		dialog = ViewUtil.createLoadingDialog(this, "正在完善个人信息...");
		UserModifyReq req = new UserModifyReq();
		req.setOperType("11");
		req.setPhUser(entity);
		GsonServlet<UserModifyReq, UserModifyRes> gServlet = new GsonServlet<UserModifyReq, UserModifyRes>(this);
		gServlet.request(req, UserModifyRes.class);
		gServlet.setUrl(Config.url);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserModifyReq, UserModifyRes>() {
			@Override
			public void onResponseEndSuccess(UserModifyReq commonReq, UserModifyRes commonRes, String errmsg, int responseCode) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (commonRes != null) {
					if (commonRes.getResult() == 1) {
						updateInfo();
					} else {
						ToastUtil.show(getApplicationContext(), "服务器连接异常,请稍后再试");
					}
				}else{
					ToastUtil.show(getApplicationContext(), "服务器连接异常,请稍后再试");
				}
			}

			@Override
			public void onResponseEndErr(UserModifyReq commonReq, UserModifyRes commonRes, String errmsg, int responseCode) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// With response code 200 the server's own error message is shown; any other code
				// gets the generic toast.
				if (responseCode == 200) {
					ToastUtil.show(getApplicationContext(), errmsg);
				}else{
					ToastUtil.show(getApplicationContext(), "服务器连接异常,请稍后再试");
				}
			}

			@Override
			public void onResponseEnd(UserModifyReq commonReq, UserModifyRes commonRes, boolean result, String errmsg, int responseCode) {
				// 加载框提示
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	/*
	 * 更新个人信息
	 */
	protected void updateInfo() {
		// 更新用户对象
		if (Config.phUsers != null) {
			// Keeps the in-memory user in step with what was sent and persists it, so later
			// screens see the completed profile.
			Config.phUsers.setUser_add("上海市," + districts + "," + detailAddrss);
			Config.phUsers.setName(name);
			Config.phUsers.setId_Card(idcard);
			new PreferencesService(this).setPhUser(Config.phUsers);
			// 进入主页
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	// 初始化数据
	@SuppressWarnings("unused")
	private void getArea(final int index, String areaParentid) {
		// The index parameter hides the field of the same name. Index 1 stores districtList,
		// records the first name and requests that district's streets; index 2 stores streetList.
		// A null or empty list leaves the earlier lists in place, and errors are ignored.
		GetAreaReq req = new GetAreaReq();
		req.setAreaParentid(areaParentid);
		req.setOperType("30005");
		GsonServlet<GetAreaReq, GetAreaRes> gsonServlet = new GsonServlet<GetAreaReq, GetAreaRes>(this);
		gsonServlet.request(req, GetAreaRes.class);
		gsonServlet.setUrl(Config.order_url);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetAreaReq, GetAreaRes>() {

			@Override
			public void onResponseEndSuccess(GetAreaReq commonReq, GetAreaRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null && commonRes.getAreaList() != null && commonRes.getAreaList().size() > 0) {
					if (index == 1) {// 区
						districtList = commonRes.getAreaList();
						tice = districtList.get(0).getAreaName();

						getArea(2, districtList.get(0).getId());// 街道
					} else if (index == 2) {
						streetList = commonRes.getAreaList();
						if (streetList.size() > 0) {
							tice += " " + streetList.get(0).getAreaName();
						}
					}
				}
			}

			@Override
			public void onResponseEndErr(GetAreaReq commonReq, GetAreaRes commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(GetAreaReq commonReq, GetAreaRes commonRes, boolean result, String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 显示区展示
	 *
	 * @param index 1:区，2：街道，3：居委
	 */
	private void showAreaData(int index) {
		// A fresh list view is inflated for each call. Only index 1 has a list; if the district
		// request has not answered yet, districtList is null and no dialog appears.
		addView();
		String title = "";
		List<Area> arealist = null;
		if (index == 1) {// 区
			arealist = districtList;
			title = "选择区...";
		}
		if (arealist != null) {
			adapter = new AreaListAdapter(this, arealist);
			lvArea.setAdapter(adapter);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setView(areaView);
			alert = builder.create();
			alert.show();
		}
	}

	private void addView() {
		// The item click reads the field index, not the argument passed to showAreaData. Picking a
		// district sets the button text and qu, requests that district's streets, closes the
		// dialog and clears the old street list.
		areaView = LayoutInflater.from(this).inflate(R.layout.arealist, null);
		lvArea = (ListView) areaView.findViewById(R.id.lv_arealist);

		lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (index == 1) {
					Area area = districtList.get(position);
					btnDistrict.setText(area.getAreaName());
					qu = area.getId();

					getArea(2, area.getId());

					if (alert != null && alert.isShowing()) {
						alert.dismiss();
						alert = null;
					}
					if (streetList != null) {
						streetList.clear();
					}
				} else if (index == 2) {// 街道
					Area area = streetList.get(position);
					street = area.getId();

					if (alert != null && alert.isShowing()) {
						alert.dismiss();
						alert = null;
					}
					if (jwList != null) {
						jwList.clear();
					}
				}
			}
		});
	}

	/*
	 * 跳过
	 */
	public void initmPopupWindowView() {
		// 获取自定义布局文件popview_wxts的视图
		View customView = getLayoutInflater().inflate(R.layout.popview_wxts, null, false);
		// 创建全屏的PopupWindow实例
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				startActivity(new Intent(PerfectInformationActivity.this, MainActivity.class));
				finish();
			}
		});

		Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
		bt_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});
		// 设置好参数之后再show
		popupwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	// 触摸隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each ACTION_DOWN, hides the keyboard when an EditText has focus and the touch falls
		// outside it, then dispatches normally. Other actions go to the window first and then to
		// onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
	/**
	 * Compares the touch point with the focused EditText's bounds in window coordinates. For a
	 * 300×50 field at left 100, top 200: (150, 220) is inside, so false; (150, 260) is outside, so
	 * true. Edges count as outside because the comparisons are strict.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else { return true; }
		} return false;
	}
}
