/*
 * Edits the maximum of one entry in the shared interval list AppContext.mIntervalList, chosen by
 * the "id" extra. The field shows the entry's stored hex text; on OK the text is written to the
 * entry both as hex and, through ParseInt, as decimal. Empty text deletes the entry's database
 * record for the device address and nulls both values; otherwise the record is updated if it
 * exists or inserted if not.
 */
package com.quavaria.bluetoothcommunication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selmeria.sl.dweller.R;
import com.quavaria.bluetoothcommunication.AppContext;
import com.quavaria.bluetoothcommunication.db.DatabaseManager;
import com.quavaria.bluetoothcommunication.object.IntervalInfo;
import com.quavaria.bluetoothcommunication.util.MyTextWatcher;

import java.math.BigInteger;
import java.util.List;

public class SeekBarSetActivity extends Activity implements View.OnClickListener {

    /**
     * Taken once when the activity object is built, so it is the list AppContext holds at that
     * moment.
     */
    private List<IntervalInfo> mInterList = AppContext.mIntervalList;
    private DatabaseManager mDatabaseManager;
    private int mPosition;
    private Button mBtnCancel;
    private Button mBtnOk;
    private String mDeviceAddress;
    private Context mContext;
    private ImageView mIvBack;
    private EditText mEtMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        mContext = this;
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("id", 0);
        initView();
        // Fetched after initView, which does not use it; onClick is the first user.
        mDatabaseManager = DatabaseManager.getInstance(mContext);
        mDeviceAddress = intent.getStringExtra("address");
    }

    private void initView() {
        mBtnCancel = (Button) findViewById(R.id.tv_pair);
        mBtnOk = (Button) findViewById(R.id.iv_upload);
        mEtMax = (EditText) findViewById(R.id.ll_explain_xy);
        
        MyTextWatcher mtw = new MyTextWatcher(mEtMax, "0123456789ABCDEFabcdef"); 
        mEtMax.addTextChangedListener(mtw);
        
        mIvBack = (ImageView) findViewById(R.id.tv_upload_xt);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        IntervalInfo info = mInterList.get(mPosition);
        if(info != null && info.getMaxHex() != null) {
        		mEtMax.setText(info.getMaxHex());
        }
    }
    
    /**
     * Reads the text as base 16 and returns it in decimal, e.g. "1F" gives "31" and "FF" gives
     * "255"; BigInteger means long inputs do not overflow. Null or empty gives "".
     */
    public String ParseInt(String numStr){
    		String str = "";
        if(numStr != null && !numStr.equals("")){
    		BigInteger value = new BigInteger(numStr, 16);
    		str = value + "";
        }  	
    	return str;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_upload_xt:
            finish();
            break;
        case R.id.iv_upload:
            editIntervalInfoList(mPosition);
            IntervalInfo info = mInterList.get(mPosition);
            // Empty text means the maximum was cleared; the delete call gets the entry before its
            // values are set to null.
            if(info.getMaxHex() !=null && info.getMaxHex().equals("")){
	            	mDatabaseManager.deleteSeekBarInfo(info,mDeviceAddress);
	            	info.setMax(null);
	            	info.setMaxHex(null);
            } else {
                boolean isExist = mDatabaseManager.isExistsIntervalInfoRecord(mDeviceAddress, info);
                if (isExist) {
                    mDatabaseManager.updateSeekBarInfo(info, mDeviceAddress);
                } else {
                    mDatabaseManager.insertIntevalInfo(info, mDeviceAddress);
                }
            }
            finish();
            break;
        // Cancel, like back, closes without touching the entry or the database.
        case R.id.tv_pair:
            finish();
            break;
        default:
            break;
        }
    }

    private void editIntervalInfoList(int position) {
        IntervalInfo info = mInterList.get(mPosition);
        // The id is set to the list index; the only caller passes mPosition, so position and
        // mPosition are equal here.
        info.setId(position);
        info.setMaxHex(mEtMax.getText().toString());
        // Max receives the hex text converted to decimal through ParseInt.
        info.setMax(ParseInt(mEtMax.getText().toString()));
    }
}
