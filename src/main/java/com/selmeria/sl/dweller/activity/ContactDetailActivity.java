/*
 * Shows the relatives who have accepted the user's care, fetched with interface 1001, and details
 * of one selected relative. After the login check, onCreate wires the grid and four buttons and
 * calls queryContacts with the optional patientUserId extra. On success the list fills the grid
 * and one relative goes to select, which updates the header and starts queryNotes for that
 * relative's 801 appointment history. current holds the selected relative, and the buttons open
 * other pages only while it is set.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.ContactAdapter;
import com.selmeria.sl.dweller.adapter.ContactNotesAdapter;
import com.selmeria.sl.dweller.entity.UserPatientInfo;
import com.selmeria.sl.dweller.request.SocietyBookOrderReq;
import com.selmeria.sl.dweller.request.TSocietyBookOrder;
import com.selmeria.sl.dweller.request.UserPatientInfoReq;
import com.selmeria.sl.dweller.response.Orderlist;
import com.selmeria.sl.dweller.response.UserPatientInfoRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲友健康：已同意看护的亲友（1001，relationStatus 2，有预警的带红点），选中一位后看其健康档案、
 * 血压趋势、预约就诊、预警信息与就医日志（801）。extra "patientUserId" 选中的亲友，默认第一位。
 */
public class ContactDetailActivity extends Activity {
	private GridView gv_contact;
	private TextView tv_contact_name;
	private TextView tv_contact_info;
	private TextView tv_warning_count;
	private ListView lv_notes;
	private TextView tv_no_notes;
	private List<UserPatientInfo> contactList = new ArrayList<UserPatientInfo>();
	/**
	 * Null until a non-empty contact list arrives; each select sets it, and queryNotes compares
	 * against it to drop late answers.
	 */
	private UserPatientInfo current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_detail);
		// The user id for the contact query comes from phUsers, so without a login the page sends
		// the finish broadcast, opens the login page and stops.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "亲友健康");
		gv_contact = (GridView) findViewById(R.id.gv_contact);
		tv_contact_name = (TextView) findViewById(R.id.tv_contact_name);
		tv_contact_info = (TextView) findViewById(R.id.tv_contact_info);
		tv_warning_count = (TextView) findViewById(R.id.tv_warning_count);
		lv_notes = (ListView) findViewById(R.id.lv_notes);
		tv_no_notes = (TextView) findViewById(R.id.tv_no_notes);
		gv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// contactList is the same list given to the grid's adapter, so grid positions
				// index it directly.
				select(contactList.get(position));
			}
		});
		findViewById(R.id.btn_health_record).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current != null) {
					Intent intent = new Intent(ContactDetailActivity.this, MedicalInfoActivity.class);
					// The health record and trend pages identify the relative by phone number.
					intent.putExtra("phone", current.getPhone());
					startActivity(intent);
				}
			}
		});
		findViewById(R.id.btn_trend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current != null) {
					Intent intent = new Intent(ContactDetailActivity.this, BloodpressureTrendActivity.class);
					intent.putExtra("phone", current.getPhone());
					startActivity(intent);
				}
			}
		});
		findViewById(R.id.btn_order).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current != null) {
					Intent intent = new Intent(ContactDetailActivity.this, OrderOnlineActivity.class);
					// The order page is told it was opened from this page and receives the
					// relative's id card and name.
					intent.putExtra("from", "contact");
					intent.putExtra("contactIDCard", current.getIdCard());
					intent.putExtra("contactName", current.getName());
					startActivity(intent);
				}
			}
		});
		findViewById(R.id.ll_warning).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current != null) {
					Intent intent = new Intent(ContactDetailActivity.this, EarlyWarningActivity.class);
					// The warning page receives the relative's patientUserId and name.
					intent.putExtra("patientUserId", current.getPatientUserId());
					intent.putExtra("name", current.getName());
					startActivity(intent);
				}
			}
		});
		queryContacts(getIntent().getStringExtra("patientUserId"));
	}

	/** 已同意看护的亲友 */
	private void queryContacts(final String patientUserId) {
		UserPatientInfoReq req = new UserPatientInfoReq();
		req.setUserId(Config.phUsers.getId());
		req.setRelationStatus("2");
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
				// A null list keeps the previous one, empty at first, so the grid and the empty
				// message still update.
				if (commonRes.getUserPatientInfosList() != null) {
					contactList = commonRes.getUserPatientInfosList();
				}
				gv_contact.setAdapter(new ContactAdapter(ContactDetailActivity.this, contactList));
				if (contactList.isEmpty()) {
					tv_contact_name.setText("还没有同意您看护的亲友");
					return;
				}
				// Defaults to the first relative. The loop does not stop early, so if several
				// entries match the requested patientUserId the last one wins; with no extra, the
				// first stays selected.
				UserPatientInfo chosen = contactList.get(0);
				for (UserPatientInfo info : contactList) {
					if (info.getPatientUserId() != null && info.getPatientUserId().equals(patientUserId)) {
						chosen = info;
					}
				}
				select(chosen);
			}

			@Override
			public void onResponseEndErr(UserPatientInfoReq commonReq, UserPatientInfoRes commonRes, String errmsg,
					int responseCode) {
				// On failure the grid gets no adapter and current stays null, so the buttons do
				// nothing.
				ToastUtil.show(ContactDetailActivity.this, errmsg);
			}
		});
	}

	private void select(UserPatientInfo info) {
		current = info;
		// The header shows the name followed by patientRelationId in full-width parentheses.
		tv_contact_name.setText(info.getName() + "（" + info.getPatientRelationId() + "）");
		tv_contact_info.setText(info.getPhone());
		Integer count = info.getEarlyWarningCount();
		// A null warning count shows as 0条.
		tv_warning_count.setText((count == null ? 0 : count) + "条");
		// Each selection starts a new notes query; earlier queries keep running.
		queryNotes(info);
	}

	/** 亲友的就医日志：其预约记录 */
	private void queryNotes(final UserPatientInfo info) {
		SocietyBookOrderReq req = new SocietyBookOrderReq();
		// The relative's id card, not the user's, decides whose orders come back.
		req.setCitizenId(info.getIdCard());
		req.setSocietyId(Config.sheQuId);
		req.setOperType("801");
		GsonServlet<SocietyBookOrderReq, Orderlist> servlet = new GsonServlet<SocietyBookOrderReq, Orderlist>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, Orderlist.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SocietyBookOrderReq, Orderlist>() {
			@Override
			public void onResponseEnd(SocietyBookOrderReq commonReq, Orderlist commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(SocietyBookOrderReq commonReq, Orderlist commonRes, String errmsg,
					int responseCode) {
				// Drops answers for a relative who is no longer selected: select A, then B, and
				// A's late reply is ignored.
				if (info != current) {
					return;
				}
				// A null list is shown as empty, with the no-notes text visible.
				List<TSocietyBookOrder> list = commonRes.getList() == null ? new ArrayList<TSocietyBookOrder>()
						: commonRes.getList();
				lv_notes.setAdapter(new ContactNotesAdapter(ContactDetailActivity.this, list));
				tv_no_notes.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(SocietyBookOrderReq commonReq, Orderlist commonRes, String errmsg,
					int responseCode) {
				// Errors show as a toast for whichever relative the query was for, selected or
				// not.
				ToastUtil.show(ContactDetailActivity.this, errmsg);
			}
		});
	}
}
