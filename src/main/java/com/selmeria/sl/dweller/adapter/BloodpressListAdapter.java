/*
 * Renders blood pressure readings, inflating a new bloodpress_item view for every row without
 * recycling. Each reading's createTime is split into a date and a time, and the result is shown as
 * "sys/dia/pr". The sys and dia parts are coloured red above their thresholds and green otherwise.
 * getItem returns the position, not the reading.
 */
package com.selmeria.sl.dweller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.BloodpressVO;
import com.selmeria.sl.dweller.utils.DateUtils;

import java.util.List;

public class BloodpressListAdapter extends BaseAdapter {
    
     private List<BloodpressVO> vos;
     private Context context;
     
     
    /**构造方法，传递list和context
     * @param vos
     * @param context
     */
    public BloodpressListAdapter(List<BloodpressVO> vos, Context context) {
        super();
        this.vos = vos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return vos.size();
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
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View view=View.inflate(context, R.layout.bloodpress_item, null);
        TextView tv_date=(TextView)view.findViewById(R.id.tv_date);
        TextView tv_time=(TextView)view.findViewById(R.id.tv_time);
        TextView tv_result=(TextView)view.findViewById(R.id.tv_result);
        
        BloodpressVO vo=vos.get(arg0);
        String dateTime=vo.getCreateTime();
        // createTime must match "yyyy-MM-dd HH:mm:ss"; the date and the hour:minute parts are
        // formatted from it separately.
        String date=DateUtils.getDateStr(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String time=DateUtils.getDateStr(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        tv_date.setText(date);//日期
        tv_time.setText(time);//时间
        
        String sys=vo.getSys();//高压
        String dia=vo.getDia();//低压
        String pr=vo.getPr();
        // A null or empty pulse value is shown as a dash, so the result always has three
        // slash-separated parts.
        if("".equals(pr)||pr==null){
            pr="—";
        }
        String result=sys+"/"+dia+"/"+pr;//血压结果
        
        SpannableStringBuilder style=new SpannableStringBuilder(result);
        ForegroundColorSpan colorSpan_green=new  ForegroundColorSpan(Color.parseColor("#32da68"));  
        ForegroundColorSpan colorSpan_red=new  ForegroundColorSpan(Color.parseColor("#FF0000"));
            
        
        // sys and dia must be integer strings, since parseInt throws otherwise. A sys value above
        // 140 is red and exactly 140 is green; the span covers only the sys characters.
        if(Integer.parseInt(sys)>140){//高压
            style.setSpan(colorSpan_red,0,sys.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       } else {
            style.setSpan(colorSpan_green,0,sys.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       }
        
        // The dia span starts after the first slash: for "120/85/72", sys has length 3, so the
        // span runs from 4 to 6 and covers "85". A dia value above 90 is red.
        if (Integer.parseInt(dia)>90){
           //低压
            style.setSpan(colorSpan_red,sys.length()+1,sys.length()+1+dia.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            style.setSpan(colorSpan_green,sys.length()+1,sys.length()+1+dia.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       }
        tv_result.setText(style);
        return view;
    }
    
    

}
