package com.selmeria.sl.dweller.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.activity.MessageCenterActivity;
import com.selmeria.sl.dweller.entity.THealthMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 *消息推送
 */
public class MessageService extends Service {

    private static final int NOTIFY_ID = 0;
    private static final String ACTION = "com.selmeria.sl.doc.activity.MessageCenterActivity";
    private NotificationManager mNotificationManager;
    Notification mNotification;
    private List<THealthMessage> msgList = new ArrayList<THealthMessage>();
    private Timer timer;
    private TimerTask pushTask;
    private int period = 5*60*1000;
    // 创建timer后延迟多久开始提醒，单位毫秒
    private int delay = 5 * 1000;
    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        timer = new Timer(true);
        createTask();
        timer.schedule(pushTask, delay, period);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void createTask(){
        pushTask = new TimerTask() {
            @Override
            public void run() {
                if(Config.phUsers!= null){
                    sendHttpClient();
                }
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void sendHttpClient() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", Config.phUsers.getId()));
        params.add(new BasicNameValuePair("readFlag", "0"));
        params.add(new BasicNameValuePair("platformFlag", "sl"));
        String param = URLEncodedUtils.format(params, "UTF-8");
        final HttpGet getMethod = new HttpGet(Config.msg_url +
                "/msglist"+"?"+param);
        System.out.println(getMethod.getURI());
        final HttpClient httpClient = new DefaultHttpClient();
        new Thread(){
            public void run() {
                super.run();
                try {
                    HttpResponse response = httpClient.execute(getMethod);
                    Log.i("Test", "resCode = " + response.getStatusLine().getStatusCode());
                    if(response.getStatusLine().getStatusCode() == 200){
                        String result = EntityUtils.toString(response.getEntity(), "utf-8");
                        Log.i("Test",result);
                        if(result.contains("msgList")){
                            JSONObject object = new JSONObject(result);
                            JSONArray array = object.getJSONArray("msgList");
                            msgList.clear();
                            for(int i=0;i<array.length();i++){
                                THealthMessage msg = new THealthMessage();
                                msg.setMsgContext(array.getJSONObject(i).getString("msgContext"));
                                msgList.add(msg);
                            }
                            if(msgList != null && msgList.size() >0){
                                System.out.println(msgList.toString());
                                setUpNotification();
                            }
                        }
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            };
        }.start();
    }



    //设置notification
    @SuppressWarnings("deprecation")
    private void  setUpNotification() {
        int icon = R.drawable.ic_launcher;
        CharSequence tickerText = getResources().getString(R.string.app_name) ;
        long when  = System.currentTimeMillis();
        mNotification = new Notification(icon, tickerText, when);
        //点击后自动清除notification
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.message_notification );

        if(msgList.size() == 1){
            contentView.setTextViewText(R.id.tv_message, msgList.get(0).getMsgContext());
        }else{
            contentView.setTextViewText(R.id.tv_message, "您有" + msgList.size() + "条未读消息");
        }
        mNotification.contentView = contentView;
        final Intent intent = new Intent();
        intent.setClass(this, MessageCenterActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT) ;
        mNotification.contentIntent = contentIntent;
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

}
