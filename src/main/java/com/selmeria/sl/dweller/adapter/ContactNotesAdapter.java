/*
 * Fills the medical-log list, inflating a new contact_notes_item view for every order. Each row
 * shows a two-digit index, the booking type, the condition description, and a booked time rebuilt
 * in 24-hour form from the date and the morning/afternoon text.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.request.TSocietyBookOrder;
import com.selmeria.sl.dweller.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**就医日志列表的适配器
 */
public class ContactNotesAdapter extends BaseAdapter {
	private Context context;
	private List<TSocietyBookOrder> list;
	public ContactNotesAdapter(Context context,List<TSocietyBookOrder> list){
		this.context=context;
		this.list=list;
		
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		TSocietyBookOrder order= list.get(position);
		View view=View.inflate(context, R.layout.contact_notes_item, null);
		TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		TextView tv_order_type=(TextView)view.findViewById(R.id.tv_order_type);//预约类型
		TextView tv_condition=(TextView)view.findViewById(R.id.tv_condition);//病情描述
		
		// Shows a 1-based index padded to two digits: position 0 gives "01" and position 9 gives
		// "10".
		if(position+1<10){
			tv_num.setText("0"+(position+1));
		}else{
			tv_num.setText(""+(position+1));
		}
		// Maps 0 to first visit, 1 to follow-up, any other non-null value to dispensing, and null
		// to "none", each after the booking-type prefix.
		Integer orderType=order.getBookType();//预约类型
		if(orderType!=null){
			if(orderType==0){
				tv_order_type.setText("预约类型:初诊");
			}else if(orderType==1){
				tv_order_type.setText("预约类型:复诊");
			}else{
				tv_order_type.setText("预约类型:配药");
			}
			
		}else{
			tv_order_type.setText("预约类型:暂无");
		}
		String bookIntro=order.getBookIntro() ;
		bookIntro=bookIntro==null?"暂无描述":order.getBookIntro();
		tv_condition.setText("病情描述:"+bookIntro);
		
		// Both getMorningAfternoon and getBookDate must be non-null here, since equals and
		// Calendar.setTime are called on them directly.
		String morningAfternoon=order.getMorningAfternoon();//上午、下午
		Calendar calendar=Calendar.getInstance();
		Date date=order.getBookDate();
		calendar.setTime(date);
		// Takes the 12-hour HOUR field minus one and adds 12 for the afternoon text. A 15:00
		// booking marked afternoon gives 3 - 1 + 12 = 14, so the row reads "...14:00:00".
		int hour=calendar.get(Calendar.HOUR)-1;//12小时制，小时
		if(morningAfternoon.equals("下午")){
		    hour=hour+12;
		}
		String hourStr="";
		if(hour<10){
		    hourStr="0"+hour;
		}else{
		    hourStr=hour+"";
		}
		// Minutes and seconds from the booking are dropped; the time always ends in ":00:00".
		String dateStr=DateUtils.getStringByFormat(date, "yyyy年MM月dd日")+" "+hourStr+":00:00";
	      tv_time.setText(dateStr);
		return view;
	}
}
