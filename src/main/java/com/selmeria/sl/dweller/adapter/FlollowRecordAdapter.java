/*
 * Lists VisitDoctor follow-up records as flollow_record rows showing the doctor name, the visit
 * date as yyyy-MM-dd and the health advice text. The advice field holds a comma-separated list of
 * 1-based indexes into the health_advice string array, which the constructor loads once. getView
 * turns those indexes back into the matching advice texts, joined by commas.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.VisitDoctor;
import com.selmeria.sl.dweller.utils.DataUtils;

import java.util.List;

public class FlollowRecordAdapter extends BaseAdapter{
	private Context context;
	private List<VisitDoctor> docs;
	private String[] advices;

	public FlollowRecordAdapter(Context context, List<VisitDoctor> docs) {
		this.context = context;
		this.docs = docs;
		// Read once here so getView can map each advice index with a plain array lookup.
		this.advices=context.getResources().getStringArray(R.array.health_advice);
	}

	@Override
	public int getCount() {
		return docs.size();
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
		View view = LayoutInflater.from(context).inflate(R.layout.flollow_record, null);
		ImageView ivDocIcon= (ImageView)view.findViewById(R.id.iv_doc_icon);
		ImageView ivLine= (ImageView)view.findViewById(R.id.iv_line);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tvWay=(TextView)view.findViewById(R.id.tv_way);
		TextView tvType=(TextView)view.findViewById(R.id.tv_type);
		
		VisitDoctor visitDoctor = docs.get(position);
		tv_name.setText(visitDoctor.getDoctorName());	
		tv_time.setText(DataUtils.getStringByFormat(visitDoctor.getVisitTime(), "yyyy-MM-dd"));	
		
		// Null or empty advice shows a fixed no-advice message and is not split.
		if(visitDoctor.getHealthAdvice()==null || visitDoctor.getHealthAdvice().equals("")){
			tv_content.setText("暂无建议内容");							
		}else{
			StringBuffer sb=new StringBuffer();				
			// Example: advice "1,3" splits to {"1","3"} and appends advices[0] and advices[2],
			// each followed by a comma. The trailing comma is then cut off at its last index. A
			// non-numeric or out-of-range index throws.
			String[] split=visitDoctor.getHealthAdvice().split(",");
			for (int i = 0; i < split.length; i++) {
				sb.append(advices[Integer.parseInt(split[i])-1]);
				sb.append(",");
				Log.e("id-str",split[i]+":"+advices[Integer.parseInt(split[i])-1]);
			}			
			String substring = sb.toString().substring(0, sb.toString().lastIndexOf(","));
			tv_content.setText(substring);
		}				
		return view;
	}
	
}
