/*
 * Runs an online appointment booking screen. It first settles which doctor to book: the one passed
 * in the intent, the user's own signed doctor from Config, or, for a relative, a doctor looked up
 * by the relative's ID card. It then fetches that doctor's schedule days, fetches hourly slot
 * counts for the chosen day, and submits the booking. Control moves through chained asynchronous
 * GsonServlet callbacks: queryFriend leads to queryDuty, which fills orderDates and enables the
 * date picker. Picking a date sets am/pm and calls queryDetailDuty, which rebuilds the shared
 * detailTime list that the time picker reads.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.ilibs.gson.GsonServlet.OnResponseEndListening;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.OrderItemAdapter;
import com.selmeria.sl.dweller.adapter.OrderTimeAdapter;
import com.selmeria.sl.dweller.entity.CommunityDoctor;
import com.selmeria.sl.dweller.entity.OrderTime;
import com.selmeria.sl.dweller.entity.PbBean;
import com.selmeria.sl.dweller.request.CommunityDoctorReq;
import com.selmeria.sl.dweller.request.GetPbReq;
import com.selmeria.sl.dweller.request.TSocietyBookOrder;
import com.selmeria.sl.dweller.response.CommunityDoctorRes;
import com.selmeria.sl.dweller.response.GetPbRes;
import com.selmeria.sl.dweller.response.SocietyBookOrderRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The class calls View.setBackground (API 16) and the themed AlertDialog.Builder constructor (API
 * 11), so NewApi lint is suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class OrderOnlineActivity extends Activity {
	private Button btn_submit;
	/**
	 * Besides showing choices, these labels act as state: yuyue compares their text with the
	 * placeholder strings to decide whether the user has made a choice.
	 */
	private TextView tv_choose_date, tv_order_doc, tv_choose_time,tv_order_type;// 选择预约日期
	/**
	 * Holds the picker dialog currently shown; each item-click handler dismisses it and sets it to
	 * null.
	 */
	private AlertDialog alert;
	/**
	 * dates is built in the same order as orderDates, so one list position indexes both; types
	 * order defines the bookType codes.
	 */
	private List<String> dates,types;
	/**
	 * teamView is inflated again for every type or date dialog, and teamView2 for every time
	 * dialog, because a view that already has a parent cannot be attached to a second dialog.
	 */
	private View teamView,teamView2;
	/**
	 * detail_time is the chosen slot's num, for example "09" or "14", and yuyue uses it as the
	 * hour of wholeDate.
	 */
	private String orderDate, detail_time;
	/**
	 * Slot entries for the chosen day, each with display text and a numeric num; queryDetailDuty
	 * rebuilds the list and the time picker reads it.
	 */
	private List<OrderTime> detailTime;
	/**
	 * progressDialog covers the relative lookup and the submission; pd covers the two schedule
	 * queries.
	 */
	private ProgressDialog progressDialog,pd;
	private String  docId, deptId,deptName,docName;
	private List<PbBean> orderDates;
	/**
	 * Set to true only by setDateListener, after a non-empty schedule arrives; until then submit
	 * clicks do nothing.
	 */
	private boolean isCanOrder = false;
	private String type,topicResult,riskLevel,from;//问卷调查
	private String contactIDCard,contactName;//给亲友预约
	private EditText et_order_disease,et_order_description;
	/**
	 * am/pm are the chosen day's schedule markers, where null or empty means that session has no
	 * schedule. checkDate is the session label sent as morningAfternoon.
	 */
	private String am, pm,checkDate;
	/**
	 * Position in types, sent as bookType; for example, choosing 复诊 gives 1.
	 */
	private int chooseType=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_online);
		// Starts empty; a date pick sets it, and a slot pick overrides it.
		checkDate="";
		// With no logged-in user, init would fail on Config.phUsers.getName().
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));// 结束主页面跳转登录页面
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		// 获取上一个界面传过来的数据
		Intent intent = getIntent();
		// type selects a questionnaire prefill in init; from decides where the doctor comes from,
		// and "contact" starts a relative lookup.
		type =intent.getStringExtra("type");
		from=intent.getStringExtra("from");
		docId = intent.getStringExtra("docId");
		deptId = intent.getStringExtra("deptId");
		docName = intent.getStringExtra("docName");
		deptName = intent.getStringExtra("deptName");
		//问卷调查
		topicResult = intent.getStringExtra("topicResult");
		riskLevel = intent.getStringExtra("riskLevel");
		//亲友预约、
		contactIDCard=intent.getStringExtra("contactIDCard");
		contactName=intent.getStringExtra("contactName");
		// 首页进入时没有指定医生:预约本人的签约医生
		if (docId == null && from == null) {
			if (Config.doctor == null) {
				ToastUtil.show(this, "您还没有拥有专属签约医生,暂不能进行预约");
				finish();
				return;
			}
			docId = Config.doctor.getId();
			deptId = Config.doctor.getTeamId();
			docName = Config.doctor.getName();
			deptName = Config.doctor.getTeamName();
		}
		//初始化预约方式dailog列表
		types=new ArrayList<String>();
		types.add("初诊");
		types.add("复诊");
		types.add("配药");
		
		// init must run before queryFriend, because queryFriend's success callback writes to
		// tv_order_doc, which init looks up.
		init();
		//给亲友预约时,先查询亲友的签约医生
		if(from!=null){
			// Any other non-empty from value gets no lookup here, and init skips queryDuty for it,
			// so no schedule query runs.
			if("contact".equals(from)){
			queryFriend();	
			}
			}
		
	}

	/**
	 * 查询给亲友的医生
	 */
	private void queryFriend() {
		// The dialog opens now and is closed by onResponseEnd or onResponseEndErr.
		progressDialog = ViewUtil.createLoadingDialog(this, "");
		CommunityDoctorReq req = new CommunityDoctorReq();
		req.setCommunityId(Config.sheQuId);
		req.setCitizenIdentityCard(contactIDCard);
		// The doctor is searched by community ID and the relative's ID card, using operation 609
		// with statusSign "1".
		req.setOperType("609");// 609接口
		req.setStatusSign("1");

		GsonServlet<CommunityDoctorReq, CommunityDoctorRes> gServlet = new GsonServlet<CommunityDoctorReq, CommunityDoctorRes>(
				this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, CommunityDoctorRes.class);

		gServlet
				.setOnResponseEndListening(new OnResponseEndListening<CommunityDoctorReq, CommunityDoctorRes>() {

					@Override
					public void onResponseEnd(CommunityDoctorReq commonReq,
							CommunityDoctorRes commonRes, boolean result,
							String errmsg, int responseCode) {
						if (progressDialog != null
								&& progressDialog.isShowing())
							progressDialog.dismiss();
					}

					@Override
					public void onResponseEndSuccess(
							CommunityDoctorReq commonReq,
							CommunityDoctorRes commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null
								&& commonRes.getCommunityDoctorInfos()!= null
								&& commonRes.getCommunityDoctorInfos().size() > 0) {
							//初始化数据
							CommunityDoctor doctor=commonRes.getCommunityDoctorInfos().get(0);
								docId=doctor.getId();
								docName=doctor.getName();
								deptId=doctor.getTeamId();
								tv_order_doc.setText(docName);
							//查询该医生号源
							queryDuty();
						} else {
							ToastUtil.show(OrderOnlineActivity.this,
									"该亲友无签约医生,暂不能预约!");
							finish();
						}
					}

					@Override
					public void onResponseEndErr(CommunityDoctorReq commonReq,
							CommunityDoctorRes commonRes, String errmsg,
							int responseCode) {
						if (progressDialog != null
								&& progressDialog.isShowing())
							progressDialog.dismiss();
						// The server message is shown only when responseCode is 200; other codes
						// only close the dialog.
						if (responseCode == 200)
							ToastUtil.show(OrderOnlineActivity.this, errmsg);
					}

				});
		
	}

	private void init() {
		ViewUtil.initView(this, "在线预约");
		// Shows the relative's name when contactName is non-empty, otherwise the logged-in user's
		// name.
		TextView tv_order_name = (TextView) findViewById(R.id.tv_order_name);
		// 选择预约日期
		tv_choose_date = (TextView) findViewById(R.id.tv_choose_date);
		tv_choose_time = (TextView) findViewById(R.id.tv_choose_time);
		tv_choose_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		tv_order_type = (TextView) findViewById(R.id.tv_order_type);
		tv_order_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds a fresh teamView holding the type list before each dialog opens.
				addType();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						OrderOnlineActivity.this);
				builder.setTitle("选择预约类型");
				builder.setView(teamView);
				alert = builder.create();
				alert.show();
			}
		});
		et_order_disease = (EditText) findViewById(R.id.et_order_disease);
		et_order_disease.setHintTextColor(Color.parseColor("#cccccc"));
		et_order_description = (EditText) findViewById(R.id.et_order_description);
		et_order_description.setHintTextColor(Color.parseColor("#cccccc"));
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A ParseException from yuyue's date check is only logged, so no request is sent
				// in that case.
				if (isCanOrder) {
					try {
						yuyue();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		});

		if (contactName != null && !"".equals(contactName)) {
			tv_order_name.setText(contactName);
		} else {
			tv_order_name.setText(Config.phUsers.getName());
		}
		// GXY prefills only the disease; GZSS also writes topicResult and riskLevel into the
		// description.
		if(type!=null){
		if(type.equals("GXY")){
			//问卷
			et_order_disease.setText("高血压");
		}
		if(type.equals("GZSS")){
			//问卷
			et_order_disease.setText("骨质疏松可能");
			et_order_description.setText("问卷检测结果:" + topicResult + " " + riskLevel);
		}
		}
		// Looked up here so that both queryDuty's caller below and queryFriend's later callback
		// find it set.
		tv_order_doc = (TextView) findViewById(R.id.tv_order_doc);
		//没有指定来源时直接查询当前医生的排班
		if(from==null||"".equals(from)){
			tv_order_doc.setText(docName);
			queryDuty();
		}
	}

	/*
	 * 查询医生号源排班
	 */
	protected void queryDuty() {
		// Asks for the doctor's schedule days with operation 30017, sent to Config.order_url
		// rather than Config.url.
		GetPbReq req = new GetPbReq();
		req.setDoctorId(docId);
		req.setOperType("30017");
		GsonServlet<GetPbReq, GetPbRes> gServlet = new GsonServlet<GetPbReq, GetPbRes>(
				OrderOnlineActivity.this);
		gServlet.setUrl(Config.order_url);
		gServlet.request(req, GetPbRes.class);
		pd = ViewUtil.createLoadingDialog(this, "正在加载");
		gServlet.setOnResponseEndListening(new OnResponseEndListening<GetPbReq, GetPbRes>() {

			@Override
			public void onResponseEnd(GetPbReq commonReq, GetPbRes commonRes,
					boolean result, String errmsg, int responseCode) {
				if (pd != null && pd.isShowing())
					pd.dismiss();
			}

			@Override
			public void onResponseEndErr(GetPbReq commonReq,
					GetPbRes commonRes, String errmsg, int responseCode) {
				if (pd != null && pd.isShowing())
					pd.dismiss();
				ToastUtil.show(OrderOnlineActivity.this, errmsg);
			}

			@Override
			public void onResponseEndSuccess(GetPbReq commonReq,
					GetPbRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					// Logs the list itself, not its size.
					Log.i("PBlist", "size=" + commonRes.getPbList());
					// A non-empty list enables the date picker. An empty one greys out both
					// pickers and the submit button and keeps isCanOrder false, so submit clicks
					// stay ignored.
					if (commonRes.getPbList() != null&&commonRes.getPbList().size()!=0) {
						orderDates = commonRes.getPbList();
						tv_choose_date.setClickable(true);
						setDate();
					}else{
						tv_choose_date.setText("暂无排班");
						tv_choose_date.setTextColor(Color.parseColor("#999999"));
						tv_choose_date.setBackground(getResources().getDrawable(R.drawable.button_padding_gray));
						tv_choose_date.setClickable(false);
						tv_choose_time.setText("暂无排班");
						tv_choose_time.setTextColor(Color.parseColor("#999999"));
						tv_choose_time.setBackground(getResources().getDrawable(R.drawable.button_padding_gray));
						tv_choose_time.setClickable(false);
						btn_submit.setClickable(false);
						btn_submit.setTextColor(Color.parseColor("#999999"));
						btn_submit.setBackgroundResource(R.drawable.bg_btn_reg_noclick);
						isCanOrder=false;
					}
				}
			}
		});
	}

	protected void setDate() {
		// Copies the day strings in orderDates order, so position i in the date dialog maps back
		// to orderDates.get(i) in addDate.
		dates = new ArrayList<String>();
		for (int i = 0; i < orderDates.size(); i++) {
			dates.add(orderDates.get(i).getDay());
		}
		setDateListener();
	}

	/**
	 * 设置listener
	 */
	private void setDateListener() {
		// Allows submission as soon as any schedule exists; yuyue still checks each individual
		// choice.
		isCanOrder = true;
		btn_submit.setBackgroundResource(R.drawable.selector_bt_submit);
		tv_choose_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				addDate();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						OrderOnlineActivity.this);
				builder.setTitle("选择日期");
				builder.setView(teamView);
				alert = builder.create();
				alert.show();
			}
		});
	}
	private void addType() {
		teamView = LayoutInflater.from(this)
				.inflate(R.layout.arealist, null);
		ListView teamList = (ListView) teamView.findViewById(R.id.lv_arealist);
		OrderItemAdapter adapter = new OrderItemAdapter(this, types);
		teamList.setAdapter(adapter);
		teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the tapped position as the booking type; tapping 配药 gives 2.
				tv_order_type.setText(types.get(position));
				chooseType=position;
				if (alert.isShowing() && alert != null) {
					alert.dismiss();
					alert=null;
				}
			}
		});
	}
	protected void addDate() {
		teamView = LayoutInflater.from(this)
				.inflate(R.layout.arealist, null);
		ListView teamList = (ListView) teamView.findViewById(R.id.lv_arealist);

		OrderItemAdapter adapter = new OrderItemAdapter(this, dates);
		teamList.setAdapter(adapter);
		teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				tv_choose_date.setText(dates.get(position));
				tv_choose_date.setTextColor(Color.parseColor("#ffffff"));
				tv_choose_date.setBackground(getResources().getDrawable(R.drawable.button_padding_green));
				//准备请求时间
				orderDate = dates.get(position);
				//准备时间上下午请求参数
				PbBean pbBean= orderDates.get(position);
				am=pbBean.getAm();
				pm=pbBean.getPm();
				 // Resets the time label to its placeholder, so yuyue asks for a new slot after
				 // the date changes.
				 tv_choose_time.setText("选择时段");
				// The default session is 上午 whenever am is non-empty, whatever pm holds; otherwise
				// it is 下午. A later slot pick replaces it using the slot's hour.
				if(am!=null&&!am.equals("")){
					//上午有排班
					if(pm!=null&&!pm.equals("")){
						//上午下午都有排班
						checkDate="上午";
					}else{
						checkDate="上午";
					}
				}else{
					//只有下午的排班
					checkDate="下午";
				}
				if (alert.isShowing() && alert != null) {
					alert.dismiss();
					alert=null;
				}
				
				try {
					// The slot query runs asynchronously; the time picker reads detailTime when
					// tapped, so it shows whatever the latest finished query left there.
					queryDetailDuty(docId, orderDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Attaches the time-picker listener, which is created only on the first date pick.
				showTime();
			}
		});
	}

	
	/**
	 * Cached so every call to showTime reattaches the same listener instead of building a new one.
	 */
	private OnClickListener listener;
	private void showTime() {
		if(listener==null){
		 listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				teamView2 = LayoutInflater.from(OrderOnlineActivity.this).inflate(R.layout.arealist, null);
				ListView teamLists = (ListView) teamView2.findViewById(R.id.lv_arealist);
				// No slots yet, or a list cleared by a failed query, gives a toast instead of an
				// empty dialog.
				if(detailTime==null||detailTime.size()==0){
					//提示网络不给力,点击上方日期请重请求
					ToastUtil.show(v.getContext(), "网络不给力,请稍后再试");
					return;
				}
				Log.i("listInfo", "timelistSize" + detailTime.size());
					OrderTimeAdapter adapter = new OrderTimeAdapter(OrderOnlineActivity.this, detailTime);
					teamLists.setAdapter(adapter);
					teamLists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							if(detailTime==null||detailTime.size()==0){
								//提示网络不给力,点击上方日期请重请求
								ToastUtil.show(view.getContext(), "网络不给力,请稍候再尝试选择时间段");
								return;
							}
							String isFull=detailTime.get(position).getTime();
							// Entries marked 已满 (full) or 无排班 (no schedule) ignore taps, and the
							// dialog stays open.
							if(isFull.contains("已满")||isFull.contains("无排班")){
								//已满或无排班的时间段不可选
							}else{								//选择当前时间段
								detail_time=detailTime.get(position).getNum();
								// num carries the hour key: "09" to "11" map to 上午, and "14" to
								// "16" map to 下午.
								if(Integer.valueOf(detail_time)<12){
									checkDate="上午";
								}else{
									checkDate="下午";
								}
								// The label takes the slot's display text, which no longer matches
								// the placeholder that yuyue checks.
								tv_choose_time.setText(isFull);
								tv_choose_time.setTextColor(Color.parseColor("#ffffff"));
								tv_choose_time.setBackground(getResources().getDrawable(R.drawable.button_padding_green));
								if (alert.isShowing() && alert != null) {
									alert.dismiss();
									alert=null;
								}
							}
						}
					});
					AlertDialog.Builder builder = new AlertDialog.Builder(
							OrderOnlineActivity.this);
					builder.setTitle("请选择时间段");
					builder.setView(teamView2);
				alert = builder.create();
				alert.show();			
			}
		};
		tv_choose_time.setOnClickListener(listener);
	}
	}

	/*
	 * 查询详细排班
	 */
	protected void queryDetailDuty(String docId, String orderDates)
			throws ParseException {
		Log.i("docid", docId+"id");
		TSocietyBookOrder req = new TSocietyBookOrder();
		req.setDoctorId(docId);
		// Here orderDates is the single chosen day string, and it shadows the field of the same
		// name.
		req.setBookDateStr(orderDates);
		// Operation 4023 is sent to Config.url and returns counts per hour for that day.
		req.setOperType("4023");

		GsonServlet<TSocietyBookOrder, SocietyBookOrderRes> gServlet = new GsonServlet<TSocietyBookOrder, SocietyBookOrderRes>(
				OrderOnlineActivity.this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, SocietyBookOrderRes.class);
		pd = ViewUtil.createLoadingDialog(this, "正在加载");
		gServlet.setOnResponseEndListening(new OnResponseEndListening<TSocietyBookOrder, SocietyBookOrderRes>() {

			@Override
			public void onResponseEnd(TSocietyBookOrder commonReq,
					SocietyBookOrderRes commonRes, boolean result,
					String errmsg, int responseCode) {
				if (pd != null && pd.isShowing())
					pd.dismiss();
			}

			@Override
			public void onResponseEndErr(TSocietyBookOrder commonReq,
					SocietyBookOrderRes commonRes, String errmsg,
					int responseCode) {
				if (pd != null && pd.isShowing())
					pd.dismiss();
				// 上一个日期的时段不能留在列表里
				if (detailTime != null)
					detailTime.clear();
				ToastUtil.show(OrderOnlineActivity.this, errmsg);
			}

			@Override
			public void onResponseEndSuccess(TSocietyBookOrder commonReq,
					SocietyBookOrderRes commonRes, String errmsg,
					int responseCode) {
				if (commonRes != null) {
					// Map keys are hour strings and values are counts; each value is cast to
					// Double, so a value of another type would throw ClassCastException.
					Map<String ,Object> map=commonRes.getMap();
					// Empties the existing list in place, or creates one the first time.
					if(detailTime != null&&detailTime.size() != 0){
						detailTime.removeAll(detailTime);
					}else{
						detailTime=new ArrayList<OrderTime>();
					}
					// Placeholder entries use num "1" and "99", so after sorting 上午无排班 comes first
					// and 下午无排班 comes last.
					if(am==null||am.equals("")){
						//上午没排班,添加提示项
						detailTime.add(new OrderTime("上午无排班", "1"));
					}
					if(pm==null||pm.equals("")){
						//下午没排班,添加提示项
						detailTime.add(new OrderTime("下午无排班", "99"));
					}
					// Each key must parse as an int; keys other than 9, 10, 11, 14, 15 and 16 add
					// nothing.
					for(Entry<String, Object> entry:map.entrySet()){
						OrderTime ot=new OrderTime();
						int key = Integer.valueOf(entry.getKey());
						double value = (Double) entry.getValue();
						Log.i("Map", "key="+key+"---value="+value);
						Log.i("Timeava", "上午:"+am+"-下午:"+pm);
						switch(key){
						// A slot is listed only if its session is scheduled; a count below 6 is
						// open and 6 or more adds (已满). For example, key 10 with value 6.0 gives
						// "09:00-10:00(已满)". The label ends at the key's hour.
						case 9:
							if(am!=null&&!am.equals("")){//上午有排班
								String s1;
								if(value<6){
									s1="08:00-09:00";
								}else{
									s1="08:00-09:00(已满)";
								}
								ot.setTime(s1);
								// Zero-padded, unlike the other keys, so the hour in wholeDate has
								// two digits: "09:00:00".
								ot.setNum("09");
								detailTime.add(ot);
							}
							break;
						case 10:
							if(am!=null&&!am.equals("")){//上午有排班
								String s2;
								if(value<6){
									s2="09:00-10:00";
								}else{
									s2="09:00-10:00(已满)";
								}
								ot.setTime(s2);
								ot.setNum(key+"");
								detailTime.add(ot);
							}
							break;
						case 11:
							if(am!=null&&!am.equals("")){//上午有排班
								String s3;
								if(value<6){
									s3="10:00-11:00";
								}else{
									s3="10:00-11:00(已满)";
								}
								ot.setTime(s3);
								ot.setNum(key+"");
								detailTime.add(ot);
							}
							break;
						case 14:
							if(pm!=null&&!pm.equals("")){//下午有排班
								String s4;
								if(value<6){
									s4="13:00-14:00";
								}else{
									s4="13:00-14:00(已满)";
								}
								ot.setTime(s4);
								ot.setNum(key+"");
								detailTime.add(ot);
							}
							break;
						case 15:
							if(pm!=null&&!pm.equals("")){//下午有排班
								String s5;
								if(value<6){
									s5="14:00-15:00";
								}else{
									s5="14:00-15:00(已满)";
								}
								ot.setTime(s5);
								ot.setNum(key+"");
								detailTime.add(ot);
							}
							break;
						case 16:
							if(pm!=null&&!pm.equals("")){//下午有排班
								String s6;
								if(value<6){
									s6="15:00-16:00";
								}else{
									s6="15:00-16:00(已满)";
								}
								ot.setTime(s6);
								ot.setNum(key+"");
								detailTime.add(ot);
							}
							break;
						}
					}
					// Sorting makes the dialog order follow the hour, whatever order the map
					// iterates in.
					sortList();
					Log.i("size", detailTime.size()+"--");
				}
			}
		});
	}

	/**
	 * 排序
	 */
	private void sortList() {
		Collections.sort(detailTime, new Comparator<OrderTime>() { 
			public int compare(OrderTime lhs, OrderTime rhs) { 
				// Compares num as integers, giving the order "1", "09", "10", … "16", "99".
				return Integer.valueOf(lhs.getNum()) > Integer.valueOf(rhs.getNum()) ? 1 : -1; 
			} 
		}); 
	}

	/**
	 * 预约操作
	 * 
	 * @throws ParseException
	 */
	protected void yuyue() throws ParseException {
		// Booking needs a non-empty name on the logged-in user.
		if (Config.phUsers.getName() != null&&!Config.phUsers.getName().equals("")) {
			// Checks the user's own Config.doctor sign status, even when booking for a relative;
			// only "3" passes.
			if (!Config.doctor.getSignStatus().equals("3")) {
				ToastUtil.show(OrderOnlineActivity.this, "您的签约申请处于审核状态,暂不能预约该医生");
			} else if (tv_choose_date.getText().toString().equals("选择日期")) {
				ToastUtil.show(OrderOnlineActivity.this, "请选择日期");
			}else if (tv_choose_time.getText().toString().equals("选择时段")) {
				ToastUtil.show(OrderOnlineActivity.this, "请选择具体时段");
			}else if (tv_order_type.getText().toString().equals("选择预约类型")) {
				ToastUtil.show(OrderOnlineActivity.this, "请选择预约类型");
			} else if (tv_choose_date.getText().toString().equals("该医生暂无排班")) {
				ToastUtil.show(OrderOnlineActivity.this, "该医生暂无排班");
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// With day string D and detail_time "09", this gives "D 09:00:00". The parse only
				// validates the value; its result is discarded.
				String wholeDate = orderDate + " " + detail_time + ":00:00";
				Log.i("orderTime", wholeDate + "----");
				sdf.parse(wholeDate);
				// 调用网络
				TSocietyBookOrder req = new TSocietyBookOrder();
				// The session comes from the slot pick, or from the date pick if the slot did not
				// reset it.
				req.setMorningAfternoon(checkDate);
				req.setSocietyId(Config.sheQuId);
				req.setBookType(chooseType);
				// An empty disease field is sent as 未确诊.
				if(et_order_disease.getText()!= null&& !"".equals(et_order_disease.getText().toString())){
					req.setBookDisease(et_order_disease.getText().toString());
				}else{
					req.setBookDisease("未确诊");
				}
				req.setBookIntro(et_order_description.getText().toString());
				req.setDoctorId(docId);
				req.setTeamId(deptId);
				req.setBookDateStr(wholeDate);
				//如果是给别人预约
				if(contactIDCard!=null&&!contactIDCard.equals("")){
					req.setCitizenId(contactIDCard);
					// 操作人是自己
					req.setAgentUserId(Config.phUsers.getId());
				}else{
					req.setCitizenId(Config.phUsers.getId_Card());
				}
				// Operation 603 submits the booking.
				req.setOperType("603");

				GsonServlet<TSocietyBookOrder, CommonRes> gServlet = new GsonServlet<TSocietyBookOrder, CommonRes>(
						this);
				gServlet.setUrl(Config.url);
				gServlet.request(req, CommonRes.class);
				progressDialog = ViewUtil.createLoadingDialog(this, "正在提交预约..");

				gServlet
						.setOnResponseEndListening(new OnResponseEndListening<TSocietyBookOrder, CommonRes>() {

							@Override
							public void onResponseEnd(TSocietyBookOrder commonReq,
									CommonRes commonRes, boolean result,
									String errmsg, int responseCode) {
								if (progressDialog != null)
									progressDialog.dismiss();

							}

							@Override
							public void onResponseEndSuccess(TSocietyBookOrder commonReq,
								CommonRes commonRes, String errmsg,
								int responseCode) {
								if (commonRes != null) {
									// A positive errMsgNo means the server rejected the booking
									// and its message is shown; zero or less counts as success.
									if (commonRes.getErrMsgNo() > 0) {
										ToastUtil.show(OrderOnlineActivity.this,
												commonRes.getErrMsg());
									} else {
										showDialog();
									}

								}
								}
										

							@Override
							public void onResponseEndErr(TSocietyBookOrder commonReq,
									CommonRes commonRes, String errmsg,
									int responseCode) {
								ToastUtil.show(OrderOnlineActivity.this, errmsg);

							}

						});
			}
		}else{
			ToastUtil.show(this, "请先完善个人信息再来进行预约!");
		}
	}

	/**
	 * 预约成功跳转相应界面
	 */
	protected void showDialog() {
		// The themed builder needs API 11, which the class-level NewApi suppression covers.
		AlertDialog.Builder builde = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builde.setTitle("温馨提示");
		if(contactIDCard!=null&&!contactIDCard.equals("")){
			builde.setMessage("您已帮助亲友"+contactName+"预约成功，请提醒该亲友在预约时间及时前往医院就诊。");
		}else{
			builde.setMessage("您的预约已成功，请按预约时间及时前往医院就诊；预约记录可至个人中心查看。");
		}
		// Not cancelable, so the screen closes only through the 确定 button.
		builde.setCancelable(false);
		builde.setNeutralButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An own booking opens the appointment records screen; a relative's booking only
				// closes this screen.
				if(contactIDCard==null||contactIDCard.equals("")){
					//自己预约的
					Intent intent = new Intent(OrderOnlineActivity.this,
							AppointRecordAty.class);
					startActivity(intent);				
				}
				OrderOnlineActivity.this.finish();

			}
		});
		builde.create().show();
	}
}
