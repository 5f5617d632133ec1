/*
 * Shows one slingle_list_item row per ScoreEntity, with the device name, score, maximum score and
 * a device image. The last row is marked with a long divider in place of the short one.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.ScoreEntity;

import java.util.List;

public class SlingleGreadeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<ScoreEntity> result;
	public SlingleGreadeAdapter(Context context, List<ScoreEntity> result) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.result = result;
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int arg0) {
		return result.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View v = inflater.inflate(R.layout.slingle_list_item, null);
		TextView tv_count = (TextView) v.findViewById(R.id.tv_count);
		TextView tv_sum = (TextView) v.findViewById(R.id.tv_sum);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_name);

		ImageView iv_image = (ImageView) v.findViewById(R.id.iv_image);
		ImageView iv_line = (ImageView) v.findViewById(R.id.iv_line);
		ImageView iv_longline = (ImageView) v.findViewById(R.id.iv_longline);
		
		ScoreEntity sEntity = result.get(position);
		// A null entry leaves the row's texts and image at the layout defaults.
		if(sEntity!=null){
			setTextView(tv_name, sEntity.getDeviceName());
			setTextView(tv_count, sEntity.getDeviceFen());
			setTextView(tv_sum, "分（满分"+sEntity.getDeviceFenSum()+"分）");
			// getDeviceImage is used as an index into Config.imageInteger_m, so it must lie within
			// that array's bounds.
			iv_image.setImageResource(Config.imageInteger_m[sEntity.getDeviceImage()]);
		}
		// Only the last row swaps iv_line for iv_longline. Because each call inflates a fresh
		// view, other rows keep the visibility the layout gives them and need no reset.
		if(position == result.size()-1){
			iv_line.setVisibility(View.GONE);
			iv_longline.setVisibility(View.VISIBLE);
		}
		return v;
	}
	private void setTextView(TextView textView, String src) {
		textView.setText(src == null ? "" : src);
	}
}
