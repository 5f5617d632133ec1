/*
 * Shows a menu of Bluetooth health-device entries and opens the matching device screen when one is
 * tapped. onCreate first checks for a logged-in user and for a Bluetooth adapter, and stops with
 * finish() if either is missing. Only after both checks pass do initView and setListener run, and
 * setListener relies on the fields initView fills. The "type" intent extra chooses which groups
 * are visible and which title is set. On each resume the page asks the system to turn Bluetooth on
 * if it is off, and a cancelled answer in onActivityResult closes the page.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selmeria.ilibs.utils.ToastUtil;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * Silences lint about calls newer than the minimum SDK; the BluetoothManager call is guarded by
 * the SDK_INT check in onCreate.
 */
@SuppressLint("NewApi")
public class BlueToothListActivity extends Activity {

    /**
     * Entry views looked up in initView; of these five, only ll_oml_tizhongji changes visibility
     * with type, and the others keep the visibility the layout gives them.
     */
    private LinearLayout ll_oml_xyj,ll_oml_tizhongji,ll_aal_xuetangyi,ll_aal_xueyaji,ll_sannuo_xuetangyi;
    /**
     * type comes from the launching intent and is null when no extra was given, which initView
     * treats like an empty string; id_card is passed as the "id_card" extra to every device
     * screen.
     */
    private String id_card,type = "";
    private Button btn_back;
    /**
     * Assigned in onCreate before initView runs; onResume calls isEnabled() on it without a null
     * check.
     */
    private BluetoothAdapter mBluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_list);
        // Without a logged-in user the page broadcasts "finish" to close other screens and opens
        // login, and stops here.
        if (Config.phUsers==null) {
            ToastUtil.show(BlueToothListActivity.this, "登录已失效,请重新登录");
            sendBroadcast(new Intent("finish"));
            startActivity(new Intent(BlueToothListActivity.this, LoginActivity.class));
            finish();
            return;
        }
        type = getIntent().getStringExtra("type");

        // Below API 18 (JELLY_BEAN_MR2) BluetoothManager is not available, so the static default
        // adapter is used; from 18 on, the system service supplies it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            //当SDK版本大于等于18时，可以使用下面的方法获取BluetoothAdapter
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        // 检查设备上是否支持蓝牙
        if (mBluetoothAdapter == null) {
            // A null adapter means the device has no Bluetooth, so the page finishes before any
            // view or listener is set up.
            ToastUtil.show(BlueToothListActivity.this, "设备不支持蓝牙");
            finish();
            return;
        }
        initView();
        setListener();
    }

    /**
     * Applies the type filter: null or empty shows all three filtered groups under the general
     * title, while "xyj", "xty" and "tzy" each show one group and hide the other two. For example,
     * "xty" leaves only ll_xuetangyi visible. Any other value leaves title and visibility as the
     * layout has them.
     */
    private void initView(){

        // The two group containers are only toggled here, so they stay local; the five entries are
        // kept as fields because setListener needs them.
        LinearLayout ll_xueyaji = (LinearLayout)findViewById(R.id.ll_xueyaji);
        LinearLayout ll_xuetangyi = (LinearLayout)findViewById(R.id.ll_xuetangyi);

        ll_oml_xyj = (LinearLayout)findViewById(R.id.ll_oml_xyj);
        ll_oml_tizhongji = (LinearLayout)findViewById(R.id.ll_oml_tizhongji);
        ll_aal_xuetangyi = (LinearLayout)findViewById(R.id.ll_aal_xuetangyi);
        ll_aal_xueyaji = (LinearLayout)findViewById(R.id.ll_aal_xueyaji);
        ll_sannuo_xuetangyi = (LinearLayout)findViewById(R.id.ll_sannuo_xuetangyi);

        // The null test comes first so equals is never called on a null type.
        if(type==null || type.equals("")){
            ViewUtil.initView(BlueToothListActivity.this, "家用可穿戴设备");
            ll_oml_tizhongji.setVisibility(View.VISIBLE);
            ll_xueyaji.setVisibility(View.VISIBLE);
            ll_xuetangyi.setVisibility(View.VISIBLE);

        }else if(type.equals("xyj")){
            ViewUtil.initView(BlueToothListActivity.this, "血压计");
            ll_oml_tizhongji.setVisibility(View.GONE);
            ll_xueyaji.setVisibility(View.VISIBLE);
            ll_xuetangyi.setVisibility(View.GONE);

        }else if(type.equals("xty")){
            ViewUtil.initView(BlueToothListActivity.this, "血糖仪");
            ll_oml_tizhongji.setVisibility(View.GONE);
            ll_xueyaji.setVisibility(View.GONE);
            ll_xuetangyi.setVisibility(View.VISIBLE);

        }else if(type.equals("tzy")){
            ViewUtil.initView(BlueToothListActivity.this, "体脂仪");
            ll_oml_tizhongji.setVisibility(View.VISIBLE);
            ll_xueyaji.setVisibility(View.GONE);
            ll_xuetangyi.setVisibility(View.GONE);

        }
    }

    /**
     * 点击事件监听
     */
    private void setListener() {
        //欧姆龙血压计
        ll_oml_xyj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries of this brand open the same screen and differ only in the "top" and
                // "name" extras.
                startActivity(new Intent(BlueToothListActivity.this,OMLBlueToothAcitivity.class)
                        .putExtra("top", "欧姆龙电子血压计")
                        .putExtra("name", "HEM-7081-IT")
                        .putExtra("id_card",id_card));
            }
        });
        //欧姆龙体重计
        ll_oml_tizhongji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BlueToothListActivity.this,OMLBlueToothAcitivity.class)
                                .putExtra("top", "体重身体脂肪测量器")
                                .putExtra("name", "HBF-206IT")
                                .putExtra("id_card",id_card)
                );
            }
        });
        //爱奥乐血糖仪
        ll_aal_xuetangyi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The glucose and blood pressure entries of this brand share one screen and differ
                // only in the "mDeviceName" extra.
                startActivity(new Intent(BlueToothListActivity.this,AiAoLeBloodSugarActivity.class)
                        .putExtra("id_card",id_card)
                        .putExtra("mDeviceName", "Bioland-BGM")
                );
            }
        });
        //爱奥乐血压计
        ll_aal_xueyaji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BlueToothListActivity.this,AiAoLeBloodSugarActivity.class)
                                .putExtra("id_card",id_card)
                                .putExtra("mDeviceName", "Bioland-BPM")
                );
            }
        });
        //三诺血糖仪
        ll_sannuo_xuetangyi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BlueToothListActivity.this,SanNuoBluActivity.class)
                                .putExtra("id_card",id_card)
                );
            }
        });

        // No field holds this entry, so it is looked up directly here.
        findViewById(R.id.ll_and_xueyaji).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BlueToothListActivity.this, ANDtestManager.class)
                        .putExtra("id_card",id_card)
                );
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断蓝牙是否开启
        if (!mBluetoothAdapter.isEnabled()) {
            // Runs on every resume while the adapter is off, so coming back to the page with
            // Bluetooth off asks again.
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0);
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(enableBtIntent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; any other code is ignored.
        switch (requestCode) {
            case 1:
                // 判断选择结果，用户拒绝开启蓝牙时关闭页面
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
