/*
 * Shows medicine reminders, one item_reminding row per Reminding, with the reminder times,
 * medicine, person, a dosage line and an on/off clock state. Rows are recycled through a
 * ViewHolder stored as the view tag. Tapping a row's delete area posts a message to the caller's
 * Handler, carrying what 1 and the row position in obj. Nothing in this adapter changes the list
 * itself.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.Reminding;

import java.util.ArrayList;

public class RemindingListAdapter extends BaseAdapter {

	private ArrayList<Reminding> remindingList;
	
	private Context context;

	private Handler mHandler;

	public RemindingListAdapter(Context context, ArrayList<Reminding> remindingList,Handler mHandler) {
		this.context = context;
		this.remindingList = remindingList;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return remindingList.size();
	}

	@Override
	public Object getItem(int position) {
		return remindingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_reminding,null);
			holder.tv_person = (TextView) convertView.findViewById(R.id.tv_person);
			holder.tv_medicine = (TextView) convertView.findViewById(R.id.tv_medicine);
			holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_clock_status = (TextView) convertView.findViewById(R.id.tv_clock_status);
			holder.iv_clock = (ImageView) convertView.findViewById(R.id.iv_clock);
			holder.ll_delete_clock = (LinearLayout) convertView.findViewById(R.id.ll_delete_clock);
			convertView.setTag(holder);
			holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		int count = remindingList.get(position).getTimeDate().size();
		StringBuffer stringBuffer = new StringBuffer();
		// Appends every time of the reminder followed by a space, so the times 08:00 and 20:00
		// give the text "08:00 20:00 " with a trailing space.
		for(int i=0;i<count;i++){
			String timeStr = remindingList.get(position).getTimeDate().get(i).toString();
			stringBuffer.append(timeStr + " ");
		}
		holder.tv_person.setText(stringBuffer.toString());
		holder.tv_medicine.setText(remindingList.get(position).getMedicineName());
		holder.tv_name.setText(remindingList.get(position).getPerson());
		String describeStr = remindingList.get(position).getDescribe();
		int frequency = remindingList.get(position).getFrequency();
		String infoStr = "";
		// A frequency of 1 gives the daily wording with only the dose count coloured. Any other
		// value gives every-N-days wording with both numbers coloured, so frequency 3 and describe
		// 2 read as every 3 days, take 2 times. Html.fromHtml turns the font markup into styled
		// text.
		if(frequency == 1){
			infoStr = "每天服用<font color=#3ad169>"+describeStr+"</font>次";
		}else{
			infoStr = "每"+"<font color=#36d166>"+frequency+"</font>天服用"+"<font color=#36d166>"+describeStr+"</font>次";
		}
		holder.tv_describe.setText(Html.fromHtml(infoStr));
		// Both branches set the text, the colour and the icon, because a recycled row would
		// otherwise keep the state of the reminder it last showed.
		if(remindingList.get(position).isOpened()){
			holder.tv_clock_status.setText("已开启");
			holder.tv_clock_status.setTextColor(Color.parseColor("#3ad169"));
			holder.iv_clock.setImageResource(R.drawable.pic_clock_s);
		}else{
			holder.tv_clock_status.setText("已关闭");
			holder.tv_clock_status.setTextColor(Color.parseColor("#cccccc"));
			holder.iv_clock.setImageResource(R.drawable.pic_clock_d);
		}
		// A new listener is attached on each bind, so a recycled row reports its current position,
		// which is captured through the final parameter.
		holder.ll_delete_clock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = position;
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}

	static class ViewHolder{
		TextView tv_person;
		TextView tv_medicine;
		TextView tv_name;
		TextView tv_describe;
		TextView tv_clock_status;
		ImageView iv_clock;
		LinearLayout ll_delete_clock;
	}
}
