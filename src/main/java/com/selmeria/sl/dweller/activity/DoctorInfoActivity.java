/*
 * Shows one community doctor's profile and lets the resident sign with, rate or reward them.
 * onCreate checks the login, picks the doctor from the intent bundle or Config, registers a
 * receiver and calls init, which fills the views and wires the buttons. Network replies and image
 * downloads come back on worker callbacks and reach the UI through the handler's message codes 1,
 * 2 and 3. A non-empty "from" extra switches the screen to a sign-only mode. Sending a friend
 * request posts to the server and then sends a push to the doctor's alias.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.api.JPushClient;
import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.push.PushResult;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.Notification;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.DoctorEvaluationAdapter;
import com.selmeria.sl.dweller.entity.CommunityDoctor;
import com.selmeria.sl.dweller.entity.GetRemark;
import com.selmeria.sl.dweller.request.GetRemarkReq;
import com.selmeria.sl.dweller.request.QyReq;
import com.selmeria.sl.dweller.response.GetRemarkRes;
import com.selmeria.sl.dweller.utils.BitmapUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.view.MyRoundImageView;

import java.util.List;

public class DoctorInfoActivity extends Activity {

	/**
	 * Comes from the "doc" bundle extra when present, otherwise from Config.doctor; most of init
	 * and the listeners dereference it without a null check.
	 */
	private CommunityDoctor doctor;
	/**
	 * Taken from the intent extra, or from the doctor's team id when the extra is null or empty.
	 */
	private String deptId ;
	private String deptName ;
	private Bitmap down_bitmap;
	private TextView tv_add_friend;
	private FinishBroadCast broadCast;
	/**
	 * Any non-empty value makes init hide rating, reward and renewal views and show only the sign
	 * button.
	 */
	private String from;
	private LinearLayout ll_pingjia;
	private ProgressBar pb;
	private ListView lv_evaluation;
	private TextView tv_no_evaluation;
	/**
	 * Written by the evaluation success callback before it sends message 2, so case 2 of the
	 * handler always finds it filled.
	 */
	private List<GetRemark> remarks;
	private RatingBar ratingBar;
	/**
	 * Broadcast action that makes the receiver reload the evaluations and the rating bar.
	 */
	public static final String UPDATE = "com.selmeria.sl.dweller.DoctorInfoActivity.update";
	
	/**
	 * Runs on the main thread, so view changes requested by download and network callbacks are
	 * applied here by message code.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Message 1 carries a two-item array: index 0 the downloaded bitmap (may be null),
				// index 1 the ImageView to fill.
				Object[] object = (Object[]) msg.obj;
				down_bitmap = (Bitmap) object[0];
				ImageView iv_icon = (ImageView) object[1];
				if (down_bitmap!=null) {
					Bitmap roundBitmap = BitmapUtil.toRoundBitmap(down_bitmap);
					iv_icon.setImageBitmap(roundBitmap);
				}else {
					iv_icon.setImageResource(R.drawable.personal_photo);
				}
				break;
			// Code 2 means remarks holds at least one evaluation; a new adapter is built on each
			// delivery, replacing any earlier list.
			case 2://有评价	
				lv_evaluation.setVisibility(View.VISIBLE);
				tv_no_evaluation.setVisibility(View.GONE);
				pb.setVisibility(View.GONE);
				
				DoctorEvaluationAdapter adapter = new DoctorEvaluationAdapter(DoctorInfoActivity.this, remarks, handler);
				lv_evaluation.setAdapter(adapter);
				break;
			case 3://无评价
				pb.setVisibility(View.GONE);
				lv_evaluation.setVisibility(View.GONE);
				tv_no_evaluation.setVisibility(View.VISIBLE);
				break;
				
			}
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_info);
		// Without a logged-in user the screen broadcasts "finish", opens the login screen and
		// returns before any doctor data is read.
		if (Config.phUsers==null) {
			ToastUtil.show(DoctorInfoActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(DoctorInfoActivity.this, LoginActivity.class));
			finish();
			return;
		}
		Bundle doc = getIntent().getBundleExtra("doc");
		if(doc != null){
			doctor = (CommunityDoctor) doc.getSerializable("doc");
		}else{
			doctor = Config.doctor;
		}
		deptName = getIntent().getStringExtra("deptName");	
		from = getIntent().getStringExtra("from");
		
		
		// Extras win over the doctor's own team fields; both null and "" count as missing.
		if(deptName == null || deptName.equals("")){
			deptName = doctor.getTeamName();
		}
		deptId = getIntent().getStringExtra("deptId");
		if(deptId == null || deptId.equals("")){
			deptId = doctor.getTeamId() ;

		}
		
		// Two actions share one receiver: the list screen's action closes this page and UPDATE
		// refreshes it. The receiver is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.selmeria.sl.dweller.DoctorListActivity");
		filter.addAction(UPDATE);
		broadCast = new FinishBroadCast();
		registerReceiver(broadCast, filter);
		
		init();
	}

	
	
	private void init() {
		ViewUtil.initView(this, "医生详情");
		pb = (ProgressBar) findViewById(R.id.pb);
		ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
		lv_evaluation = (ListView) findViewById(R.id.lv_evaluation);
		tv_no_evaluation = (TextView) findViewById(R.id.tv_no_evaluation);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		// A non-empty score is parsed as a float, e.g. "4.5" gives 4.5 stars; an empty or null
		// score shows 3 stars. A non-numeric string would throw NumberFormatException.
		String avgScore = doctor.getAvgScore();
		if (avgScore!=null&&!avgScore.equals("")) {
			ratingBar.setRating(Float.parseFloat(avgScore));
		}else {
			ratingBar.setRating(3);
		}
		
		LinearLayout ll_reward = (LinearLayout) findViewById(R.id.ll_reward);
		tv_add_friend = (TextView) findViewById(R.id.tv_add_friend);
		TextView tv_sign = (TextView) findViewById(R.id.tv_sign);
		TextView tv_update = (TextView) findViewById(R.id.tv_update);
		
		//来源不为空时只显示签约按钮
		if (from!=null&&!from.equals("")) {
			ll_pingjia.setVisibility(View.GONE);
			ll_reward.setVisibility(View.GONE);
			tv_sign.setVisibility(View.GONE);
			tv_update.setVisibility(View.GONE);
			tv_add_friend.setVisibility(View.VISIBLE);
			tv_add_friend.setText("签约");
		}else {
			ll_pingjia.setVisibility(View.VISIBLE);
			ll_reward.setVisibility(View.VISIBLE);
			tv_sign.setVisibility(View.VISIBLE);
			tv_update.setVisibility(View.VISIBLE);
			tv_add_friend.setVisibility(View.INVISIBLE);
			//获取评价
			pb.setVisibility(View.VISIBLE);
			queryEvaluation();
		}
		
		// Only when this doctor is the one stored in Config does the sign status show: "1" means
		// pending review (renewal and rating hidden), "3" means signed (renewal shown). Other
		// values leave the defaults.
		if (Config.doctor!=null&&Config.doctor.getId().equals(doctor.getId())) {
			if (Config.doctor.getSignStatus().equals("1")) {
				tv_sign.setText("待审核");
				tv_update.setVisibility(View.GONE);
				ll_pingjia.setVisibility(View.GONE);
			}else if (Config.doctor.getSignStatus().equals("3")) {
				tv_sign.setText("已签约");
				tv_update.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * 跳转到签约续约界面
		 */
		tv_update.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(),ChangeSignActivity.class));
			}
		});
		
		TextView tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
		TextView tv_doctor_sex = (TextView) findViewById(R.id.tv_doctor_sex);
		String sex = doctor.getSex();
		// "0" shows male; any other value, including an empty one, shows female, and a null sex
		// throws.
		if (sex.equals("0")) {
			tv_doctor_sex.setText("男");
		}else {
			tv_doctor_sex.setText("女");
		}
		
		TextView tv_doctor_zhicheng = (TextView) findViewById(R.id.tv_doctor_zhicheng);
		
		TextView tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
		tv_hospital_name.setText(doctor.getTeamName()==null?"无团队标识":doctor.getTeamName());
		
		TextView tv_patients_count = (TextView) findViewById(R.id.tv_patients_count);
		String signedCount;
		// A null count is shown as "已签约(0人)".
		if (doctor.getSignedCount()==null) {
			signedCount = "0";
		}else {
			signedCount = doctor.getSignedCount();
		}
		tv_patients_count.setText("已签约("+signedCount+"人)");
		TextView tv_doctor_jianjie = (TextView) findViewById(R.id.tv_doctor_jianjie);
		MyRoundImageView iv_doctor_photo = (MyRoundImageView) findViewById(R.id.iv_doctor_photo);
		
		setTextView(tv_doctor_name, doctor.getName());
		// "".endsWith(title) is true only when title is the empty string, so this branch covers
		// null or empty titles and shows the fixed hospital text alone.
		if (doctor.getJobTitle()==null||"".endsWith(doctor.getJobTitle())) {
			tv_doctor_zhicheng.setText("三林社区医院");
		}else {
			tv_doctor_zhicheng.setText("三林社区医院"+doctor.getJobTitle());
		}
		// Fallback order is intro, then getGy(), then a "no introduction" placeholder.
		String intro = doctor.getIntro();
		if (intro ==null||intro.equals("")) {
			if (doctor.getGy()!=null&&!"".equals(doctor.getGy())) {
				setTextView(tv_doctor_jianjie,doctor.getGy());
			}else {
				setTextView(tv_doctor_jianjie,"暂无简介");
			}
			
		}else {
			setTextView(tv_doctor_jianjie, intro);
		}
		
		String picture = doctor.getPicture();
		if (picture!=null&&!picture.equals("")) {
			
			// The picture value is a path appended to Config.image_url; the result is delivered to
			// the handler as message 1 with this view.
			String downUrl = Config.image_url+picture;
			BitmapUtil.getBitmap(iv_doctor_photo, downUrl, handler, 1, DoctorInfoActivity.this);
			
		}else {
			iv_doctor_photo.setImageResource(R.drawable.personal_photo);
		}
		
		findViewById(R.id.ll_evaluation).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Rating is allowed only when the doctor's sign status is "3"; every other status
				// shows the pending-review toast.
				if (doctor.getSignStatus().equals("3")) {
					Intent intent = new Intent(DoctorInfoActivity.this, EvaluationActivity.class);
					intent.putExtra("type", "1");
					intent.putExtra("doctorId", doctor.getId());
					startActivity(intent);
				}else {
					ToastUtil.show(DoctorInfoActivity.this, "您的签约申请处于审核状态,暂不能评价该医生");
				}
				
			}
		});
		
		findViewById(R.id.ll_a_reward).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DoctorInfoActivity.this, ARewardActivity.class));
			}
		});
		tv_add_friend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only while the label reads "签约", which init sets only in the "from" mode;
				// in the other mode the button is invisible.
				if(tv_add_friend.getText().toString().equals("签约")){ //签约按钮
					// A user without a name is sent to edit their profile first; otherwise the
					// doctor is passed to the protocol screen in the same "doc" bundle format
					// onCreate reads.
					if (Config.phUsers.getName()==null||Config.phUsers.getName().equals("")) {
						ToastUtil.show(DoctorInfoActivity.this, "您的信息不完整,需先完善个人信息才能签约医生");
						startActivity(new Intent(DoctorInfoActivity.this, EditPersonalActivity.class));
						
					}else {
						//跳转到签约协议界面
						Intent intent = new Intent(DoctorInfoActivity.this,ProtocolActivity.class);
						Bundle value = new Bundle();
						value.putSerializable("doc", doctor);
						intent.putExtra("doc", value);
						startActivity(intent);
					}
				}
			}
		});
		
	}

	
	
	/**
	 * Loads evaluations for this doctor from Config.order_url with operation "32001"; the result
	 * ends as handler message 2 (list present) or 3 (none or error).
	 */
	private void queryEvaluation() {
		GetRemarkReq req = new GetRemarkReq();
		req.setDocId(doctor.getId());
		req.setOperType("32001");
		
		GsonServlet<GetRemarkReq, GetRemarkRes> gServlet = new GsonServlet<GetRemarkReq, GetRemarkRes>(DoctorInfoActivity.this);
		gServlet.setUrl(Config.order_url);
		gServlet.request(req, GetRemarkRes.class);
		
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetRemarkReq, GetRemarkRes>() {

			@Override
			public void onResponseEnd(GetRemarkReq t, GetRemarkRes t1,
					boolean isSuccess, String msg, int responCode) {
				
			}

			@Override
			public void onResponseEndSuccess(
					GetRemarkReq t,
					GetRemarkRes t1,
					String msg, int responCode) {
				// A null response, null list or empty list all show the "no evaluation" state.
				if (t1 != null && t1.getList() != null && t1.getList().size()>0) {
					remarks = t1.getList();
					
					handler.sendEmptyMessage(2);
				}else {
					handler.sendEmptyMessage(3);
				}
			}

			@Override
			public void onResponseEndErr(GetRemarkReq t, GetRemarkRes t1,
					String msg, int responCode) {
				// Errors show the same "no evaluation" state as an empty result, so the progress
				// bar is always hidden after a reply.
				handler.sendEmptyMessage(3);
				
			}
		});
	}



	/**
	 * Null text becomes "" so the view is cleared rather than showing stale content.
	 */
	private void setTextView(TextView textView,String src){
		textView.setText(src==null ? "" : src);
	}
	

	
	protected void showDialog() {
		AlertDialog.Builder builde = new AlertDialog.Builder(DoctorInfoActivity.this);
		builde.setTitle("温馨提示");
		builde.setMessage("好友申请需要医生确认,在医生确认期间,您是无法向别的医生发送好友申请的,确定要申请该医生为好友?");
		// The dialog cannot be dismissed by back or outside taps, so the user must pick confirm
		// (sends the request) or cancel.
		builde.setCancelable(false);
		builde.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setQy();
			}
		});
		builde.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builde.create().show();
	}


	/**
	 * 好友请求的发送
	 */
	private void setQy() {
		// Operation "601" sends the community id, doctor id and the user's ID card number to
		// Config.url.
		QyReq req = new QyReq();
		req.setCitizenId(Config.sheQuId);
		req.setDoctorId(doctor.getId());
		req.setCitizenIdentityCard(Config.phUsers.getId_Card());
		req.setOperType("601");
		GsonServlet<QyReq, CommonRes> gServlet = new GsonServlet<QyReq, CommonRes>(DoctorInfoActivity.this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, CommonRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<QyReq, CommonRes>() {

			@Override
			public void onResponseEnd(QyReq t, CommonRes t1,
					boolean isSuccess, String msg, int responCode) {
			}

			@Override
			public void onResponseEndSuccess(QyReq t, CommonRes t1,
					String msg, int responCode) {
				// On a non-null reply it tells the home page to refresh, pushes a notice to the
				// doctor and shows a confirmation; a null reply does nothing.
				if (t1 != null ) {
					Intent intent = new Intent("com.selmeria.sl.dweller.homePageActivity.update");
					sendBroadcast(intent);
					testJpush();
					ToastUtil.show(DoctorInfoActivity.this, "好友请求已发送，请等待医生确认");
				}
			}

			@Override
			public void onResponseEndErr(QyReq t,
					CommonRes t1, String msg, int responCode) {
					// The server's message is shown as-is.
					ToastUtil.show(DoctorInfoActivity.this,msg);
			}

		});
	
	}
	
	/**
	 * Builds a push for Android and iOS aimed at the alias formed from the doctor id with hyphens
	 * removed, e.g. "ab-12" becomes "ab12". The send runs on a new thread because it blocks on
	 * network I/O; failures are only printed.
	 */
	private void testJpush() {
        String masterDevSecret = "YOUR_JPUSH_MASTER_SECRET";
        String appKey = "YOUR_JPUSH_APP_KEY";
        final JPushClient jpushClient = new JPushClient(masterDevSecret, appKey);
        final PushPayload.Builder builder = PushPayload.newBuilder();
        builder.setPlatform(Platform.android_ios())
        .setAudience(Audience.alias(doctor.getId().replace("-", "")));
        builder.setNotification(Notification.android("你有新的好友申请,请及时处理", "邮电E诊", null));
        new Thread(){

        	@Override
        	public void run() {
        		try {
                    PushResult result = jpushClient.sendPush(builder.build());
                    Log.i("result", result.toString());
                } catch (APIConnectionException e) {
                    e.printStackTrace();
                } catch (APIRequestException e) {
                    e.printStackTrace();
                }
        	}
        }.start();
       
    }

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(broadCast);
	}
	
	private class FinishBroadCast extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.selmeria.sl.dweller.DoctorListActivity")) {
				DoctorInfoActivity.this.finish();
			}else if (intent.getAction().equals(UPDATE)) {
				// Reloads evaluations, then reads the score from Config.doctor, not from the
				// displayed doctor; a null Config.doctor would throw here.
				queryEvaluation();
				String avgScore = Config.doctor.getAvgScore();
				if (avgScore!=null&&!avgScore.equals("")) {
					ratingBar.setRating(Float.parseFloat(avgScore));
				}else {
					ratingBar.setRating(3);
				}
			}
			
		}
		
	}

}
