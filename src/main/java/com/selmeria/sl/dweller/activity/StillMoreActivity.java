/*
 * System-settings screen reached from the More section: it checks that a user is logged in, wires
 * each settings row to a click handler, and shows either the installed version or a notice that a
 * newer one exists. Most rows open another activity or the phone dialer through the shared onClick
 * switch. The exit button instead goes through a full-screen confirmation popup. Confirming wipes
 * the stored login data and the global Config.phUsers session, then returns to LoginActivity and
 * finishes this screen, since its setup assumes a logged-in user.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.service.MyApp;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.AnimationUtil;
import com.selmeria.sl.dweller.utils.AutoUpdateUtil;
import com.selmeria.sl.dweller.utils.DataUtils;
import com.selmeria.sl.dweller.utils.DeviceHelper;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

/**
 * @Description:更多中的系统设置
 */
@ContentView(R.layout.system_stillmore)
public class StillMoreActivity extends Activity implements View.OnClickListener {

    /**
     * The ViewInject fields stay null until ViewUtils.inject runs in onCreate, so nothing may
     * touch them before that call.
     */
    @ViewInject(R.id.ll_checkversion)
    LinearLayout ll_checkversion;

    @ViewInject(R.id.ll_flush)
    LinearLayout ll_flush;

    @ViewInject(R.id.ll_feedback)
    LinearLayout ll_feedback;

    @ViewInject(R.id.ll_callcenter)
    LinearLayout ll_callcenter;

    @ViewInject(R.id.ll_indemnification)
    LinearLayout ll_indemnification;

    @ViewInject(R.id.ll_editpwd)
    LinearLayout ll_editpwd;

    @ViewInject(R.id.ll_about)
    LinearLayout ll_about;

    @ViewInject(R.id.tv_stillmore_version)
    TextView tv_stillmore_version;

    @ViewInject(R.id.bt_exit)
    Button bt_exit;

