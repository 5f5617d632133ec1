/*
 * Shows a user's messages in three tabs. Each tab is filled from a background HTTP GET whose JSON
 * reply reaches the UI thread through mHandler. onCreate sends a user without Config.phUsers back
 * to login. Otherwise initView binds the views, starts a count request that toggles the important
 * and service badges, and loads the system tab. Each tab click sets chooseTab, restyles the tabs
 * and requests its list by msgType: "2" for system, "1" for important, "3" for service. The
 * handler uses chooseTab to pick the ListView that gets the rows, and it discards list replies
 * whose row list is no longer the one held in the msgList field.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.THealthMessage;
import com.selmeria.sl.dweller.utils.DateUtils;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TargetApi marks the class for API 16, the level at which View.setBackground exists; the tab
 * listeners call it.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MessageCenterActivity extends Activity {

	/**
	 * Names the tab whose list the handler fills and whose label and icon each row shows. It is
	 * "system", "important" or "service", and both the handler and the adapter treat any value
	 * other than "system" or "service" as "important".
	 */
	private String chooseTab = "system";//选择tab
	private ListView lv_system;
	private ListView lv_important;
	private ListView lv_service;
	private TextView tv_system_message;
	private TextView tv_important_message;
	private TextView tv_service_message;
	private LinearLayout tv_no_message;
	private ProgressDialog progressDialog;
	/**
	 * These three counts are written on the count request's worker thread before it sends message
	 * 1. The handler reads newsCount and warningCount when that message arrives.
	 */
	private int remindCount;//提醒数
	private int newsCount;//资讯数
	private int warningCount;
	
	private ImageView iv_system;
	private ImageView iv_important;
	private ImageView iv_service;
	
	/**
	 * Holds the row list of the latest sendHttpClient call, and the handler compares each list
	 * reply's obj to it by reference. The initial empty list is never sent by any request.
	 */
	private List<THealthMessage> msgList = new ArrayList<THealthMessage>();
	
	/**
	 * Built with the activity on the main thread, so handleMessage runs there and may touch views.
	 * Workers post 0 with rows, 500 for no rows or a failure, and 1 after the counts are stored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A list reply carries the rows of its request; only the latest request's is shown.
			if (msg.what != 1 && msg.obj != msgList) {
				// For example, clicking important and then service before the first reply arrives:
				// msgList now names the service request's list, so the important reply's obj
				// differs and the reply is dropped here.
				return;
			}
			switch (msg.what) {
			case 0:
				// progressDialog holds the dialog of the latest request, the same request whose
				// reply passed the guard.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				
				// The adapter copies msgList, the rows of the latest request, which was sent for
				// the tab chooseTab names; that tab's list is shown again in case it was hidden.
				MessageListAdapter adapter = new MessageListAdapter(MessageCenterActivity.this, msgList);
				tv_no_message.setVisibility(View.GONE);
				if (chooseTab.equals("system")) {
					lv_system.setAdapter(adapter);
					lv_system.setVisibility(View.VISIBLE);
				} else if (chooseTab.equals("service")) {
					// Filling the service or important list hides that tab's badge; only a later
					// message 1 could show it again.
					iv_service.setVisibility(View.GONE);
					lv_service.setAdapter(adapter);
					lv_service.setVisibility(View.VISIBLE);
				} else {
					iv_important.setVisibility(View.GONE);
					lv_important.setAdapter(adapter);
					lv_important.setVisibility(View.VISIBLE);
				}
				break;
				
			case 1: //统计消息个数

				// A badge is shown only for a count above zero. With a zero count, it is hidden.
				if (newsCount > 0) {
					iv_important.setVisibility(View.VISIBLE);
				} else {
					iv_important.setVisibility(View.GONE);
				}
				if (warningCount > 0) {
					iv_service.setVisibility(View.VISIBLE);
				} else {
					iv_service.setVisibility(View.GONE);
				}
				break;
				
			// Sent for a status other than 200, a body without "msgList", an empty array, or a
			// request that failed or could not be read. This
			// hides all three lists and shows the empty view.
			case 500: //请求失败或无消息
				
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				lv_system.setVisibility(View.GONE);
				lv_important.setVisibility(View.GONE);
				lv_service.setVisibility(View.GONE);
				tv_no_message.setVisibility(View.VISIBLE);
				
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagecenter);
		// Without a logged-in user, this sends the "finish" broadcast and opens login.
		if (Config.phUsers == null) {
			ToastUtil.show(MessageCenterActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(MessageCenterActivity.this, LoginActivity.class));
			finish();
			return;
		}
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView() {
		
		ViewUtil.initView(MessageCenterActivity.this, "消息中心");
		
		lv_system = (ListView) findViewById(R.id.lv_system);
		lv_important = (ListView) findViewById(R.id.lv_important);
		lv_service = (ListView) findViewById(R.id.lv_service);
		tv_system_message = (TextView) findViewById(R.id.tv_system_message);
		tv_important_message = (TextView) findViewById(R.id.tv_important_message);
		tv_service_message = (TextView) findViewById(R.id.tv_service_message);
		tv_no_message = (LinearLayout) findViewById(R.id.tv_no_message);
		
		iv_system = (ImageView) findViewById(R.id.iv_system);
		iv_important = (ImageView) findViewById(R.id.iv_important);
		iv_service = (ImageView) findViewById(R.id.iv_service);
		
		// The count and list requests run on separate threads, so their replies may arrive in
		// either order. Message 1 only touches badges and is never dropped by the guard.
		queryMsgCount();
		// "2" loads the system tab, matching chooseTab's initial "system", so the first reply
		// lands in lv_system.
		sendHttpClient("2");
		
		setListener();
	}
	
	//消息提示条查询
	private void queryMsgCount() {
		
		// Parameters keep insertion order in the query string. For example, an id of 42 gives
		// msgcount?userId=42&platformFlag=sl.
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		if(Config.phUsers != null){
			
			params.add(new BasicNameValuePair("userId", Config.phUsers.getId()));
			params.add(new BasicNameValuePair("platformFlag", "sl"));
			String param = URLEncodedUtils.format(params, HTTP.UTF_8);
			
			final HttpGet getMethod = new HttpGet(Config.msg_url + "/msgcount" + "?" + param);
			System.out.println(getMethod.getURI());
			
			// A new client is made for each request, and the finally block shuts its connection
			// manager down whether the call succeeds or throws.
			final HttpClient httpClient = new DefaultHttpClient();
			Thread thread = new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						HttpResponse response = httpClient.execute(getMethod);
						// Only a 200 reply changes the counts. Other statuses and exceptions send
						// nothing, leaving the badges as they were.
						if (response.getStatusLine().getStatusCode() == 200) {
							String result = EntityUtils.toString(
									response.getEntity(), "utf-8");
							Log.i("Test", result);
							JSONObject jsonObject = new JSONObject(result);
							// getInt throws JSONException for a missing key or a value that is not
							// a number, and the catch below takes it. Fields set before the throw
							// keep their new values, and message 1 is not sent. For example, if
							// "newsCount" is missing, remindCount is updated, newsCount and
							// warningCount are left unchanged, and no badge changes.
							remindCount = jsonObject.getInt("remindCount");
							newsCount = jsonObject.getInt("newsCount");
							warningCount = jsonObject.getInt("warningCount");
							
							mHandler.sendEmptyMessage(1);
							
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						httpClient.getConnectionManager().shutdown();
					}
				}
			};
			thread.start();
		}
		
	}
	
	/**
	 * getDrawable(int) is deprecated on newer API levels; this silences that warning for the three
	 * listeners.
	 */
	@SuppressWarnings("deprecation")
	private void setListener() {
		
		// Each listener sets chooseTab before calling sendHttpClient, both on the main thread. So
		// when a reply passes the guard, chooseTab names the tab that request was for.
		tv_system_message.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				chooseTab = "system";
				tv_system_message.setBackground(getResources().getDrawable(R.drawable.top_tab_checked));
				tv_system_message.setTextColor(Color.parseColor("#ffffff"));
				tv_important_message.setBackground(null);
				tv_important_message.setTextColor(Color.parseColor("#39d167"));
				tv_service_message.setBackground(null);
				tv_service_message.setTextColor(Color.parseColor("#39d167"));
				// The tab's list is shown at once, still holding its previous adapter's rows, or
				// none on first open, until the reply arrives.
				lv_system.setVisibility(View.VISIBLE);
				lv_important.setVisibility(View.GONE);
				lv_service.setVisibility(View.GONE);
				
				sendHttpClient("2");
			}
		});
		tv_important_message.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				chooseTab = "important";
				tv_important_message.setBackground(getResources().getDrawable(R.drawable.top_tab_checked));
				tv_important_message.setTextColor(Color.parseColor("#ffffff"));
				tv_system_message.setBackground(null);
				tv_system_message.setTextColor(Color.parseColor("#39d167"));
				tv_service_message.setBackground(null);
				tv_service_message.setTextColor(Color.parseColor("#39d167"));
				
				lv_system.setVisibility(View.GONE);
				lv_important.setVisibility(View.VISIBLE);
				lv_service.setVisibility(View.GONE);
				sendHttpClient("1");
			}
		});
		tv_service_message.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				chooseTab = "service";
				tv_service_message.setBackground(getResources().getDrawable(R.drawable.top_tab_checked));
				tv_service_message.setTextColor(Color.parseColor("#ffffff"));
				tv_important_message.setBackground(null);
				tv_important_message.setTextColor(Color.parseColor("#39d167"));
				tv_system_message.setBackground(null);
				tv_system_message.setTextColor(Color.parseColor("#39d167"));
				lv_system.setVisibility(View.GONE);
				lv_important.setVisibility(View.GONE);
				lv_service.setVisibility(View.VISIBLE);
				sendHttpClient("3");
			}
		});
		
	}
	
	/**
	 * Does nothing when Config.phUsers is null, so no dialog is created and the handler gets no
	 * list reply.
	 */
	private void sendHttpClient(final String msgType) {
		if(Config.phUsers != null){
			
			progressDialog = ViewUtil.createLoadingDialog(MessageCenterActivity.this, "正在获取消息列表");
			// Each request fills a list of its own, handed to the handler with its reply; the
			// field names the latest one, so the handler drops the replies of earlier requests.
			final List<THealthMessage> msgList = new ArrayList<THealthMessage>();
			this.msgList = msgList;
			List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userId", Config.phUsers.getId()));
			params.add(new BasicNameValuePair("platformFlag", "sl"));
			params.add(new BasicNameValuePair("msgType", msgType));
			String param = URLEncodedUtils.format(params, HTTP.UTF_8);
			
			// For example, msgType "1" makes the query userId=<id>&platformFlag=sl&msgType=1 on
			// msglistbytype.
			final HttpGet getMethod = new HttpGet(Config.msg_url + "/msglistbytype" + "?" + param);
			System.out.println(getMethod.getURI());
			
			final HttpClient httpClient = new DefaultHttpClient();
			Thread thread = new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						HttpResponse response = httpClient.execute(getMethod);
						if (response.getStatusLine().getStatusCode() == 200) {
							String result = EntityUtils.toString(response.getEntity(), "utf-8");
							Log.i("Test", result);
							// A plain substring check on the body. A body holding "msgList"
							// anywhere, without a top-level array of that name, makes getJSONArray
							// throw. That is caught, and the empty view is shown.
							if (result.contains("msgList")) {
								JSONObject jsonObject = new JSONObject(result);
								JSONArray jsonArray = jsonObject.getJSONArray("msgList");
								// msgList is this request's own list, so the rows shown stay as
								// they are until the handler takes the new ones.
								msgList.clear();
								for (int i = 0; i < jsonArray.length(); i++) {
									THealthMessage msg = new THealthMessage();
									// getString throws if a row lacks msgContext or createTime.
									// The whole reply then goes out as 500, and none of its rows
									// are shown.
									msg.setMsgContext(jsonArray.getJSONObject(i).getString("msgContext"));
									
									String createTime = jsonArray.getJSONObject(i).getString("createTime");
									// createTime is read as milliseconds since the epoch, and a
									// non-numeric string throws NumberFormatException, which is
									// caught below as 500. For example, "0" formats as 1970-01-01
									// 00:00:00 when the device's default time zone is UTC.
									Date date = new Date(Long.parseLong(createTime));  
									// This pattern is the input pattern the adapter later passes
									// to DateUtils.getDateStr.
									SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
									createTime = format.format(date);
									
									msg.setCreateTime(createTime);
									msgList.add(msg);
								}
								// An empty array sends 500, so the empty view appears instead of a
								// blank list.
								if(msgList != null && msgList.size() > 0){
									
									mHandler.obtainMessage(0, msgList).sendToTarget();
								}else{
									
									mHandler.obtainMessage(500, msgList).sendToTarget();
								}
							} else {
								mHandler.obtainMessage(500, msgList).sendToTarget();
							}
				
						}else{
							mHandler.obtainMessage(500, msgList).sendToTarget();
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						mHandler.obtainMessage(500, msgList).sendToTarget();
					} catch (IOException e) {
						e.printStackTrace();
						mHandler.obtainMessage(500, msgList).sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.obtainMessage(500, msgList).sendToTarget();
					} finally {
						httpClient.getConnectionManager().shutdown();
					}
				}
			};
			thread.start();
			
		}
	}
	
	/**
	 * Holds its own copy of the rows it is given, so clearing or refilling the activity's msgList
	 * for another tab leaves a list already shown unchanged.
	 */
	private class MessageListAdapter extends BaseAdapter {
		
		private Context context;
		private List<THealthMessage> msgList;

		public MessageListAdapter(Context context, List<THealthMessage> msgList) {
			super();
			this.context = context;
			this.msgList = new ArrayList<THealthMessage>(msgList);
		}

		@Override
		public int getCount() {
			return msgList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position as an Integer, not the row's THealthMessage.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			THealthMessage tHealthMessage = msgList.get(position);
			// A fresh row is inflated on every call, with convertView unused and no parent passed.
			View view = LayoutInflater.from(context).inflate(R.layout.message_item, null);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_content.setText(tHealthMessage.getMsgContext());
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			// The input pattern is the one sendHttpClient writes createTime with; "MM-dd HH:mm" is
			// the display pattern requested.
			tv_time.setText(DateUtils.getDateStr(tHealthMessage.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
			TextView tv_message_type = (TextView) view.findViewById(R.id.tv_message_type);
			ImageView iv_message_icon = (ImageView) view.findViewById(R.id.iv_message_icon);
			// chooseTab is read when the row is drawn, not when the adapter was built. So the
			// label and icon follow the tab selected at that moment.
			if(chooseTab.equals("system")){
				tv_message_type.setText("系统消息");
				iv_message_icon.setImageResource(R.drawable.system_message_icon);
			}else if(chooseTab.equals("service")){
				tv_message_type.setText("服务消息");
				iv_message_icon.setImageResource(R.drawable.service_message_icon);
			}else{
				tv_message_type.setText("重要消息");
				iv_message_icon.setImageResource(R.drawable.important_message_icon);
			}
			
			return view;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
}
