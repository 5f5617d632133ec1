/*
 * Binds a list of Drugstore entries to rows of the my_pharmacist_item layout, filling in name,
 * distance, address and phone. The list passed to the constructor is held by reference, so its
 * current size and elements drive getCount and getView.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.Drugstore;

import java.util.List;

public class MyPharmacistAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<Drugstore> drugstores;
	
	public MyPharmacistAdapter(Context context,List<Drugstore> drugstores){
		this.context = context;
		this.drugstores = drugstores;
	}
	
	@Override
	public int getCount() {
		
		return drugstores.size();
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
		View view = LayoutInflater.from(context).inflate(R.layout.my_pharmacist_item,null);
		
		TextView tv_drug_name = (TextView) view.findViewById(R.id.tv_drug_name);
		
		TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);
		
		TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
		
		TextView tv_tel = (TextView) view.findViewById(R.id.tv_tel);
		
		Drugstore drugstore = drugstores.get(position);
		tv_drug_name.setText(drugstore.getDrugstoreName());
		
		// intValue drops any fraction. Under 1000 the value is shown in metres; otherwise integer
		// division truncates to whole kilometres, so 1850 shows as 1 km, not 2.
		int distance = drugstore.getDistance().intValue();
		if(distance<1000){
			tv_distance.setText("距离"+distance+"米");
		}else{
			distance = distance/1000;
			tv_distance.setText("距离约"+distance+" 千米");
		}
		tv_address.setText(drugstore.getDrugstorAdd());
		tv_tel.setText(drugstore.getDrugstorTel());
		return view;
	}

}
