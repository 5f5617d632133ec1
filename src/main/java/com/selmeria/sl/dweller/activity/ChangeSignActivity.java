/*
 * Lets the user end their signing with the doctor held in Config.doctor after ticking an agreement
 * box and confirming a dialog. onCreate checks for a logged-in user and stores the doctor id. The
 * agree row toggles isAgree along with the submit button's look, and the submit button opens the
 * confirm dialog only while isAgree is true. Confirming sends a request through GsonServlet to
 * Config.order_url. On a successful response with a body, it notifies the doctor through JPush on
 * a background thread, sends two broadcasts and closes the page.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.api.JPushClient;
import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.Notification;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.request.QyReq;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

public class ChangeSignActivity extends Activity {
    private Button btn_back, btn_smit;
    private LinearLayout ll_agree;
    private ImageView iv_agree;
    private ProgressDialog loadingDialog;
    private boolean isAgree = false;
    /**
     * Read from Config.doctor in onCreate; it serves as the request's doctor id and, with hyphens
     * removed, as the push alias.
     */
    private String docId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_sign);
        // Without a logged-in user the page sends the "finish" broadcast, opens login and returns
        // before Config.doctor is read.
        if (Config.phUsers==null) {
            ToastUtil.show(ChangeSignActivity.this, "登录已失效,请重新登录");
            sendBroadcast(new Intent("finish"));
            startActivity(new Intent(ChangeSignActivity.this, LoginActivity.class));
            finish();
            return;
        }
        docId = Config.doctor.getId();
        initView();
    }

    private void initView() {
        TextView tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("解除签约");
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);
        btn_smit = (Button) findViewById(R.id.btn_smit);
        setListener();
    }

    private void setListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isAgree and swaps the checkbox image, text colour and background
                // together, so the button's look always matches the flag.
                if (isAgree == false) {
                    iv_agree.setImageResource(R.drawable.choice_agree);
                    btn_smit.setTextColor(Color.parseColor("#ffffff"));
                    btn_smit.setBackgroundResource(R.drawable.bg_btn_reg_agree);
                    isAgree = true;
                } else {
                    iv_agree.setImageResource(R.drawable.choice_n);
                    btn_smit.setTextColor(Color.parseColor("#666666"));
                    btn_smit.setBackgroundResource(R.drawable.bg_btn_reg_noclick);
                    isAgree = false;
                }

            }
        });
        btn_smit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while isAgree is false do nothing.
                if (isAgree) {
                    showDialog();
                }
            }
        });

    }

    /**
     * 弹出窗口提示
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("温馨提示");
        builder.setMessage("您确认要解除签约?");
        // Confirming is on the neutral button; the negative button has an empty handler and only
        // closes the dialog.
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeSign();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * 解除签约
     */
    private void removeSign() {
        // Kept in a field so each response callback can dismiss it.
        loadingDialog = ViewUtil.createLoadingDialog(this, "正在解除签约...");
        QyReq req = new QyReq();
        req.setUserId(Config.phUsers.getId());
        req.setDoctorId(docId);
        req.setCitizenIdentityCard(Config.phUsers.getId_Card());
        // Fixed operation code sent along with the user id, doctor id and identity card number.
        req.setOperType("30020");
        GsonServlet<QyReq, CommonRes> servlet;
        servlet = new GsonServlet<QyReq, CommonRes>(this);

        servlet.setUrl(Config.order_url);
        servlet.request(req, CommonRes.class);
        servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<QyReq, CommonRes>() {

            @Override
            public void onResponseEnd(QyReq commonReq, CommonRes commonRes,
                                      boolean result, String errmsg, int responseCode) {
                // Each callback dismisses only a dialog that exists and is still showing, so a
                // callback running after another one has dismissed it does nothing more here.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onResponseEndSuccess(QyReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // With a null body, the dialog is dismissed but no toast, push or broadcast
                // follows and the page stays open.
                if (commonRes != null) {
                    ToastUtil.show(ChangeSignActivity.this, "签约解除成功");
                    // The push runs on its own thread, so finish() does not wait for it.
                    testJpush();
                    // Two broadcasts with these action strings let any registered receiver react
                    // to the ended signing.
                    sendBroadcast(new Intent("com.selmeria.sl.dweller.DoctorListActivity"));
                    sendBroadcast(new Intent("com.selmeria.sl.dweller.homePageActivity.update"));
                    finish();
                }
            }

            @Override
            public void onResponseEndErr(QyReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // errmsg is shown exactly as the servlet passes it.
                ToastUtil.show(ChangeSignActivity.this, errmsg);
            }
        });
    }

    /**
     * 推送解约通知给医生
     */
    private void testJpush() {

        String masterDevSecret = "YOUR_JPUSH_MASTER_SECRET";
        String appKey = "YOUR_JPUSH_APP_KEY";

        final JPushClient client = new JPushClient(masterDevSecret, appKey);

        PushPayload.Builder builder = PushPayload.newBuilder();
        // Targets Android and iOS, with docId minus every '-' as the alias; for example, "12-34"
        // becomes "1234".
        builder.setPlatform(Platform.android_ios()).setAudience(Audience.alias(docId.replace("-", "")));
        // The alert text includes the current user's name; the second argument is the title, and
        // no extras are attached.
        Notification noti = Notification.android("用户" + Config.phUsers.getName() + "已和您解约", "三林全科医生医生版", null);
        builder.setNotification(noti);
        final PushPayload payload = builder.build();
        // sendPush does network I/O, which Android does not allow on the main thread, so it runs
        // on a new thread; failures are only printed, and the user is not told.
        new Thread() {
            public void run() {
                try {
                    Log.i("result", client.sendPush(payload).toString());
                } catch (APIConnectionException e) {
                    e.printStackTrace();
                } catch (APIRequestException e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }


}
