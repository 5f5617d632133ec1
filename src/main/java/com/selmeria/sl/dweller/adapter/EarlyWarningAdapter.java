/*
 * Shows EarlyWarning entries as early_warning_item rows, each with its creation time formatted
 * through DateUtils and its content text. getView inflates a new row on every call, and update
 * swaps in a new list and triggers a redraw.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.EarlyWarning;
import com.selmeria.sl.dweller.utils.DateUtils;

import java.util.List;

public class EarlyWarningAdapter extends BaseAdapter{
	private Context context;
	private List<EarlyWarning> warnings;

	public EarlyWarningAdapter(Context context, List<EarlyWarning> warnings) {
		this.context = context;
		this.warnings = warnings;
	}

	@Override
	public int getCount() {
		return warnings.size();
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
		EarlyWarning warn = warnings.get(position);
		View view = LayoutInflater.from(context).inflate(R.layout.early_warning_item, null);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		// The pattern gives year, month and day with Chinese markers, followed by 24-hour time.
		tv_time.setText(DateUtils.getDateStr(warn.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setText(warn.getContext());
		return view;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged so the list view queries getCount
	 * and getView again.
	 */
	public void update(List<EarlyWarning> warnings) {
		this.warnings = warnings;
		notifyDataSetChanged();
	}
	
}
