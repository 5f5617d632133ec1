/*
 * Builds one row per payment record: doctor name, amount, time and message. The doctor photo is
 * loaded through BitmapUtil, and a bundled image is used when no picture is set.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.PhuserPymentInfo;
import com.selmeria.sl.dweller.utils.BitmapUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 打赏记录列表；医生照片经 handler 以 what=2 送回界面
 */
public class ARewardRecordAdapter extends BaseAdapter {
	private Context context;
	private List<PhuserPymentInfo> pyments;
	private Handler handler;

	/**
	 * The list reference is kept as passed in, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public ARewardRecordAdapter(Context context, List<PhuserPymentInfo> pyments, Handler handler) {
		this.context = context;
		this.pyments = pyments;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return pyments.size();
	}

	@Override
	public Object getItem(int position) {
		return pyments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates its own row; null text fields are shown as empty strings rather than
		// the word null.
		View view = LayoutInflater.from(context).inflate(R.layout.reward_record_item, null);
		ImageView iv_doctor = (ImageView) view.findViewById(R.id.iv_doctor);
		TextView tv_doctor_name = (TextView) view.findViewById(R.id.tv_doctor_name);
		TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		TextView tv_context = (TextView) view.findViewById(R.id.tv_context);
		PhuserPymentInfo info = pyments.get(position);
		tv_doctor_name.setText(info.getDoctorName() == null ? "" : info.getDoctorName());
		// The amount always shows two decimals, so 5 becomes ￥5.00 and 2.5 becomes ￥2.50. A null
		// amount leaves the text empty.
		tv_money.setText(info.getMoney() == null ? "" : "￥" + new DecimalFormat("0.00").format(info.getMoney()));
		tv_time.setText(info.getCreateTime() == null ? "" : info.getCreateTime());
		tv_context.setText(info.getContext() == null ? "" : info.getContext());
		String picture = info.getDoctorPicture();
		// The image URL is Config.image_url followed by the picture path. Both null and empty
		// paths fall back to the bundled doctor image.
		if (picture != null && !picture.equals("")) {
			BitmapUtil.getBitmap(iv_doctor, Config.image_url + picture, handler, 2, context);
		} else {
			iv_doctor.setImageResource(R.drawable.pic_record_doctor);
		}
		return view;
	}
}
