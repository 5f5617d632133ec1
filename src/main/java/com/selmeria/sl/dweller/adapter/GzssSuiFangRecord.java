/*
 * Shows UserBoneResult follow-up results as gzss_item_record rows with a date, a combined
 * questionnaire and OSTA result, an optional plan and the doctor's name. Rows are recycled through
 * a static Viewholder stored in the view's tag. Tapping a row's detail link starts
 * GzssDataInputAty for that record.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.activity.GzssDataInputAty;
import com.selmeria.sl.dweller.entity.UserBoneResult;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 骨质疏松随访记录适配器
 */
public class GzssSuiFangRecord extends BaseAdapter {

	private Context context;
	private List<UserBoneResult> boneResultList;
	/**
	 * Built once, so each row inflation reuses it.
	 */
	private LayoutInflater inflater;

	public GzssSuiFangRecord(Context context, List<UserBoneResult> boneResultList) {
		this.context = context;
		this.boneResultList = boneResultList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return boneResultList.size();
	}

	@Override
	public Object getItem(int position) {
		return boneResultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gzss_item_record, null, false);
			holder = new Viewholder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_result_all = (TextView) convertView.findViewById(R.id.tv_result_all);
			holder.tv_plan = (TextView) convertView.findViewById(R.id.tv_plan);
			holder.tv_doctor = (TextView) convertView.findViewById(R.id.tv_doctor);
			holder.ll_plan = (LinearLayout) convertView.findViewById(R.id.ll_plan);
			holder.tv_go_detail = (TextView) convertView.findViewById(R.id.tv_detail);
			holder.rl_doc = (RelativeLayout) convertView.findViewById(R.id.rl_doc);
			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}
		final UserBoneResult result = boneResultList.get(position);
		// 时间
		if (result.getCreateTime() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			String date_time = sdf.format(result.getCreateTime());
			holder.tv_date.setText(date_time);
		} else {
			holder.tv_date.setText("");
		}
		// 设定结果值
		String strWenjuan = "";
		String strOst = "";
		// Result level "1" gives the positive label and any other non-null value the negative one.
		// OSTA "1", "2" and "3" map to low, medium and high risk, and other values leave that part
		// empty.
		if (result.getResultLevel() != null) {
			if (result.getResultLevel().equals("1")) {
				strWenjuan = "金筛阳性";
			} else {
				strWenjuan = "金筛阴性";
			}
		}
		if (result.getOstaLevel() != null) {
			if (result.getOstaLevel().equals("1")) {
				strOst = "OSTA低危";
			} else if (result.getOstaLevel().equals("2")) {
				strOst = "OSTA中危";
			} else if (result.getOstaLevel().equals("3")) {
				strOst = "OSTA高危";
			}
		}
		holder.tv_result_all.setText("问卷结果:"+strWenjuan + " " + strOst);
		// 诊断计划
		if (result.getTreatmentOptions() != null) {
			if (result.getTreatmentOptions().contains("每年一次") || result.getTreatmentOptions().contains("每半年一次")) {
				holder.ll_plan.setVisibility(View.GONE);
			} else {
				holder.tv_plan.setText(result.getTreatmentOptions());
				holder.ll_plan.setVisibility(View.VISIBLE);
			}
		} else {
			holder.ll_plan.setVisibility(View.GONE);
		}
		// 医生
		holder.tv_doctor.setText("诊断医生:"+result.getDoctorName());
		holder.rl_doc.setVisibility(View.VISIBLE);

		// 查看详情
		holder.tv_go_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i_detail = new Intent(context, GzssDataInputAty.class);
				i_detail.putExtra("dataId", result.getBoneStatusId());
				i_detail.putExtra("flag", "E");
				i_detail.putExtra("isDefined", true);
				context.startActivity(i_detail);
			}
		});
		return convertView;
	}

	static class Viewholder {// 静态类
		public TextView tv_date;
		public TextView tv_result_all;
		public LinearLayout ll_plan;
		public RelativeLayout rl_doc;
		public TextView tv_plan;
		public TextView tv_doctor;
		public TextView tv_go_detail;
	}

}
