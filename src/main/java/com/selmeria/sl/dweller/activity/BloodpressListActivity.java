/*
 * Fetches the blood-pressure records for one phone number and lists them. onCreate requires a
 * logged-in user, takes an optional phone extra, and init calls getBloodPress. getBloodPress sends
 * a GET on a new thread, parses a non-empty JSON body into BloodpressListRes and hands the list to
 * the main thread through mHandler. Message 200 builds the adapter from vos; message 500 reports
 * that there are no records.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.BloodpressListAdapter;
import com.selmeria.sl.dweller.entity.BloodpressVO;
import com.selmeria.sl.dweller.response.BloodpressListRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 展示血压列表
 */
public class BloodpressListActivity extends Activity
{
	/**
	 * Replaced by the parsed list on the worker thread before message 200 is sent, so the handler
	 * reads the list from the latest reply.
	 */
	private List<BloodpressVO> vos=new ArrayList<BloodpressVO>();
	private String phone;
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 200:
					// Runs on the main thread; each time a fresh adapter is set, so the view is
					// rebuilt from vos rather than updated.
					BloodpressListAdapter adapter=new BloodpressListAdapter(vos, BloodpressListActivity.this);
					lv_bloodpress_list.setAdapter(adapter);
					break;
				case 500:
					ToastUtil.show(BloodpressListActivity.this, "暂无血压记录");
					break;
			}
		};
	};
	private ListView lv_bloodpress_list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bloodpress_list);
		// With no logged-in user the page closes and opens login.
		if(Config.phUsers==null){
			ToastUtil.show(this, "登录已失效,请重新登录");
			this.sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this,LoginActivity.class));
			finish();
			return;
		}
		phone=this.getIntent().getStringExtra("phone");
		init();
	}
	
	private void init()
	{
		
		ViewUtil.initView(this, "血压记录");
		lv_bloodpress_list = (ListView) findViewById(R.id.lv_bloodpress_list);
		getBloodPress();
	}

	private void getBloodPress()
	{
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>(); // 获取参数
		// A phone passed by the caller takes precedence over the logged-in user's own account.
		if(phone!=null&&!phone.equals("")){
			// For phone 123 the value is {stringNum:123}, which format then percent-encodes to
			// %7BstringNum%3A123%7D as the json query value.
			params.add(new BasicNameValuePair("json", "{stringNum:" + phone + "}"));
		}else{
			params.add(new BasicNameValuePair("json", "{stringNum:" + Config.phUsers.getUser_Account() + "}"));
		}
		String param = URLEncodedUtils.format(params, "UTF-8"); // 对参数进行编码
		
		final HttpGet getMethod = new HttpGet(Config.chronic_url + "/findByIdcardOrPhone?" + param);
		System.out.println(getMethod.getURI());
		// A new client is created for each call, and its connection manager is shut down in
		// finally, so no connection outlives the request.
		final HttpClient httpClient = new DefaultHttpClient();
		new Thread(){
			@Override
			public void run()
			{
				super.run();
				try
				{
					HttpResponse response = httpClient.execute(getMethod);
					Log.i("Test", "resCode = " + response.getStatusLine().getStatusCode()); // 获取响应码
					// A status other than 200, or any exception, sends no message, so the list
					// stays empty and no toast appears.
					if (response.getStatusLine().getStatusCode() == 200)
					{
						String result = EntityUtils.toString(response.getEntity(), "utf-8");
						System.out.println("result="+result);
						// An empty body or "{}" counts as no records and triggers message 500.
						if(result!=null&&!result.equals("")&&!result.equals("{}")){
									GsonBuilder builder = new GsonBuilder();
							        Gson gson = builder.create();
									BloodpressListRes res=gson.fromJson(result, BloodpressListRes.class);
									vos=res.getBloodpressList();
									mHandler.sendEmptyMessage(200);
						}else{
							mHandler.sendEmptyMessage(500);
						}
					}
				}
				catch (ClientProtocolException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
		
	}
	
	@Override
	protected void onDestroy()
	{
		// Runs on every destruction, including the early finish when the login has expired, and
		// resets this flag on ChronicDiseaseActivity.
		ChronicDiseaseActivity.isClick=true;
		super.onDestroy();
	}
	
	
	

}
