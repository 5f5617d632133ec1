/*
 * Lists PhUserReport entries as tj_item rows, each showing only the report's test date followed by
 * a report-title suffix.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.PhUserReport;
import com.selmeria.sl.dweller.utils.DataUtils;

import java.util.List;

public class TJReportListAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<PhUserReport> tjReports;
	
	public TJReportListAdapter(Context context,List<PhUserReport> tjReports){
		this.context = context;
		this.tjReports = tjReports;
	}

	@Override
	public int getCount() {
		return tjReports.size();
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
		// Each call inflates a new row and ignores convertView.
		View view = LayoutInflater.from(context).inflate(R.layout.tj_item,null);
		TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
		PhUserReport reportRes = tjReports.get(position);
		
		// DataUtils.getDateStr reads the test date with the full date-time pattern and reformats
		// it as year, month and day in Chinese date form, dropping the time.
		tv_date.setText(DataUtils.getDateStr(reportRes.getTestDate(), "yyyy/MM/dd HH:mm:ss", "yyyy年MM月dd日")+"体检报告单");
		
		return view;
	}

}
