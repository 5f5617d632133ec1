/*
 * Runs a two-level family-doctor browser inside one screen. queryTeams fills lv_dept with the
 * community's teams. Tapping a team stores it in team and calls queryDoctors, whose success hides
 * lv_dept and shows lv_doctor. Tapping a doctor opens DoctorInfoActivity with that doctor and
 * team. The level on screen is known only from lv_doctor's visibility, which onBackPressed reads
 * to step from doctors back to teams before leaving, and a receiver registered for ACTION closes
 * the page.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.DeptListAdapter;
import com.selmeria.sl.dweller.adapter.RecordAdapter;
import com.selmeria.sl.dweller.entity.CommunityDoctor;
import com.selmeria.sl.dweller.entity.SocietyTeam;
import com.selmeria.sl.dweller.request.GetTeamDoctorReq;
import com.selmeria.sl.dweller.request.SocietyTeamReq;
import com.selmeria.sl.dweller.response.CommunityDoctorRes;
import com.selmeria.sl.dweller.response.SocietyTeamRes;
import com.selmeria.sl.dweller.utils.BitmapUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.List;

/**
 * 家庭医生：本社区的团队列表（40401），点团队列出它的医生（40402），点医生进入医生详情。
 * 签约、解约后详情页发出本页的广播，本页随之关闭。
 */
public class DoctorListActivity extends Activity {
	/**
	 * Action the receiver is registered for; any broadcast carrying it closes this page.
	 */
	public static final String ACTION = "com.selmeria.sl.dweller.DoctorListActivity";

	private ListView lv_dept;
	private ListView lv_doctor;
	private TextView tv_empty;
	private TextView tv_top;
	private ProgressDialog dialog;
	private List<SocietyTeam> teams;
	private List<CommunityDoctor> doctors;
	private SocietyTeam team;

