/*
 * Shows each Area's name in an area_item row, reusing recycled rows through a ViewHodler tag that
 * caches the row's TextView.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.Area;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {
	
	private Context context;
	private List<Area> arealists;
	
	public AreaListAdapter(Context context,List<Area> arealists){
		this.context=context;
		this.arealists=arealists;
	}

	@Override
	public int getCount() {
		return arealists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Area itself, unlike getItemId, which returns the position.
		return arealists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// Inflates and caches the TextView only when no recycled row is supplied; otherwise it
		// reuses the cached holder.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.area_item, null);
			hodler = new ViewHodler();
			hodler.tv_areaname = (TextView) convertView.findViewById(R.id.tv_areaname);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		} 
		Area area=arealists.get(position);
		hodler.tv_areaname.setText(area.getAreaName());
		return convertView;
	}

	static class ViewHodler {
		TextView tv_areaname;
	
	}
	
}
