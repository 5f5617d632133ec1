/*
 * Binds a list of SocietyTeam records to team_item rows, one row per list entry. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag and fills the labelled team name,
 * phone, address and Xq text. It also asks FinalBitmap to load the team photo from a path built on
 * Config.image_team.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.SocietyTeam;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 科室列表适配器
 */
public class DeptListAdapter extends BaseAdapter{
	/**
	 * Created once in the constructor, so every row's image load goes through this one FinalBitmap
	 * instance.
	 */
	private FinalBitmap finalBitmap;
	private Context context;
	/**
	 * The caller's list is stored directly, so getCount and getView read whatever it holds when
	 * they are called.
	 */
	private List<SocietyTeam> resList;

	public DeptListAdapter(Context context, List<SocietyTeam> teams) {
		this.finalBitmap = FinalBitmap.create(context);
		this.context = context;
		this.resList = teams;
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public Object getItem(int position) {
		return resList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one and cache its child
		// views in a ViewHolder so later binds skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.team_item, null);
			holder.tv_teamname = (TextView) convertView.findViewById(R.id.tv_teamname);
			holder.tv_xqname = (TextView) convertView.findViewById(R.id.tv_xqname);
			holder.tv_td_addr = (TextView) convertView.findViewById(R.id.tv_td_addr);
			holder.tv_td_tel = (TextView) convertView.findViewById(R.id.tv_td_tel);
			holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SocietyTeam societyTeam = resList.get(position);
		
		// Each label is set on every bind, so a recycled row never keeps the previous team's text;
		// a null field leaves only the label prefix.
		String teamname="团队名称:";
		if(societyTeam.getTeamName()!=null){
			teamname += societyTeam.getTeamName();
		}
		holder.tv_teamname.setText(teamname);
		
		String tdtel="电话:";
		if(societyTeam.getTdTel()!=null){
			tdtel = "电话："+societyTeam.getTdTel();
		}
		holder.tv_td_tel.setText(tdtel);
		
		String tdaddr="地址:";
		if(societyTeam.getTdAddr()!=null){
			tdaddr = "地址："+societyTeam.getTdAddr();
		}
		holder.tv_td_addr.setText(tdaddr);
		
		String xqname="";
		if(societyTeam.getXq()!=null){
			xqname += societyTeam.getXq();
		}		
		// The photo path is appended to the Config.image_team base, and FinalBitmap loads the
		// result into the holder's ImageView.
		String url=societyTeam.getPhoto();
		finalBitmap.display(holder.iv_photo,Config.image_team+url );
		holder.tv_xqname.setText(xqname);
		return convertView;
	}

	class ViewHolder {
		TextView tv_teamname;
		TextView tv_xqname;
		ImageView iv_photo;
		TextView tv_td_addr;
		TextView tv_td_tel;
	}

}