	/**
	 * Passed to RecordAdapter. It handles messages with what 1 whose obj is an Object[] of {Bitmap
	 * or null, ImageView}, showing the bitmap cropped round or the default photo when it is null;
	 * other what values are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Object[] object = (Object[]) msg.obj;
				ImageView iv_icon = (ImageView) object[1];
				if (object[0] != null) {
					iv_icon.setImageBitmap(BitmapUtil.toRoundBitmap((Bitmap) object[0]));
				} else {
					iv_icon.setImageResource(R.drawable.personal_photo);
				}
			}
		}
	};

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_list);
		// Without a logged-in user, queryDoctors would have no ID card to send, so the page
		// broadcasts "finish", opens login and returns before any view or receiver is set up.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "家庭医生");
		tv_top = (TextView) findViewById(R.id.tv_top);
		// 在医生列表时，返回键回到团队列表
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		lv_dept = (ListView) findViewById(R.id.lv_dept);
		lv_doctor = (ListView) findViewById(R.id.lv_doctor);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		lv_dept.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The team is kept in a field because queryDoctors and the doctor click listener
				// both read it later.
				team = teams.get(position);
				queryDoctors();
			}
		});
		lv_doctor.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes doctors, the same list the current RecordAdapter was built
				// from.
				CommunityDoctor doctor = doctors.get(position);
				Intent intent = new Intent(DoctorListActivity.this, DoctorInfoActivity.class);
				Bundle value = new Bundle();
				value.putSerializable("doc", doctor);
				intent.putExtra("doc", value);
				intent.putExtra("deptName", team.getTeamName());
				intent.putExtra("deptId", team.getID());
				// 不是本人的签约医生时，详情页只给出签约
				if (Config.doctor == null || !Config.doctor.getId().equals(doctor.getId())) {
					intent.putExtra("from", "doctorList");
				}
				startActivity(intent);
			}
		});
		// Registered only after the login check has passed, which is what onDestroy relies on.
		registerReceiver(receiver, new IntentFilter(ACTION));
		queryTeams();
	}

	@Override
	public void onBackPressed() {
		// A visible lv_doctor means the doctor level is on screen, even for an empty team. Back
		// then hides it and the empty notice and restores the team list and title; at team level
		// it leaves the page.
		if (lv_doctor.getVisibility() == View.VISIBLE) {
			lv_doctor.setVisibility(View.GONE);
			tv_empty.setVisibility(View.GONE);
			lv_dept.setVisibility(View.VISIBLE);
			tv_top.setText("家庭医生");
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// lv_dept is assigned only after the login check, and the receiver is registered later in
		// that same onCreate run, so a non-null lv_dept shows there is a receiver to unregister.
		if (lv_dept != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * 查询本社区的家庭医生团队
	 */
	private void queryTeams() {
		dialog = ViewUtil.createLoadingDialog(this, "正在获取团队");
		SocietyTeamReq req = new SocietyTeamReq();
		// Teams are scoped to the community ID in Config.sheQuId and fetched from
		// Config.order_url.
		req.setSocietyId(Config.sheQuId);
		req.setOperType("40401");
		GsonServlet<SocietyTeamReq, SocietyTeamRes> servlet = new GsonServlet<SocietyTeamReq, SocietyTeamRes>(this);
		servlet.setUrl(Config.order_url);
		servlet.request(req, SocietyTeamRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SocietyTeamReq, SocietyTeamRes>() {
			@Override
			public void onResponseEnd(SocietyTeamReq commonReq, SocietyTeamRes commonRes, boolean result,
					String errmsg, int responseCode) {
				// Closes the loading dialog created above; the checks skip a dialog that is
				// already gone.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(SocietyTeamReq commonReq, SocietyTeamRes commonRes, String errmsg,
					int responseCode) {
				teams = commonRes.getList();
				// A null or empty list leaves lv_dept without an adapter and shows the empty
				// notice instead.
				if (teams != null && teams.size() > 0) {
					lv_dept.setAdapter(new DeptListAdapter(DoctorListActivity.this, teams));
				} else {
					tv_empty.setText("本社区暂无家庭医生团队");
					tv_empty.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onResponseEndErr(SocietyTeamReq commonReq, SocietyTeamRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(DoctorListActivity.this, errmsg);
			}
		});
	}

	/**
	 * 查询所选团队的医生
	 */
	private void queryDoctors() {
		dialog = ViewUtil.createLoadingDialog(this, "正在获取医生");
		GetTeamDoctorReq req = new GetTeamDoctorReq();
		req.setCitizenIdentityCard(Config.phUsers.getId_Card());
		req.setTeamId(team.getID());
		req.setOperType("40402");
		GsonServlet<GetTeamDoctorReq, CommunityDoctorRes> servlet = new GsonServlet<GetTeamDoctorReq, CommunityDoctorRes>(
				this);
		servlet.setUrl(Config.order_url);
		servlet.request(req, CommunityDoctorRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetTeamDoctorReq, CommunityDoctorRes>() {
			@Override
			public void onResponseEnd(GetTeamDoctorReq commonReq, CommunityDoctorRes commonRes, boolean result,
					String errmsg, int responseCode) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(GetTeamDoctorReq commonReq, CommunityDoctorRes commonRes,
					String errmsg, int responseCode) {
				doctors = commonRes.getCommunityDoctorInfos();
				// The team level is hidden and the title switched on every successful reply, empty
				// or not.
				lv_dept.setVisibility(View.GONE);
				tv_top.setText(team.getTeamName());
				if (doctors != null && doctors.size() > 0) {
					lv_doctor.setAdapter(new RecordAdapter(DoctorListActivity.this, doctors, team.getTeamName(),
							handler, team.getID()));
					lv_doctor.setVisibility(View.VISIBLE);
				} else {
					// lv_doctor is made visible even with no doctors, with its adapter cleared, so
					// onBackPressed still sees the doctor level and returns to the teams. tv_empty
					// is reused for this message.
					lv_doctor.setVisibility(View.VISIBLE);
					lv_doctor.setAdapter(null);
					tv_empty.setText("该团队暂无医生");
					tv_empty.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onResponseEndErr(GetTeamDoctorReq commonReq, CommunityDoctorRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(DoctorListActivity.this, errmsg);
			}
		});
	}
}
