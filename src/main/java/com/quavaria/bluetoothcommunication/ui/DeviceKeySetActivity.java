/*
 * Edits the press and release data of one button of a device. onCreate passes the shared list
 * AppContext.mButtonInfoList and the device address to readButtonInfo, then shows the entry at the
 * "position" extra. OK writes both hex strings into that entry and saves it through
 * DatabaseManager before closing; an over-long field shows a toast and keeps the screen open. The
 * rocker button changes the entry in the shared list at once but does not save it, so that change
 * reaches the database only if OK is pressed afterwards.
 */
package com.quavaria.bluetoothcommunication.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.sl.dweller.R;
import com.quavaria.bluetoothcommunication.AppContext;
import com.quavaria.bluetoothcommunication.db.DatabaseManager;
import com.quavaria.bluetoothcommunication.object.ButtonInfo;
import com.quavaria.bluetoothcommunication.util.MyTextWatcher;

import java.util.List;

public class DeviceKeySetActivity extends Activity implements View.OnClickListener {

    private static final String TAG = DeviceKeySetActivity.class.getSimpleName();
    
    private List<ButtonInfo> mButtonInfoList = null;
    private TextView mTvTitle;
    private DatabaseManager mDatabaseManager;
    private int mPosition;
    private ImageView mIvBack;
    private Button mButtonOk;
    private String mDeviceAddress;
    private Button mBtnColorSet;
    private String mTitleKeySet;
    EditText et_press_data;
    EditText et_up_data;
    private TextView tv_title;
    private TextView tv_press_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Edits are made in place on the shared list and saved to the database for the device.
        mButtonInfoList = AppContext.mButtonInfoList;
        mDatabaseManager = DatabaseManager.getInstance(this);
        Intent intent = getIntent();
        // Index into the shared list; the list must hold at least position + 1 entries after
        // readButtonInfo, or get() throws IndexOutOfBoundsException.
        mPosition = intent.getIntExtra("position", 0);
        mDeviceAddress = intent.getStringExtra("address");
        mDatabaseManager.readButtonInfo(mButtonInfoList, mDeviceAddress);
        String titleParamKeySet = getResources().getString(2131165207);
        // Fills the resource format string with a one-based number, so position 0 shows as 1.
        mTitleKeySet = String.format(titleParamKeySet, mPosition + 1);
        initView();
       
    }
    

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_pair_xt);
        mButtonOk = (Button) findViewById(R.id.iv_upload);
        mIvBack = (ImageView) findViewById(R.id.tv_upload_xt);
        mBtnColorSet = (Button) findViewById(R.id.iv_dian5);
        mBtnColorSet.setOnClickListener(this);
        ButtonInfo buttonInfo = mButtonInfoList.get(mPosition);
        // The label shows the current rocker state; onClick reads the state back from this exact
        // text.
        if(buttonInfo.isRocker()){
	        	mBtnColorSet.setText("翘板开");
        }else{
        	mBtnColorSet.setText("翘板关");
        }
        et_up_data=(EditText) findViewById(R.id.btn_upload_xt);
        et_press_data=(EditText) findViewById(R.id.iv_dian3);
        tv_title = (TextView) findViewById(R.id.ll_result);
        tv_press_data = (TextView) findViewById(R.id.iv_dian1);
        
        MyTextWatcher mtw = new MyTextWatcher(et_up_data, "0123456789ABCDEFabcdef",tv_title,"is_key_set_title_t",this); 
        et_up_data.addTextChangedListener(mtw);
        MyTextWatcher mtw1 = new MyTextWatcher(et_press_data, "0123456789ABCDEFabcdef",tv_press_data,"is_title_press_data_t",this); 
        et_press_data.addTextChangedListener(mtw1);
        
		mIvBack.setOnClickListener(this);
		mButtonOk.setOnClickListener(this);
		mBtnColorSet.setOnClickListener(this);
		mTvTitle.setText(mTitleKeySet);
		// Null data leaves the field empty.
		if(buttonInfo.getmUpData() != null){
			et_up_data.setText(String.valueOf(buttonInfo.getmUpData()));
		}
		if(buttonInfo.getmPressData() != null){
			et_press_data.setText(String.valueOf(buttonInfo.getmPressData()));
		}

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Fetched on every click, so edits land on the same object held in
        // AppContext.mButtonInfoList.
        ButtonInfo buttonInfo = mButtonInfoList.get(mPosition);
        switch (view.getId()) {
        case R.id.tv_upload_xt:
            finish();
            break;
        case R.id.iv_dian5:
        		// The state is taken from the label, so these strings must stay identical to those
        		// set in initView; any other text makes the click do nothing.
        		if(mBtnColorSet.getText().equals("翘板关")){
        			mBtnColorSet.setText("翘板开");
        			buttonInfo.setRocker(true);
        			
        		}else if(mBtnColorSet.getText().equals("翘板开")){
        			mBtnColorSet.setText("翘板关");
        			// Turning the rocker off also clears its down state.
        			buttonInfo.setDown(false);
        			buttonInfo.setRocker(false);
        		}
            break;
        case R.id.iv_upload:
            Log.e("qh", "position"+mPosition);
            String upString=et_up_data.getText().toString();
	        String pressString=et_press_data.getText().toString();
	        int upSize=upString.length();
	        int pressSize=pressString.length();
	        // Each field may hold at most 38 characters; 40 in either shows the toast and returns
	        // without saving or closing.
	        if(upSize<=38&&pressSize<=38){
	        		// Only both empty counts as clearing; if just one is empty, an empty string is
	        		// stored for it and the button is still marked set.
	        		if(upString.equals("")&&pressString.equals("")){
	        			buttonInfo.setmPressData(null);
	        			buttonInfo.setmUpData(null);
	        			buttonInfo.setmUpMessage(null);
	        			buttonInfo.setmPressMessage(null);
	        			buttonInfo.setmIsSet(false);
	        		}else{
		        		buttonInfo.setmPressData(pressString);
		        		buttonInfo.setmUpData(upString);
		        		// The message fields get the same text as the data fields.
		        		buttonInfo.setmUpMessage(upString);
		        		buttonInfo.setmPressMessage(pressString);
		        		buttonInfo.setmIsSet(true);	        			
	        		}
	        }else{
	        		Toast.makeText(this, "the data is too large.",Toast.LENGTH_LONG).show();
	        		return;
	        }
	        mDatabaseManager.saveButtonInfo(buttonInfo, mPosition, mDeviceAddress);
			finish();
            break;
        default:
            break;
        }

    }

}
