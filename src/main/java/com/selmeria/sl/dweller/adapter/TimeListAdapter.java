/*
 * Shows each dose time as a numbered row, reusing row views through a ViewHolder kept in each
 * view's tag.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.TimeObj;

import java.util.ArrayList;

/**
 * 用药提醒的服药时刻列表：第几次与时刻（HH:mm），点击一行修改时刻。
 */
public class TimeListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared with the caller, so edits to it appear after notifyDataSetChanged.
	 */
	private ArrayList<TimeObj> timeList;

	public TimeListAdapter(Context context, ArrayList<TimeObj> timeList) {
		this.context = context;
		this.timeList = timeList;
	}

	@Override
	public int getCount() {
		return timeList.size();
	}

	@Override
	public Object getItem(int position) {
		return timeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_timelist, null);
			holder = new ViewHolder();
			holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			// The tag was set when the view was first inflated, so the findViewById lookups are
			// skipped on reuse.
			holder = (ViewHolder) convertView.getTag();
		}
		// Numbering starts at 1: position 0 shows 第1次 and position 2 shows 第3次.
		holder.tv_index.setText("第" + (position + 1) + "次");
		// The row text comes from TimeObj.toString.
		holder.tv_time.setText(timeList.get(position).toString());
		return convertView;
	}

	/**
	 * Caches both text views of one row.
	 */
	static class ViewHolder {
		TextView tv_index;
		TextView tv_time;
	}
}
