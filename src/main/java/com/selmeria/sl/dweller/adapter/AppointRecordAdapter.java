/*
 * Binds appointment orders to rows of item_appoint_record: order code, last update date, doctor,
 * booked time slot, visit type, disease and intro, plus status text, icons and an action label
 * chosen by getBookStatus. The action button opens EvaluationActivity for status 2, or for status
 * 1 shows a confirmation PopupWindow through initmPopupWindowView. Confirming there calls
 * cancelOrder, which sends a CancelOrderReq through GsonServlet and reports the result by toast or
 * by sending what=200 to the Handler given to the constructor. The popup and the loading dialog
 * live in fields shared by these steps, and the Context must be an Activity because the popup is
 * anchored to its window.
 */
package com.selmeria.sl.dweller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.activity.EvaluationActivity;
import com.selmeria.sl.dweller.request.CancelOrderReq;
import com.selmeria.sl.dweller.request.TSocietyBookOrder;
import com.selmeria.sl.dweller.utils.DateUtils;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class AppointRecordAdapter extends BaseAdapter {

    /**
     * Backing rows; the constructor and update store the given list reference itself, so getCount
     * and getView read whatever that list holds at the time.
     */
    private List<TSocietyBookOrder> list;
    /**
     * Fallback name shown in the doctor field when an order's own doctor name is null or empty.
     */
    private String docName;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Popup from the latest initmPopupWindowView call; each dismiss path sets it to null, so later
     * taps see null and do nothing.
     */
    private PopupWindow popupwindow;
    /**
     * Loading dialog created in cancelOrder and dismissed in both the error and the success
     * callbacks.
     */
    private ProgressDialog progressDialog;
    private Calendar calendar;
    /**
     * Receives what=200 after the server reports a successful cancellation (errMsgNo 1).
     */
    private Handler mHandler;
    
    public AppointRecordAdapter(Context context, List<TSocietyBookOrder> list,String docName,Handler mHandler) {
        super();
        this.context = context;
        this.docName=docName;
        this.list = list;
        this.mHandler=mHandler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged so the list view asks for its rows again.
     */
    public void update(List<TSocietyBookOrder> list) {
        this.list=list;
        this.notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the child views only when there is no recycled row; recycled rows
        // bring their cached ViewHolder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_appoint_record, null);
            holder.tv_date = (TextView) convertView
                    .findViewById(R.id.tv_date);
            holder.tv_bookDate = (TextView) convertView
                    .findViewById(R.id.tv_bookDate);
            holder.tv_presentState = (TextView) convertView
                    .findViewById(R.id.tv_presentState);
            holder.tv_order_type = (TextView) convertView
                    .findViewById(R.id.tv_order_type);
            holder.tv_liushui = (TextView) convertView
                    .findViewById(R.id.tv_liushui);
            holder.tv_yyys = (TextView) convertView
                    .findViewById(R.id.tv_yyys);
            holder.tv_order_disease = (TextView) convertView
                    .findViewById(R.id.tv_order_disease);
            holder.tv_order_description = (TextView) convertView
                    .findViewById(R.id.tv_order_description);
            holder.tv_cancel_order = (TextView) convertView
                    .findViewById(R.id.tv_cancel_order);
            holder.iv_status = (ImageView) convertView
                    .findViewById(R.id.iv_status);
            holder.iv_cancle = (ImageView) convertView
                .findViewById(R.id.iv_cancle);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // setTextView turns null into an empty string, so a missing order code still shows the
        // label prefix.
        setTextView(holder.tv_liushui, "流水号 ："+list.get(position).getOrderCode());
        setTextView(holder.tv_date, DateUtils.getStringByFormat(list.get(position).getLastUpdateTime(), "yyyy年MM月dd日"));
        //设置预约医生的名字
        if(list.get(position).getDoctorName()!=null&&!list.get(position).getDoctorName().equals("")){
            setTextView(holder.tv_yyys, list.get(position).getDoctorName());
        }else{
            // Used when getDoctorName is null or empty.
            setTextView(holder.tv_yyys, docName);
        }
        // Builds the time-slot label: the date, the morning/afternoon text, the 12-hour HOUR field
        // minus one (zero-padded below 10), then ":00-" and the booked time as "hh:mm". For a
        // booking at 15:30, HOUR is 3 and hours is 2, giving "...02:00-03:30".
        calendar=Calendar.getInstance();
        if (list.get(position).getBookDate() != null) {
            calendar.setTime(list.get(position).getBookDate());
            int hours=calendar.get(Calendar.HOUR)-1;
            String hoursStr=hours<10?("0"+hours):(hours+"");
           setTextView(holder.tv_bookDate,
                   DateUtils.getStringByFormat(list.get(position).getBookDate(), "yyyy年MM月dd日")+"/"+list.get(position).getMorningAfternoon()+hoursStr+":00-"+
                    DateUtils.getStringByFormat(list.get(position).getBookDate(), "hh:mm"));
        } else {
            // Shown when the order has no book date; the branch above needs a non-null date for
            // Calendar.setTime.
            setTextView(holder.tv_bookDate, "预约时间：未获取到");
        }
        // Maps book type 0 to first visit, 1 to follow-up, any other non-null value to dispensing,
        // and null to "none".
        if (list.get(position).getBookType() != null) {
            if(list.get(position).getBookType()==0){
               setTextView(holder.tv_order_type, "初诊");
            }else if(list.get(position).getBookType()==1){
                setTextView(holder.tv_order_type, "复诊");
            }else{
                setTextView(holder.tv_order_type, "配药");
            }
        } else {
            setTextView(holder.tv_order_type, "暂无");
        }
        // A null disease or intro is shown as "none" instead of being left blank.
        setTextView(holder.tv_order_disease,
                list.get(position).getBookDisease() == null ? "暂无"
                        : list.get(position).getBookDisease());
        setTextView(holder.tv_order_description,
                list.get(position).getBookIntro() == null ? "暂无" : list
                        .get(position).getBookIntro());
        // Captured as final so the click listener reads this order's status when the tap happens,
        // not when the row was bound.
        final TSocietyBookOrder order=list.get(position);
        //设置预约的状态
        if(list.get(position).getBookStatus()==2){
            // Status 2 means visited, and the button becomes an evaluation action. Status 1 means
            // awaiting a visit, with a cancel action. Status 3 means cancelled, and the cancel
            // label is greyed. Other values set none of these views.
            setTextView(holder.tv_presentState, "已到诊");
            holder.iv_status.setImageResource(R.drawable.icon_visit);
            holder.tv_presentState.setTextColor(Color.parseColor("#39d167"));
            holder.tv_cancel_order.setText("评价");
            holder.tv_cancel_order.setTextColor(Color.parseColor("#39d167"));
            holder.iv_cancle.setImageResource(R.drawable.icon_pingjia);
        }else if(list.get(position).getBookStatus()==1){
            setTextView(holder.tv_presentState, "待就诊");
            holder.iv_status.setImageResource(R.drawable.icon_visit);
            holder.tv_presentState.setTextColor(Color.parseColor("#c58d55"));
            holder.tv_cancel_order.setText("取消预约");
            holder.tv_cancel_order.setTextColor(Color.parseColor("#ff4616"));
            holder.iv_cancle.setImageResource(R.drawable.icon_can_cancle);
        }else if(list.get(position).getBookStatus()==3){
            setTextView(holder.tv_presentState, "已取消");
            holder.iv_status.setImageResource(R.drawable.icon_cancle);
            holder.tv_presentState.setTextColor(Color.parseColor("#cccccc"));
            holder.tv_cancel_order.setText("取消预约");
            holder.tv_cancel_order.setTextColor(Color.parseColor("#cccccc"));
            holder.iv_cancle.setImageResource(R.drawable.icon_no_cancle);
        }
        final String orderId=list.get(position).getId();
        final String doctorId=list.get(position).getDoctorId();
        // Set on every bind, so a recycled row's button always acts on the order now shown in it.
        // Status 3 and unknown statuses ignore the tap.
        holder.tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               if(order.getBookStatus()==2){
                   //评价
                   Intent intent= new Intent(context,EvaluationActivity.class);
                   // The evaluation screen gets the type extra "2" and the order's doctor id.
                   intent.putExtra("type","2");
                   intent.putExtra("doctorId", doctorId);
                   context.startActivity(intent);
               }else if(order.getBookStatus()==1){
                   //取消订单
                   initmPopupWindowView("是否取消预约?",orderId);
               }else if(order.getBookStatus()==3){
                   
               }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        boolean isCancel=false;
        TextView tv_teamName;
        ImageView iv_status;
        TextView tv_bookDate;
        TextView tv_presentState;
        TextView tv_order_type;
        TextView tv_liushui;
        TextView tv_yyys;
        TextView tv_order_disease;
        TextView tv_order_description;
        TextView tv_cancel_order;
        TextView tv_date;
        ImageView iv_cancle;
    }

    /**
     * Replaces null content with an empty string before setting the text.
     */
    private void setTextView(TextView tv,String content){
        tv.setText(content==null?"":content);
    }
    
    /**
     * Builds a full-screen, focusable confirmation popup from popview_xxs, shows msg, and labels
     * the two buttons. Touching the root view or tapping "no" only dismisses it. Tapping "yes"
     * dismisses it and then starts cancelOrder for orderId.
     */
    public void  initmPopupWindowView(String msg,final String orderId) {
        // 获取自定义布局文件的视图
        View customView = LayoutInflater.from(context).inflate(R.layout.popview_xxs,null,false);
        // 创建PopupWindow实例
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupwindow.setAnimationStyle(R.style.AnimBottoms);
        // The later setBackgroundDrawable call replaces this one, so the popup ends up with the
        // BitmapDrawable background.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupwindow.setBackgroundDrawable(dw);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setOutsideTouchable(false);
        popupwindow.setFocusable(true);
        // 自定义view添加触摸事件
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                return false;
            }
        });
        Button bt_no = (Button) customView.findViewById(R.id.bt_no);
        bt_no.setText("否");
        bt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
            }
        });
        Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
        bt_yes.setText("是");
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check, together with nulling the field, means only one cancel
                // request is sent for each popup shown.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                    cancelOrder(orderId);
                }
            }
        });
        TextView tv_msg=(TextView) customView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        // The cast requires an Activity Context; any other Context throws ClassCastException here.
        popupwindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }
    /**
     * Shows a loading dialog, then sends a CancelOrderReq with the order id and oper type "802" to
     * Config.url, with the response handled by the listener below.
     */
    private  void cancelOrder(String orderId){
        progressDialog = ViewUtil.createLoadingDialog(context, "正在取消预约");
        CancelOrderReq req= new CancelOrderReq();
        req.setOrderId(orderId);
        req.setOperType("802");
        GsonServlet<CancelOrderReq, CommonRes> gServlet= new GsonServlet<CancelOrderReq, CommonRes>(context);
        gServlet.setUrl(Config.url);
        gServlet.request(req, CommonRes.class);
        gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CancelOrderReq, CommonRes>() {

            @Override
            public void onResponseEnd(CancelOrderReq request, CommonRes response,
                    boolean isSuccess, String message, int errCode) {
                
                
            }

            @Override
            public void onResponseEndErr(CancelOrderReq request, CommonRes response,
                    String message, int errCode) {
                // On error the loading dialog is closed and nothing else happens; there is no
                // toast or Handler message.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                
            }

            @Override
            public void onResponseEndSuccess(CancelOrderReq request, CommonRes response,
                    String message, int errCode) {
                 if (progressDialog != null && progressDialog.isShowing()) {
                     progressDialog.dismiss();
                 }
                 // errMsgNo 1 notifies mHandler with what=200. A value of 2 toasts that the
                 // appointment has expired. Any other value, or a null response, toasts that the
                 // system is busy.
                 if(response!=null){
                     if(response.getErrMsgNo()==1){
                         //表示数据有效，取消成功
                         mHandler.sendEmptyMessage(200);
                     }else if(response.getErrMsgNo()==2){
                         ToastUtil.show(context, "取消失败,您的预约信息已过期");
                     }else{
                         ToastUtil.show(context, "系统繁忙,请稍候再试");
                     }
                 }else{
                     ToastUtil.show(context, "系统繁忙,请稍候再试");
                 }
                 
            }
        });
    }
}
