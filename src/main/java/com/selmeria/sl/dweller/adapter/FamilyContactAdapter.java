/*
 * Builds swipeable rows for a list of UserPatientInfo family contacts. Each getView call inflates
 * a family_contact_item row and a revoke_layout action view. It wraps both in a SwipeItemLayout
 * together with the position, the shared Handler and the contact's relation status, and returns
 * that wrapper as the row. The displayed ID card, the sex icon and the age all come from the ID
 * card number through IDCardUtil. setContactList replaces the data and refreshes the list.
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
import com.selmeria.sl.dweller.entity.UserPatientInfo;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.view.SwipeItemLayout;

import java.util.List;

public class FamilyContactAdapter extends BaseAdapter {
	private Context context;
	private List<UserPatientInfo> patientInfosList;
	/**
	 * Handed unchanged to every SwipeItemLayout built in getView.
	 */
	private Handler mHandler;

	public FamilyContactAdapter(Context context, List<UserPatientInfo> patientInfosList, Handler mHandler) {
		this.context = context;
		this.patientInfosList = patientInfosList;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return patientInfosList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		UserPatientInfo up = patientInfosList.get(position);
		View itemView = LayoutInflater.from(context).inflate(R.layout.family_contact_item, null);
		TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
		ImageView iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
		TextView tv_relation = (TextView) itemView.findViewById(R.id.tv_relation);
		TextView tv_age = (TextView) itemView.findViewById(R.id.tv_age);
		TextView tv_idcard = (TextView) itemView.findViewById(R.id.tv_idcard);
		TextView tv_status = (TextView) itemView.findViewById(R.id.tv_status);
		TextView tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
		// 撤销虚拟布局
		View deleteLayout = LayoutInflater.from(context).inflate(R.layout.revoke_layout, null);
		TextView tv = (TextView) deleteLayout.findViewById(R.id.tv);
		// Status 1 labels the action as cancelling the request and status 2 as deleting the
		// relative; any other status keeps the layout's default text.
		if (up.getRelationStatus() == 1) {
			tv.setText("撤销申请");
		} else if (up.getRelationStatus() == 2) {
			tv.setText("删除亲友");
		}
		// The wrapper, not itemView, is returned as the row, and it carries the action view, the
		// position and the relation status.
		SwipeItemLayout swipeItemLayout = new SwipeItemLayout(itemView, deleteLayout, null, null, position, mHandler, up.getRelationStatus());

		// 设置数据
		tv_name.setText(up.getName());
		String idcard = up.getIdCard();
		tv_idcard.setText(IDCardUtil.convertIDCard(idcard));
		// IDCardUtil returning "男" gives the man icon; every other result gets the woman icon.
		String sex = IDCardUtil.getSexByIdCard(idcard);
		if (sex.equals("男")) {
			iv_sex.setImageResource(R.drawable.man_icon);
		} else {
			iv_sex.setImageResource(R.drawable.woman_icon);
		}
		tv_age.setText(IDCardUtil.getAgeByIdCard(idcard) + "岁");
		tv_phone.setText(up.getPhone());
		tv_relation.setText(up.getPatientRelationId());
		Integer relationStatus = up.getRelationStatus();
		// Status 1 shows the status label and status 2 hides it; other values leave its visibility
		// as inflated.
		if (relationStatus == 1) {
			tv_status.setVisibility(View.VISIBLE);
		} else if (relationStatus == 2) {
			tv_status.setVisibility(View.GONE);
		}
		return swipeItemLayout;
	}
	
	/**
	 * Swaps the backing list and calls notifyDataSetChanged so the rows are rebuilt from the new
	 * contacts.
	 */
	public void setContactList(List<UserPatientInfo> patientInfosList){
		this.patientInfosList = patientInfosList;
		notifyDataSetChanged();
	}

}
