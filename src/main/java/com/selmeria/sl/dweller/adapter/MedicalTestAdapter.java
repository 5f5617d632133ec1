/*
 * Shows ReportListEntity items as medical_test_item rows with a report date line and the result
 * text, inflating a new row on each getView call.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.ReportListEntity;
import com.selmeria.sl.dweller.utils.DataUtils;

import java.util.List;

public class MedicalTestAdapter extends BaseAdapter {
	private List<ReportListEntity> reports;
	private Context context;

	public MedicalTestAdapter(List<ReportListEntity> reports,Context context) {
		this.reports = reports;
		this.context=context;
	}

	@Override
	public int getCount() {
		return reports.size();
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
		View view = LayoutInflater.from(context).inflate(R.layout.medical_test_item, null);
		TextView tv_test_time = (TextView) view.findViewById(R.id.tv_test_time);
		TextView tv_test_result = (TextView) view.findViewById(R.id.tv_test_result);
		ReportListEntity reportListEntity = reports.get(position);
		// DataUtils.getDateStr reads the report date in the yyyy-MM-dd HH:mm:ss form and rewrites
		// it as year, month and day with Chinese markers. A fixed suffix naming the row a hut
		// report is then appended.
		tv_test_time.setText(DataUtils.getDateStr(reportListEntity.getDate(),
				"yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日")+"小屋报告");
		tv_test_result.setText(reportListEntity.getResult());
		return view;
	}

}
