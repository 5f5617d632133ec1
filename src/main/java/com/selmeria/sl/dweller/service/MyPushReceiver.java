package com.selmeria.sl.dweller.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.activity.AppointRecordAty;
import com.selmeria.sl.dweller.activity.ChronicDiseaseActivity;
import com.selmeria.sl.dweller.activity.MainActivity;
import com.selmeria.sl.dweller.activity.MessageCenterActivity;
import com.selmeria.sl.dweller.activity.RelativeApplyActivity;
import com.selmeria.sl.dweller.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() +
                ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION"
                .equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED"
                .equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
                    + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED"
                .equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle
                    .getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            final String extra = bundle.getString("cn.jpush.android.EXTRA");

            if(extra !=null && !extra.equals("{}")){
                JpushEntity received = new Gson().fromJson(extra, JpushEntity.class);
                if(received != null && "care".equals(received.getExtra())){
                    Intent apply = new Intent("com.selmeria.sl.dweller.homePageActivity.apply"); //声明intent对象
                    context.sendBroadcast(apply);
                }

            }else{
                if(Config.phUsers != null){
                    Intent broad = new Intent("com.selmeria.sl.dweller.homePageActivity.update"); //声明intent对象
                    context.sendBroadcast(broad);
                }
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED"
                .equals(intent.getAction())) {
            Log.i(TAG, "[MyReceiver] 用户点击打开了通知....");

            String extra = bundle.getString("cn.jpush.android.EXTRA");
            System.out.println("extra==== " + (extra == null ? "" : extra));

            //打开自定义的Activity
            Intent targetIntent = new Intent();

            if(Config.phUsers == null){
                targetIntent.setClass(context, SplashActivity.class);
            }else{
                if(extra !=null && !extra.equals("{}")){
                    Gson gson = new Gson();
                    JpushEntity jpushEntity = gson.fromJson(extra, JpushEntity.class);
                    if(jpushEntity != null && jpushEntity.getExtra() != null && !jpushEntity.getExtra().equals("")){
                        if(jpushEntity.getExtra().equals("appointRecord")){
                            targetIntent.setClass(context, AppointRecordAty.class);
                        }
                        if(jpushEntity.getExtra().equals("healthManager")){
                            targetIntent.setClass(context, ChronicDiseaseActivity.class);
                            targetIntent.putExtra("type", "GXY");
                        }
                        if(jpushEntity.getExtra().equals("message")){
                            targetIntent.setClass(context, MessageCenterActivity.class);
                        }
                        if(jpushEntity.getExtra().equals("care")){	//是app健康看护
                            targetIntent.setClass(context, RelativeApplyActivity.class);
                        }
                    }else{
                        targetIntent.setClass(context, MainActivity.class);
                    }
                }else{
                    targetIntent.setClass(context, MainActivity.class);
                }
            }

            if(targetIntent.getComponent() == null){ // 未知的 extra：回到首页
                targetIntent.setClass(context, MainActivity.class);
            }
            targetIntent.putExtras(bundle);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(targetIntent);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK"
                .equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey1:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey2:" + key + ", value:" + bundle.getBoolean(key));
            }else {
                sb.append("\nkey3:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 根据自定义消息显示通知
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentText(message).setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("Message");
        builder.setDefaults(Notification.DEFAULT_SOUND);
        Log.i("Jpush",extras+"~~");
        int iconId = R.drawable.ic_launcher;
        int number = 0;
        String title = "hello";
        int iconType = 0;
        if(extras != null) {
            try {
                JSONObject json = new JSONObject(extras);
                number = json.optInt("num");
                title = json.optString("title","hello");
                iconType = json.optInt("iconType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        builder.setContentTitle(title);
        switch (iconType) {
            case 0:
                iconId = R.drawable.ic_launcher;
                break;
            case 1:
                iconId = R.drawable.ic_launcher;
                break;
            default:
                break;
        }
        builder.setSmallIcon(iconId);
        if (number > 0) {
            builder.setNumber(number);
        }

        Notification notification = builder.build();

        NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManger.notify(1, notification);
    }

    class JpushEntity{
        String extra;

        @Override
        public String toString() {
            return "JpushEntity [extra=" + extra + "]";
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

    }
}
