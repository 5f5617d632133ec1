/*
 * Shows GetRemark evaluations, inflating a fresh doctor_evaluation row on every getView call
 * without reusing convertView. Each row gets the user name passed through IDCardUtil.convertName,
 * the remark text, the creation time, a type label, a star rating parsed from the score string,
 * and a fixed default photo.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.GetRemark;
import com.selmeria.sl.dweller.utils.IDCardUtil;

import java.util.List;

public class DoctorEvaluationAdapter extends BaseAdapter{
	private Context context;
	private List<GetRemark> remarks;
	private Handler handler;
	public DoctorEvaluationAdapter(Context context,List<GetRemark> remarks,Handler handler){
		this.context=context;
		this.remarks=remarks;
		this.handler=handler;
	}
	
	@Override
	public int getCount() {
		return remarks.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=LayoutInflater.from(context).inflate(R.layout.doctor_evaluation, null);
		ImageView iv_photo=(ImageView) view.findViewById(R.id.iv_photo);
		RatingBar ratingBar=(RatingBar) view.findViewById(R.id.ratingBar);
		TextView tv_name=(TextView) view.findViewById(R.id.tv_name);
		TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
		TextView tv_time=(TextView) view.findViewById(R.id.tv_time);
		TextView tv_type=(TextView) view.findViewById(R.id.tv_type);
		//初始化数据
		GetRemark remark=remarks.get(position);
		setText(tv_name, IDCardUtil.convertName(remark.getUserName()));
		setText(tv_content, remark.getContext());
		setText(tv_time, remark.getCreateTime());
		//类型
		if(remark.getType().equals("1")){
			tv_type.setText("评价类型:日常评价");
		}else{
			tv_type.setText("评价类型:预约评价");
		}
		// The score string is parsed as a float for the RatingBar, so "4.5" shows four and a half
		// stars; a non-numeric or null score makes Float.parseFloat throw.
		String score=remark.getScore();
		ratingBar.setRating(Float.parseFloat(score));
		iv_photo.setImageResource(R.drawable.personal_photo);
		return view;
	}
	
	/**
	 * Null values are shown as an empty string.
	 */
	private void setText(TextView tv,String value){
		tv.setText(value==null?"":value);
	}
	
	class ViewHolder {
		ImageView iv_photo;
		TextView tv_name;
		TextView tv_type;
		TextView tv_content;
		TextView tv_time;
		RatingBar ratingBar;
	}
}
