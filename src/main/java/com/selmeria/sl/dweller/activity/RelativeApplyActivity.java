package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.RelativeApply;
import com.selmeria.sl.dweller.request.HandleCareReq;
import com.selmeria.sl.dweller.request.UserPatientInfoReq;
import com.selmeria.sl.dweller.response.RelativeApplyRes;
import com.selmeria.sl.dweller.utils.DateUtils;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲友看护申请（推送 extra "care" 打开）：别人申请看护本人的列表（1003），同意或拒绝（1005，
 * relationStatus 2 同意，0 拒绝）。
 */
public class RelativeApplyActivity extends Activity {
	private ListView lv_apply;
	private TextView tv_no_apply;
	private ProgressDialog progressDialog;
	private List<RelativeApply> applyList = new ArrayList<RelativeApply>();
	private ApplyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_list);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "亲友看护申请");
		lv_apply = (ListView) findViewById(R.id.lv_apply);
		tv_no_apply = (TextView) findViewById(R.id.tv_no_apply);
		adapter = new ApplyAdapter(this);
		lv_apply.setAdapter(adapter);
		queryApply();
	}

	private void queryApply() {
		UserPatientInfoReq req = new UserPatientInfoReq();
		req.setUserId(Config.phUsers.getId());
		req.setRelationStatus("1");
		req.setOperType("1003");
		GsonServlet<UserPatientInfoReq, RelativeApplyRes> servlet = new GsonServlet<UserPatientInfoReq, RelativeApplyRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, RelativeApplyRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserPatientInfoReq, RelativeApplyRes>() {
			@Override
			public void onResponseEnd(UserPatientInfoReq commonReq, RelativeApplyRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(UserPatientInfoReq commonReq, RelativeApplyRes commonRes, String errmsg,
					int responseCode) {
				applyList = commonRes.getRelativeApplyList() == null ? new ArrayList<RelativeApply>()
						: commonRes.getRelativeApplyList();
				adapter.notifyDataSetChanged();
				tv_no_apply.setVisibility(applyList.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(UserPatientInfoReq commonReq, RelativeApplyRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(RelativeApplyActivity.this, errmsg);
			}
		});
	}

	/** 同意（2）或拒绝（0）一条申请 */
	private void handle(RelativeApply apply, final int relationStatus) {
		progressDialog = ViewUtil.createLoadingDialog(this, "正在处理");
		HandleCareReq req = new HandleCareReq();
		req.setPatientUserId(Config.phUsers.getId());
		req.setRelativeOrFriendUserId(apply.getRelativeOrFriendUserId());
		req.setRelationStatus(relationStatus);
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
				ToastUtil.show(RelativeApplyActivity.this, relationStatus == 2 ? "已同意该亲友的看护申请" : "已拒绝该亲友的看护申请");
				queryApply();
			}

			@Override
			public void onResponseEndErr(HandleCareReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
				if (responseCode == 200) {
					ToastUtil.show(RelativeApplyActivity.this, errmsg);
				}
			}
		});
	}

	private class ApplyAdapter extends BaseAdapter {
		private Context context;

		ApplyAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return applyList.size();
		}

		@Override
		public Object getItem(int position) {
			return applyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final RelativeApply apply = applyList.get(position);
			View view = LayoutInflater.from(context).inflate(R.layout.apply_item, null);
			((TextView) view.findViewById(R.id.tv_name)).setText(apply.getName());
			((TextView) view.findViewById(R.id.tv_relation)).setText("关系:" + apply.getRelation());
			((TextView) view.findViewById(R.id.tv_phone)).setText(apply.getPhone());
			((TextView) view.findViewById(R.id.tv_time)).setText(DateUtils.getDateStr(apply.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
			view.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handle(apply, 2);
				}
			});
			view.findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handle(apply, 0);
				}
			});
			return view;
		}
	}
}
