package com.selmeria.sl.dweller.service;

import android.app.Application;

import cn.jpush.im.android.api.JMessageClient;

import com.selmeria.sl.dweller.chat.NotificationClickEventReceiver;
import com.selmeria.sl.dweller.utils.AnimationUtil;

public class MyApp extends Application {
    public static final int REQUESTCODE_TAKE_PHOTO = 4;
    public static final int REQUESTCODE_SELECT_PICTURE = 6;
    public static final int RESULTCODE_SELECT_PICTURE = 8;
    public static final int REFRESH_GROUP_NAME = 3000;
    public static final int ON_GROUP_EVENT = 3004;
    public static final int UPDATE_CHAT_LIST_VIEW = 10;

    public static String UPDATE_GROUP_NAME_ACTION = "cn.jpush.im.demo.activity." +
            "ACTION_UPDATE_GROUP_NAME";
    private boolean isDownload;
    private boolean isFinish=false;

    public boolean isFinish() {
        return isFinish;
    }
    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        isDownload = false;
        isFinish=false;

        JMessageClient.init(getApplicationContext());
        JMessageClient.setNotificationMode(1);
        new NotificationClickEventReceiver(getApplicationContext());
        AnimationUtil.register(this);

//崩溃错误日志的获取
        MyCrashHandler myCrashHandler = MyCrashHandler.getInstance();
        myCrashHandler.init(getApplicationContext());
        Thread.currentThread().setUncaughtExceptionHandler(myCrashHandler);
    }


    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }
}
