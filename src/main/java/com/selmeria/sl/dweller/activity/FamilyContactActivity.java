/*
 * Manages the caregiver relations the user has requested. onResume reloads them with
 * queryContacts, which replaces contactList and hands it to the adapter. Swipe-menu actions reach
 * mHandler and call revoke, which reloads the list after it succeeds. A row tap opens the
 * contact's health page when the relation status is 2, and otherwise passes the row to
 * AddContactActivity in edit mode through Config.patientInfo.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.FamilyContactAdapter;
import com.selmeria.sl.dweller.entity.UserPatientInfo;
import com.selmeria.sl.dweller.request.HandleCareReq;
import com.selmeria.sl.dweller.request.UserPatientInfoReq;
import com.selmeria.sl.dweller.response.UserPatientInfoRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 家人联系人：本人申请看护的亲友（1001），左滑撤销申请或删除亲友（1005）；
 * 待确认的亲友打开 AddContactActivity 查看或撤销，已确认的打开亲友健康（ContactDetailActivity）。
 */
public class FamilyContactActivity extends Activity {
	private ListView lv_contact;
	private TextView tv_no_contact;
	private ProgressDialog progressDialog;
	/**
	 * Starts as an empty list shared with the adapter. queryContacts later swaps in a new list and
	 * passes it to the adapter, so row positions match only while both hold the same list.
	 */
	private List<UserPatientInfo> contactList = new ArrayList<UserPatientInfo>();
	private FamilyContactAdapter adapter;

	/** SwipeItemLayout 的菜单：what = 状态（1 撤销申请，2 删除亲友），arg1 = 行 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages whose row index lies beyond the current list are dropped. The what value
			// only picks the toast text; both actions call revoke the same way.
			if (msg.arg1 < contactList.size()) {
				revoke(contactList.get(msg.arg1), msg.what == 1 ? "撤销成功" : "删除成功");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_contact_list);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "家人联系人");
		lv_contact = (ListView) findViewById(R.id.lv_contact);
		tv_no_contact = (TextView) findViewById(R.id.tv_no_contact);
		adapter = new FamilyContactAdapter(this, contactList, mHandler);
		lv_contact.setAdapter(adapter);
		lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes contactList, the list last handed to the adapter.
				UserPatientInfo info = contactList.get(position);
				Intent intent;
				// The status is a boxed value, so it is null-checked first; null or any value
				// other than 2 opens the edit view.
				if (info.getRelationStatus() != null && info.getRelationStatus() == 2) {
					intent = new Intent(FamilyContactActivity.this, ContactDetailActivity.class);
					intent.putExtra("patientUserId", info.getPatientUserId());
				} else {
					// AddContactActivity receives the row through the static Config.patientInfo
					// rather than the intent.
					Config.patientInfo = info;
					intent = new Intent(FamilyContactActivity.this, AddContactActivity.class);
					intent.putExtra("isEdit", true);
				}
				startActivity(intent);
			}
		});
		findViewById(R.id.iv_add_contact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FamilyContactActivity.this, AddContactActivity.class));
			}
		});
		findViewById(R.id.ll_apply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FamilyContactActivity.this, RelativeApplyActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes changes from the add, apply and detail pages show up.
		// The check skips the reload after onCreate has sent the user to login.
		if (Config.phUsers != null) {
			queryContacts();
		}
	}

	/** 本人的全部亲友（待确认与已确认） */
	private void queryContacts() {
		UserPatientInfoReq req = new UserPatientInfoReq();
		req.setUserId(Config.phUsers.getId());
		req.setOperType("1001");
		GsonServlet<UserPatientInfoReq, UserPatientInfoRes> servlet = new GsonServlet<UserPatientInfoReq, UserPatientInfoRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, UserPatientInfoRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserPatientInfoReq, UserPatientInfoRes>() {
			@Override
			public void onResponseEnd(UserPatientInfoReq commonReq, UserPatientInfoRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(UserPatientInfoReq commonReq, UserPatientInfoRes commonRes,
					String errmsg, int responseCode) {
				// A null list becomes an empty one, so the adapter and the notice never receive
				// null.
				contactList = commonRes.getUserPatientInfosList() == null ? new ArrayList<UserPatientInfo>()
						: commonRes.getUserPatientInfosList();
				adapter.setContactList(contactList);
				tv_no_contact.setVisibility(contactList.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(UserPatientInfoReq commonReq, UserPatientInfoRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(FamilyContactActivity.this, errmsg);
			}
		});
	}

	/** 撤销对亲友的申请或删除亲友（1005，relationStatus 0） */
	private void revoke(UserPatientInfo info, final String done) {
		progressDialog = ViewUtil.createLoadingDialog(this, "正在处理");
		HandleCareReq req = new HandleCareReq();
		req.setPatientUserId(info.getPatientUserId());
		// The request pairs this contact with the current user as relative or friend.
		req.setRelativeOrFriendUserId(Config.phUsers.getId());
		req.setOperType("1005");
		GsonServlet<HandleCareReq, CommonRes> servlet = new GsonServlet<HandleCareReq, CommonRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, CommonRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HandleCareReq, CommonRes>() {
			@Override
			public void onResponseEnd(HandleCareReq commonReq, CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(HandleCareReq commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(FamilyContactActivity.this, done);
				// Success reloads the whole list from the server instead of removing the row
				// locally.
				queryContacts();
			}

			@Override
			public void onResponseEndErr(HandleCareReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
				ToastUtil.show(FamilyContactActivity.this, errmsg);
			}
		});
	}
}