    @ViewInject(R.id.btn_back)
    Button btn_back;
    /**
     * Holds the exit popup while it is on screen. Every dismiss path sets it back to null, so the
     * isShowing guards in the other listeners never act on a popup that is already gone.
     */
    private PopupWindow popupwindow;
    /**
     * Created in onCreate after the login check. The exit confirmation later uses it to clear the
     * saved login data.
     */
    private PreferencesService preferencesService;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    private String formatByte;
    private File cacheDir;
    private long mExitTime;
    private AutoUpdateUtil auUpdateUtil;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    auUpdateUtil = new AutoUpdateUtil(StillMoreActivity.this,
                            "0", preferencesService);
                    auUpdateUtil.setVisiable(true);
                    auUpdateUtil.checkVersionSys();
                    break;
            }
        }

        ;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any annotated view is used. It applies the ContentView layout and fills
        // the ViewInject fields.
        ViewUtils.inject(this);
        // A null user means the session is gone. The screen broadcasts "finish", opens the login
        // screen and finishes itself, and the return skips all setup that relies on a user.
        if (Config.phUsers == null) {
            ToastUtil.show(this, "登录已失效,请重新登录");
            sendBroadcast(new Intent("finish"));
            startActivity(new Intent(StillMoreActivity.this,
                    LoginActivity.class));
            finish();
            return;
        }

        // These rows share the onClick switch below, which branches on the view id.
        this.ll_checkversion.setOnClickListener(this);
        this.ll_flush.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        bt_exit.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_callcenter.setOnClickListener(this);
        ll_indemnification.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_editpwd.setOnClickListener(this);
        TextView tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("系统设置");
        btn_back.setVisibility(View.VISIBLE);
        preferencesService = new PreferencesService(
                getApplicationContext());

        sp = getSharedPreferences("config", MODE_PRIVATE);
        initData();
        // Forces the change-password row visible whatever the layout declares.
        ll_editpwd.setVisibility(View.VISIBLE);
        // Replaces the listener set on bt_exit above. Exit therefore never reaches the shared
        // onClick and always asks for confirmation first.
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initmPopupWindowView("确定退出?", "确定", "取消");
            }
        });
    }

    /**
     * Reads AutoUpdateUtil.isNewApk once, at creation time. When it is true the label shows the
     * new-version notice; otherwise it shows "当前版本 v" followed by the name from
     * DeviceHelper.getVersionName.
     */
    private void initData() {

        boolean isNewApk = AutoUpdateUtil.isNewApk;
        if (isNewApk) {
            tv_stillmore_version.setText("有最新版本");
        } else {
            tv_stillmore_version.setText("当前版本 v"
                    + DeviceHelper.getVersionName(this));
        }
        // 文件夹
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 如果SD卡能用

            cacheDir = getExternalCacheDir();// 获取Android/data/包名/cache文件夹

            // 如果超过1K,换个单位显示(单位：byte字节)
            if (cacheDir.length() > 1024) {

                formatByte = DataUtils.formatByte(cacheDir.length());

            }
        }
    }

    @SuppressWarnings("unused")
    private void clearCacheDir(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                item.delete();
            }
        }
    }

    public void afinalClick(View v) {

    }

    public void startlogin() {

        startActivity(new Intent(StillMoreActivity.this, LoginActivity.class)
                .putExtra("flag_where", 0));

        finish();

    }

    /**
     * Builds a focusable popup that covers the whole window and puts msg into its tv_msg text
     * view.
     */
    public void initmPopupWindowView(String msg, String succType,
                                     String failType) {

        // 获取自定义布局文件popview_xxs.xml的视图
        View customView = getLayoutInflater().inflate(R.layout.popview_xxs,
                null, false);
        // 创建PopupWindow实例,LayoutParams.MATCH_PARENT分别是宽度和高度
        popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupwindow.setAnimationStyle(R.style.AnimBottoms);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        popupwindow.setBackgroundDrawable(dw);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setOutsideTouchable(true);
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
        // The cancel button only closes the popup and leaves the session untouched.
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
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here. saveLoginInfo reads Config.phUsers.getId() before the next
                // line sets it to null. Because popupwindow is nulled at the end, the guard lets
                // this logout run at most once per popup. Other screens treat a null
                // Config.phUsers as a lost session.
                if (popupwindow != null && popupwindow.isShowing()) {
                    preferencesService.clearLogin();
                    preferencesService.saveLoginInfo("", "", false, Config.phUsers.getId());
                    Config.phUsers = null;
                    ((MyApp) getApplication()).setFinish(true);
                    startActivity(new Intent(StillMoreActivity.this,
                            LoginActivity.class));
                    finish();
                    popupwindow.dismiss();
                    popupwindow = null;

                }
            }
        });
        TextView tv_msg = (TextView) customView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        // Anchors to this screen's window; with Gravity.CENTER and 0,0 offsets it is centred on
        // that window.
        popupwindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches clicks from the rows wired in onCreate. Each case either finishes this screen,
     * shows a toast or starts another screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.ll_checkversion:
                ToastUtil.show(v.getContext(), "已经是最新版本了");
                break;

            case R.id.ll_flush:
                ToastUtil.show(v.getContext(), "清除成功!");
                break;

            case R.id.ll_editpwd:
                startActivity(new Intent(v.getContext(), EditPassWordActivity.class));
                break;

            case R.id.ll_feedback:

                startActivity(new Intent(v.getContext(), UserFeedBackActivity.class));
                break;

            // ACTION_DIAL opens the dialer with the number already filled in but does not place
            // the call. The user still has to press call.
            case R.id.ll_callcenter:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);

                break;

            case R.id.ll_indemnification:
                // 免责声明
                startActivity(new Intent(v.getContext(), MZSMActivity.class));
                // Passes the inputo/outtoup animation pair to AnimationUtil right after the new
                // screen starts. The About row does the same.
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;

            case R.id.ll_about:
                startActivity(new Intent(v.getContext(), AboutActivity.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            default:
                break;
        }
    }

}
