/*
 * Home screen that links each button to another activity and shows the family doctor the user has
 * signed with. onCreate sends the user to login when Config.phUsers is null, greets by name or
 * account, and registers a receiver for three broadcast actions. It then wires the entries, starts
 * MessageService and calls queryDoctor. queryDoctor sends operation 609 with the community id and
 * ID card to Config.url and stores the first result in Config.doctor. The my-doctor button reads
 * that value to choose between the doctor list and the doctor's details.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.request.CommunityDoctorReq;
import com.selmeria.sl.dweller.response.CommunityDoctorRes;
import com.selmeria.sl.dweller.service.MessageService;
import com.selmeria.sl.dweller.service.MyApp;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 首页：各功能的入口，签约医生的查询（609接口）
 */
public class MainActivity extends Activity {
	private TextView tv_my_doctor;

	/**
	 * "finish", sent by screens that find the login expired, closes this screen; the update action
	 * re-queries the doctor; the apply action only shows a toast.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("finish".equals(action)) {
				finish();
			} else if ("com.selmeria.sl.dweller.homePageActivity.update".equals(action)) {
				queryDoctor();
			} else if ("com.selmeria.sl.dweller.homePageActivity.apply".equals(action)) {
				ToastUtil.show(MainActivity.this, "您有新的亲友看护申请");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		ViewUtil.initView(this, getString(R.string.app_name));
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		// Returns before tv_my_doctor is set and before the receiver is registered; onDestroy uses
		// that null to skip unregistering.
		if (Config.phUsers == null) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		tv_my_doctor = (TextView) findViewById(R.id.tv_my_doctor);
		// Falls back to the account when the name is null or empty; for example, an empty name
		// greets the user by phone number.
		String name = Config.phUsers.getName();
		((TextView) findViewById(R.id.tv_user_name)).setText("您好，"
				+ (name == null || name.equals("") ? Config.phUsers.getUser_Account() : name));

		IntentFilter filter = new IntentFilter("finish");
		filter.addAction("com.selmeria.sl.dweller.homePageActivity.update");
		filter.addAction("com.selmeria.sl.dweller.homePageActivity.apply");
		registerReceiver(receiver, filter);
		// 账户与设置
		entry(R.id.btn_entry_stillmore, StillMoreActivity.class);
		entry(R.id.btn_entry_found, FoundActivity.class);
		// 家庭医生
		entry(R.id.btn_entry_doctor_list, DoctorListActivity.class);
		findViewById(R.id.btn_entry_my_doctor).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null Config.doctor, such as queryDoctor leaves when no signed doctor is
				// returned, sends the user to the doctor list instead.
				if (Config.doctor == null) {
					ToastUtil.show(MainActivity.this, "您尚未签约家庭医生,请先选择医生签约");
					startActivity(new Intent(MainActivity.this, DoctorListActivity.class));
				} else {
					startActivity(new Intent(MainActivity.this, DoctorInfoActivity.class));
				}
			}
		});
		entry(R.id.btn_entry_reward_record, ARewardRecordActivity.class);
		// 预约
		entry(R.id.btn_entry_order_online, OrderOnlineActivity.class);
		entry(R.id.btn_entry_appoint_record, AppointRecordAty.class);
		// 健康档案
		entry(R.id.btn_entry_medical_info, MedicalInfoActivity.class);
		findViewById(R.id.btn_entry_chronic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chronic-disease screen is opened with "GXY" as its "type" extra.
				startActivity(new Intent(MainActivity.this, ChronicDiseaseActivity.class).putExtra("type", "GXY"));
			}
		});
		entry(R.id.btn_entry_osteoporosis, OsteoporosisManageActivity.class);
		// 健康自测与报告
		entry(R.id.btn_entry_detection, AutonomousDetectionActivity.class);
		entry(R.id.btn_entry_hut_report, MedicalTestListActivity.class);
		entry(R.id.btn_entry_tj_report, TJReportListActivity.class);
		// 亲友与消息
		entry(R.id.btn_entry_contact, FamilyContactActivity.class);
		entry(R.id.btn_entry_message, MessageCenterActivity.class);
		entry(R.id.btn_entry_reminding, RemindingAty.class);
		startService(new Intent(this, MessageService.class));
		queryDoctor();
	}

	/** 首页上的一个入口：点击打开 cls */
	private void entry(int id, final Class<?> cls) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, cls));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen whenever the app-wide finish flag is set; LoginActivity clears the
		// flag on a successful login.
		if (((MyApp) getApplication()).isFinish()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// tv_my_doctor is non-null only when onCreate got past the login check, which is also when
		// the receiver was registered; unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		if (tv_my_doctor != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * 查询本人的签约医生
	 */
	private void queryDoctor() {
		CommunityDoctorReq req = new CommunityDoctorReq();
		req.setCommunityId(Config.sheQuId);
		req.setCitizenIdentityCard(Config.phUsers.getId_Card());
		req.setOperType("609");
		req.setStatusSign("1");
		GsonServlet<CommunityDoctorReq, CommunityDoctorRes> servlet = new GsonServlet<CommunityDoctorReq, CommunityDoctorRes>(
				this);
		servlet.setUrl(Config.url);
		servlet.request(req, CommunityDoctorRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CommunityDoctorReq, CommunityDoctorRes>() {
			@Override
			public void onResponseEnd(CommunityDoctorReq commonReq, CommunityDoctorRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(CommunityDoctorReq commonReq, CommunityDoctorRes commonRes,
					String errmsg, int responseCode) {
				// Only the first doctor is kept. A null or empty list resets Config.doctor to
				// null, so an update broadcast cannot leave an old signing in place.
				if (commonRes.getCommunityDoctorInfos() != null && commonRes.getCommunityDoctorInfos().size() > 0) {
					Config.doctor = commonRes.getCommunityDoctorInfos().get(0);
					tv_my_doctor.setText("我的家庭医生：" + Config.doctor.getName() + "（" + Config.doctor.getTeamName() + "）");
				} else {
					Config.doctor = null;
					tv_my_doctor.setText("尚未签约家庭医生");
				}
			}

			@Override
			public void onResponseEndErr(CommunityDoctorReq commonReq, CommunityDoctorRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(MainActivity.this, errmsg);
			}
		});
	}
}
