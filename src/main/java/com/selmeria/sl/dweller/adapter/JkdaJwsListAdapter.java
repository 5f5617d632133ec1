/*
 * Lists past-history records as rows of name, diagnosis time and hospital. When the list is empty,
 * a single placeholder row from a separate layout is shown instead.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.Jkda_jws;

import java.util.List;

/**
 * 健康档案既往史（疾病、手术、外伤、输血）列表：每行为名称、确诊时间、确诊医院；没有记录时显示一行“无”
 */
public class JkdaJwsListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Jkda_jws> list;

	public JkdaJwsListAdapter(Context context, List<Jkda_jws> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// An empty list reports one row so the placeholder appears: 0 records give 1 row, and 3
		// records give 3.
		return list.size() == 0 ? 1 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// No record stands behind the placeholder row, so this returns null for it.
		return list.size() == 0 ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (list.size() == 0) {
			return mInflater.inflate(R.layout.jws_item, null);
		}
		View view = mInflater.inflate(R.layout.jkda_jws, null);
		Jkda_jws jws = list.get(position);
		((TextView) view.findViewById(R.id.jkda_item_name)).setText(jws.getName());
		((TextView) view.findViewById(R.id.jkda_item_time)).setText(jws.getQzsj() == null ? "" : jws.getQzsj());
		((TextView) view.findViewById(R.id.jkda_item_hospital)).setText(jws.getQzyymc() == null ? "" : jws.getQzyymc());
		return view;
	}
}
