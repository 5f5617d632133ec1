/*
 * Shows the current user's reward (打赏) history: a header photo, the total amount and count, and a
 * list of past payments. init binds the views, picks the header photo and then calls getRecord.
 * getRecord posts a 1010 query through GsonServlet, and its callbacks fill the list through
 * setDate or show the empty state. mHandler is the shared path by which photos loaded off the UI
 * thread reach their ImageView; setDate also passes it to the list adapter.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.ARewardRecordAdapter;
import com.selmeria.sl.dweller.entity.PhuserPymentInfo;
import com.selmeria.sl.dweller.request.UserPaymentReq;
import com.selmeria.sl.dweller.response.UserPaymentRes;
import com.selmeria.sl.dweller.utils.BitmapUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.view.MyRoundImageView;

import java.io.File;
import java.util.List;

public class ARewardRecordActivity extends Activity {

	private MyRoundImageView iv_person_head;
	private LinearLayout ll_no_reward;
	private TextView tv_sum;
	private TextView tv_count;
	private ListView lv_record_list;
	private ProgressDialog dialog;
	private Bitmap down_bitmap;

	/**
	 * Each message's obj must be an Object[] holding the loaded Bitmap (possibly null) and the
	 * ImageView to fill. what 1 is the header photo, which falls back to the default head image.
	 * what 2 gets rounded corners and falls back to the doctor picture.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Object[] object = (Object[]) msg.obj;
				// Both cases overwrite the same field, so it only holds the most recently
				// delivered bitmap.
				down_bitmap = (Bitmap) object[0];
                ImageView iv_icon = (ImageView) object[1];
				if (down_bitmap != null) {
					iv_icon.setImageBitmap(down_bitmap);
				} else {
					iv_icon.setImageResource(R.drawable.reward_record_head);
				} 
				break;
			case 2:
				Object[] object1 = (Object[]) msg.obj;
				down_bitmap = (Bitmap) object1[0];
                ImageView iv_icon1 = (ImageView) object1[1];
				if (down_bitmap != null) {
					Bitmap cornerBitmap = BitmapUtil.getRoundedCornerBitmap1(down_bitmap);
					iv_icon1.setImageBitmap(cornerBitmap);
				} else {
					iv_icon1.setImageResource(R.drawable.pic_record_doctor);
				}
				
				break;

			default:
				break;
			}
			
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_reward_record);
		
		init();
	}
	private void init() {
		ViewUtil.initView(this, "打赏记录");//添加界面布局
		
		iv_person_head = (MyRoundImageView) findViewById(R.id.iv_person_head);
		ll_no_reward = (LinearLayout) findViewById(R.id.ll_no_reward);
		tv_sum = (TextView) findViewById(R.id.tv_sum);
		tv_count = (TextView) findViewById(R.id.tv_count);
		lv_record_list = (ListView) findViewById(R.id.lv_record_list);
		// Header photo priority: a copy saved on external storage, then the server photo path,
		// then the built-in default.
		if(getWallpager() != null){
			iv_person_head.setImageBitmap(getWallpager());
		} else if(Config.phUsers.getUser_Photo() != null && !Config.phUsers.getUser_Photo().equals("")){
			// Loads asynchronously; the result comes back to mHandler as what 1 together with
			// iv_person_head.
			BitmapUtil.getBitmap(iv_person_head, Config.down_path+ Config.phUsers.getUser_Photo(), mHandler,1,ARewardRecordActivity.this);
		} else{
			iv_person_head.setImageResource(R.drawable.reward_record_head);
		}
		
		// Runs after the header is set up, since the request's callbacks update views bound above.
		getRecord();
	}
	/**
	 * 判断手机文件夹中是否有该用户的头像图片
	 * 有  则返回头像图片
	 * 没有  则返回null
	 */
	private Bitmap getWallpager() {  
		Bitmap bitmap = null;

		if (Config.phUsers != null) {
			File root = Environment.getExternalStorageDirectory();  
			// The file name is the account name plus .png in /myImage/; if no such regular file
			// exists, null is returned.
			File wall = new File(root, "/myImage/" + Config.phUsers.getUser_Account() + ".png");  
			if (wall.isFile()) {  
				String path = wall.getAbsolutePath();  
				bitmap = BitmapFactory.decodeFile(path);  

			}  
		}

		return bitmap;
	}  


	/**
	 * @function 获取打赏记录
	 */
	private void getRecord() {
		// This dialog field is what both response callbacks dismiss.
		dialog = ViewUtil.createLoadingDialog(this, "正在获取");
		UserPaymentReq req = new UserPaymentReq();
		req.setUserId(Config.phUsers.getId());
		req.setOperType("1010");// 查询打赏信息
		
		GsonServlet<UserPaymentReq,UserPaymentRes> gServlet;
		gServlet = new GsonServlet<UserPaymentReq,UserPaymentRes>(ARewardRecordActivity.this);
		gServlet.setUrl(Config.url);
		gServlet.request(req,UserPaymentRes.class);
		
		
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserPaymentReq, UserPaymentRes>() {

			@Override
			public void onResponseEnd(UserPaymentReq request,
					UserPaymentRes response, boolean isSucceed, String msg,
					int code) {
				// Runs when the response ends, so the loading dialog is closed whatever the
				// result.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(UserPaymentReq request,
					UserPaymentRes response, String msg, int code) {
				// Only a null response or a null list counts as no records; an empty list still
				// shows the list view, with no rows.
				if(response != null && response.getList() != null){
					lv_record_list.setVisibility(View.VISIBLE);
					ll_no_reward.setVisibility(View.GONE);
					setDate(response);
				} else{
					lv_record_list.setVisibility(View.GONE);
					ll_no_reward.setVisibility(View.VISIBLE);
					tv_sum.setText("0.00");
				    tv_count.setText("0");
					ToastUtil.show(ARewardRecordActivity.this, "暂无打赏记录,快去打赏医生吧!");
				}
				
			}

			@Override
			public void onResponseEndErr(UserPaymentReq request,
					UserPaymentRes response, String msg, int code) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// A 200 status with an error means the server answered and sent its own message,
				// so that message is shown; any other code gets the generic busy text.
				if (code == 200) {
					ToastUtil.show(ARewardRecordActivity.this, msg);
				} else {
					ToastUtil.show(ARewardRecordActivity.this, "系统繁忙,请稍后再试");
				}
				 tv_sum.setText("0.00");
				 tv_count.setText("0");
			}

		});
	}
	
	/**
	 * @function 设置适配器
	 */
	protected void setDate(final UserPaymentRes res) {
		List<PhuserPymentInfo> pyments = res.getList();
		ARewardRecordAdapter arAdapter = new ARewardRecordAdapter(ARewardRecordActivity.this, pyments, mHandler);
		lv_record_list.setAdapter(arAdapter);
		// The total is shown exactly as the response value converts to text, with no number
		// formatting here.
		tv_sum.setText(""+res.getAllMoney());
		tv_count.setText(res.getCount()+"");
	}

}
