/*
 * Lists an array of strings as single-text rows for a choice dialog, reusing recycled row views.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;

/**
 * 单选弹出框中的选项列表：每行一个文字
 */
public class HealthReportAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String[] strs;

	public HealthReportAdapter(Context context, String[] strs) {
		mInflater = LayoutInflater.from(context);
		this.strs = strs;
	}

	@Override
	public int getCount() {
		// An empty array gives no rows.
		return strs.length;
	}

	@Override
	public Object getItem(int position) {
		return strs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is, with only its text replaced, so every row must come
		// from the same layout.
		View view = convertView != null ? convertView : mInflater.inflate(R.layout.health_report_item, null);
		((TextView) view.findViewById(R.id.tv_item_text)).setText(strs[position]);
		return view;
	}
}
