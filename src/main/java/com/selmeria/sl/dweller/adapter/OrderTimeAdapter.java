/*
 * Lists OrderTime entries by their time text, with the same area_item row layout and holder
 * pattern as the string area list. Rows are read from the list given to the constructor each time
 * they are bound.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.OrderTime;

import java.util.List;

public class OrderTimeAdapter extends BaseAdapter {
	private Context context;
	private List<OrderTime> arealists;
	/**
	 * Never assigned; every method reads arealists.
	 */
	private List<OrderTime> showList;
	
	public OrderTimeAdapter(Context context,List<OrderTime> arealists){
		this.context = context;
		this.arealists = arealists;
	}
	
	@Override
	public int getCount() {
		return arealists.size();
	}

	@Override
	public Object getItem(int position) {
		return  arealists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// A recycled row keeps the holder that was set as its tag when it was first inflated, so
		// findViewById runs once per row view, not once per bind.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.area_item, null);
			hodler = new ViewHodler();
			hodler.tv_areaname = (TextView) convertView.findViewById(R.id.tv_areaname);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		
		OrderTime orderTime = arealists.get(position);
		// Only the time string is shown, while getItem returns the whole OrderTime entry.
		hodler.tv_areaname.setText(orderTime.getTime());
		return convertView;
	}
	
	static class ViewHodler{
		TextView tv_areaname;
	}

}
