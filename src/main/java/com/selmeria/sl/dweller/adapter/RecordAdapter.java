/*
 * Fills doc_item rows with a CommunityDoctor's name, job title, short description and round photo.
 * A single LayoutInflater is created in the constructor and reused, but each getView call still
 * inflates a fresh row. Text goes through setTextView so null fields show as empty. Photos are
 * fetched with BitmapUtil using the supplied Handler.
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

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.CommunityDoctor;
import com.selmeria.sl.dweller.utils.BitmapUtil;
import com.selmeria.sl.dweller.view.MyRoundImageView;

import java.util.List;

/**
 * Doctor list adapter; deptName and deptId are stored but not read.
 */
public class RecordAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<CommunityDoctor> communityDoctorInfos;
	private String deptName;
	private Handler handler;
	private String deptId;

	public RecordAdapter(Context context,
			List<CommunityDoctor> communityDoctorInfos, String deptName, Handler handler, String deptId) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.communityDoctorInfos = communityDoctorInfos;
		this.deptName = deptName;
		this.handler = handler;
		this.deptId = deptId;
	}

	@Override
	public int getCount() {
		return communityDoctorInfos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return communityDoctorInfos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View view = mInflater.inflate(R.layout.doc_item, null);
		TextView name = (TextView) view.findViewById(R.id.tv_name);
		TextView zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
		TextView shanchang = (TextView) view.findViewById(R.id.tv_shanchang);

		MyRoundImageView photo = (MyRoundImageView) view
				.findViewById(R.id.iv_photo);
		CommunityDoctor communityDoctor = communityDoctorInfos.get(position);
		setTextView(name, communityDoctor.getName());
		setTextView(zhiwei, communityDoctor.getJobTitle());
		String content = communityDoctor.getIntro();
		// The description prefers the intro and falls back to getGy. The no-description
		// placeholder appears only when both are null or empty.
		if (content != null && !content.equals("")) {
			setTextView(shanchang, content);
		} else {
			if (communityDoctor.getGy() == null
					|| "".equals(communityDoctor.getGy())) {
				setTextView(shanchang, "暂无简介");
			} else {
				setTextView(shanchang, communityDoctor.getGy());
			}

		}

		String picture = communityDoctor.getPicture();
		// A non-empty picture name is appended to Config.image_url to form the download address;
		// otherwise the default personal_photo drawable is used.
		if (picture != null && !picture.equals("")) {

			String downUrl = Config.image_url + picture;
			BitmapUtil.getBitmap(photo, downUrl, handler, 1, context);

		}else{
			photo.setImageResource(R.drawable.personal_photo);
		}
		return view;
	}

	/**
	 * Maps a null source to an empty string, so a missing field shows as empty text.
	 */
	private void setTextView(TextView textView, String src) {
		textView.setText(src == null ? "" : src);
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView tv_src;
		TextView tv_date;
		TextView tv_content;
		TextView tv_ph;
		TextView tv_keshi;
		ImageView iv_customer_photo;
	}
}
