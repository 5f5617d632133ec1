/*
 * Builds one physician_doctor_item row per DrPhysician, showing the name, the description and a
 * photo. The photo is loaded through BitmapUtil.getBitmap with the Handler the caller supplied,
 * and each call inflates a fresh row.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.DrPhysician;
import com.selmeria.sl.dweller.utils.BitmapUtil;

import java.util.List;

public class PharmacistDetailAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<DrPhysician> doctors;
	
	private Handler mHandler;

	public PharmacistDetailAdapter(Context context, List<DrPhysician> doctors,Handler mHandler) {
		this.context = context;
		this.doctors = doctors;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return doctors.size();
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
		View view = LayoutInflater.from(context).inflate(
				R.layout.physician_doctor_item,null);
		
		ImageView iv_doc_photo = (ImageView) view.findViewById(R.id.iv_doc_photo);
		
		TextView tv_doc_name = (TextView) view.findViewById(R.id.tv_doc_name);
		
		TextView tv_doc_intro = (TextView) view.findViewById(R.id.tv_doc_intro);
		
		DrPhysician drPhysician = doctors.get(position);
		
		tv_doc_name.setText(drPhysician.getPhysicianName());
		
		String intro = drPhysician.getPhysicianDesc() ;
		// A null or empty description falls back to a fixed placeholder text, so the intro view is
		// never left blank.
		if(intro != null && !intro.equals("")){
			tv_doc_intro.setText(intro);
		}else{
			tv_doc_intro.setText("暂无介绍内容");
		}
		String url = drPhysician.getPhysicianPhoto();
		if(url != null && !url.equals("")){
			String downUrl = "http://"+url;
			BitmapUtil.getBitmap(iv_doc_photo,downUrl, mHandler,200,context);
		}else{
			iv_doc_photo.setImageResource(R.drawable.personal_photo);
		}
		
		return view;
	}

}
