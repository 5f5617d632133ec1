/*
 * Shows HutEntity records as hut_item rows with the hut name, the labelled phone and address, and
 * a coloured tag marking the hut as the user's own or a roaming one. Every getView call inflates a
 * new row.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.HutEntity;

import java.util.List;

public class HutListAdapter extends BaseAdapter {
	private Context context;
	private List<HutEntity> huts;

	public HutListAdapter(Context context, List<HutEntity> huts) {
		this.context = context;
		this.huts = huts;
	}

	@Override
	public int getCount() {
		return huts.size();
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
		View view = LayoutInflater.from(context).inflate(R.layout.hut_item, null);
		TextView tv_hut_name = (TextView) view.findViewById(R.id.tv_hut_name);
		TextView tv_hut_phone = (TextView) view.findViewById(R.id.tv_hut_phone);
		TextView tv_hut_address = (TextView) view.findViewById(R.id.tv_hut_address);
		TextView tv_hut_flag = (TextView) view.findViewById(R.id.tv_hut_flag);
		HutEntity hut = huts.get(position);
		// Phone and address get a fixed label prefix; string concatenation turns a null value into
		// the text null.
		tv_hut_name.setText(hut.getHutName());
		tv_hut_phone.setText("电话:" + hut.getPhone());
		tv_hut_address.setText("地址:" + hut.getAddress());
		// 0：我的小屋  其他：漫游小屋
		if(hut.getFlag().equals("0")){
			tv_hut_flag.setBackgroundColor(Color.parseColor("#39d167"));
			tv_hut_flag.setText("我的小屋");
		}else{
			tv_hut_flag.setBackgroundColor(Color.parseColor("#d0a66c"));
			tv_hut_flag.setText("漫游小屋");
		}
		return view;
	}

}
