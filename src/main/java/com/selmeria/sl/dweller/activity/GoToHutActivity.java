/*
 * Shows a list of huts for the logged-in user, fetched from a server, and opens the guide screen
 * for the hut the user picks. onCreate checks the login first. init then wires a fixed demo entry
 * and the list's click handler, and calls queryHut. HttpUtil delivers the reply to mHandler with
 * what 0; the handler parses the JSON "list" array into huts and attaches an adapter. The item
 * click reads huts by row position, so it relies on the adapter showing huts in the same order.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.HutListAdapter;
import com.selmeria.sl.dweller.entity.HutEntity;
import com.selmeria.sl.dweller.response.CommonResponse;
import com.selmeria.sl.dweller.utils.HttpUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoToHutActivity extends Activity {
	private ListView lv_hut_list;
	/**
	 * Filled only by mHandler; the item click listener indexes it by row position.
	 */
	private List<HutEntity> huts=new ArrayList<HutEntity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hut_list);
		// queryHut reads the ID card from Config.phUsers, so a missing login has to be caught
		// before init. The screen sends a "finish" broadcast, opens the login screen and returns.
		if (Config.phUsers==null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			Intent it=new Intent("finish");
			sendBroadcast(it);
			it=new Intent(this,LoginActivity.class);
			startActivity(it);
			finish();
			return;
		}
		init();
	}
	
	private void init() {
		ViewUtil.initView(this, "小屋列表");
		findViewById(R.id.ll_hut_demo).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(v.getContext(), TheGuideActivity.class);
				// The demo entry opens the guide with a fixed hut id rather than one from the
				// server.
				it.putExtra("hutId", "7639deb7-5be5-11e4-a8de-bc8556839550");
				startActivity(it);
			}
		});
		lv_hut_list=(ListView)findViewById(R.id.lv_hut_list);
		lv_hut_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked row position and is used directly as the index into huts.
				HutEntity he=huts.get(arg2);
				Intent it=new Intent(arg1.getContext(), TheGuideActivity.class);
				it.putExtra("hutId", he.getHouseId());
				startActivity(it);
			}
		});
		queryHut();
	}
	
	private void queryHut() {
		String url=Config.hutList_url;
		Map<String, String> parameter=new HashMap<String, String>();
		// The "gson" value is JSON-like text built by concatenation; an ID card of 123 gives
		// "{ssid:123}".
		parameter.put("gson", "{ssid:"+Config.phUsers.getId_Card()+"}");
		parameter.put("type", "16");
		// The last argument 0 becomes msg.what of the reply, which case 0 in mHandler matches.
		HttpUtil.httpRequest(parameter, url, mHandler, 0);
	}
	
	/**
	 * Built during construction on the main thread, so handleMessage runs there and may update
	 * views.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				CommonResponse res=(CommonResponse)msg.obj;
				if (res.isErr()) {
					ToastUtil.show(GoToHutActivity.this, "服务器繁忙,请稍后再试");
				}else {
					 String result=res.getResult();
						// A null result, an empty one or "{}" counts as no data and is never
						// parsed.
						if (result==null||result.equals("{}")||result.equals("")) {
							ToastUtil.show(GoToHutActivity.this, "未获取到数据");
						}else {
							try {
								JSONObject jb=new JSONObject(result);
								// A missing "list" key, or any missing field in an item, throws
								// JSONException and falls into the catch.
								JSONArray jsonArray=jb.getJSONArray("list");
								for (int i=0;i<jsonArray.length();i++) {
									HutEntity he=new HutEntity();
									he.setAddress(jsonArray.getJSONObject(i).getString("address"));
									he.setFlag(jsonArray.getJSONObject(i).getString("flag"));
									he.setHouseId(jsonArray.getJSONObject(i).getString("houseId"));
									he.setHutName(jsonArray.getJSONObject(i).getString("hutName"));
									he.setNeedBook(jsonArray.getJSONObject(i).getString("needBook"));
									he.setPhone(jsonArray.getJSONObject(i).getString("phone"));
									// Items are appended, so any entries already in huts stay in
									// front of them.
									huts.add(he);
								}
								// When the array is empty no adapter is set, and the list keeps
								// whatever it showed before.
								if (huts.size()!=0) {
									HutListAdapter hla=new HutListAdapter(GoToHutActivity.this, huts);
									lv_hut_list.setAdapter(hla);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtil.show(GoToHutActivity.this, "服务器繁忙,请稍后再试");
							}
						}
				}
				break;

			default:
				break;
			}
		}
	};
}
