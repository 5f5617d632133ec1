/*
 * Shows a list of plain strings, one per row of the area_item layout, using the holder pattern so
 * scrolled-off rows are reused instead of inflated again.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
	private Context context;
	private List<String> arealists;
	
	public OrderItemAdapter(Context context,List<String> arealists){
		this.context = context;
		this.arealists = arealists;
	}
	
	@Override
	public int getCount() {
		return arealists.size();
	}

	@Override
	public Object getItem(int position) {
		return arealists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// is stored as the tag. Otherwise the tag from an earlier call already holds the text
		// view, and only the text needs resetting.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.area_item, null);
			hodler = new ViewHodler();
			hodler.tv_areaname = (TextView) convertView.findViewById(R.id.tv_areaname);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		String area = arealists.get(position);
		
		hodler.tv_areaname.setText(area);
		return convertView;
	}
	
	static class ViewHodler{
		TextView tv_areaname;
	}
}
