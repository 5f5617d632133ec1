/*
 * Test screen for a Bluetooth LE link that sends the hex text typed in one field, once or
 * repeatedly on a Timer, and shows incoming data and signal strength. A BroadcastReceiver,
 * registered between onResume and onPause, appends each received packet as hex to dataString, adds
 * its byte count to allCount and asks handler to redraw. Sent bytes build up in times, which the
 * click handler and the Timer thread both update and mHandler shows on message 1000. The clear
 * button resets these counters, and onDestroy stops any running timer and zeroes times.
 */
package com.quavaria.bluetoothcommunication.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.sl.dweller.R;
import com.quavaria.bluetoothcommunication.util.GattAttributes;
import com.quavaria.bluetoothcommunication.util.MyTextWatcher;
import com.quavaria.bluetoothcommunication.util.encodeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AccessPortActivity extends Activity implements View.OnClickListener{
	private TextView reciveMsg ,TX,RX,timesStr,mTvRSSI;
	private EditText inputByte,inputMsg;
	private Button send,tasksend,sendcancel;
	private boolean mConnected = false;
	/**
	 * Hex text of what was received since the last clear or trim; the code counts two characters
	 * as one byte.
	 */
	private String dataString = "";
	/**
	 * Bytes sent, as counted by GattAttributes.getLength for each send attempt, whether or not it
	 * succeeded.
	 */
	private int times = 0;
	/**
	 * Received byte count; unlike dataString it is not emptied when the buffer is trimmed, only by
	 * the clear button.
	 */
	private int allCount = 0;
	
	/**
	 * True while the periodic timer runs; it blocks single sends and makes the next timer button
	 * click stop the timer.
	 */
	boolean isClick;
	int intputData;
	/**
	 * Lets the Timer thread update the sent-count label, since views may only be touched on the
	 * main thread; message 1000 is the only one it acts on.
	 */
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				timesStr.setText("发送bytes："+times);
				break;

			default:
				break;
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this screen is shown, so the display does not sleep during
		// long sends.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.aal_xuetang);
		
		reciveMsg=(TextView) findViewById(R.id.np__decrement);
		mTvRSSI=(TextView) findViewById(R.id.FILL);
		send=(Button) findViewById(R.id.ll_alipay);
		tasksend=(Button) findViewById(R.id.iv_alipay);
		sendcancel=(Button) findViewById(R.id.ll_wxpay);
		TX=(TextView) findViewById(R.id.et_reward_money);
		RX=(TextView) findViewById(R.id.np__increment);
		
		inputByte=(EditText) findViewById(R.id.tv_money);
		timesStr=(TextView) findViewById(R.id.et_expect);
		
		inputMsg=(EditText) findViewById(R.id.ll_limit);
		MyTextWatcher mtw = new MyTextWatcher(inputMsg, "0123456789ABCDEFabcdef",TX,"is_tx_t",this);
		inputMsg.addTextChangedListener(mtw);
		
		tasksend.setOnClickListener(this);
		send.setOnClickListener(this);
		sendcancel.setOnClickListener(this);
		findViewById(R.id.quit).setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registered in onResume and unregistered in onPause, so the receiver is registered once
		// while the screen is shown.
		registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
	}
	@Override
	protected void onPause() {
		Log.e("liujw", "#######################onPause");
		unregisterReceiver(mGattUpdateReceiver);
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Stops a running periodic send so the Timer thread does not keep sending after the screen
		// is gone.
		if (mSendTimer != null)
		{
			mSendTimer.cancel();
			mSendTimer = null;
			isClick = false;
			times=0;
			Message msg = new Message();
			msg.what = 1000;
			mHandler.sendMessage(msg);
		}
		Log.e("liujw", "#######################onPause");
		super.onDestroy();
	}
	/**
	 * These action names must match those used by the side that broadcasts, or the receiver sees
	 * nothing.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_RSSI");
		return intentFilter;
	}

	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				mConnected = true;

			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				mConnected = false;
				

			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
				
			} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				
				// keep the receive buffer bounded
				if(dataString.length()>300){
					dataString = "";
				}
				
				byte[] byteReceiver = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");
				if(byteReceiver != null){
					String hex = encodeUtil.decodeMessage(byteReceiver);
					// Two hex characters count as one byte, so "0A1B" adds 2 to allCount.
					int iCount = hex.length()/2;
					dataString = dataString + hex;
					allCount = allCount + iCount;
					
					handler.sendEmptyMessage(0);
					Log.e("liujw", "#####################allCount : "+allCount);
				}				
			}
			else if ("com.example.bluetooth.le.ACTION_GATT_RSSI".equals(action)) {
				// Falls back to 0 when the broadcast carries no integer under this key.
				int rssi = intent.getIntExtra("com.example.bluetooth.le.EXTRA_DATA", 0);
				mTvRSSI.setText(String.valueOf(rssi));
			}
		}
	};
	
	Handler handler = new Handler() {
		// Any message redraws both labels from the current dataString and allCount; the message
		// itself is not read.
		public void handleMessage(Message msg) {
			reciveMsg.setText(""+dataString);
			RX.setText(getString(2131165223)+allCount+".0bytes");
		}
	};
	
	Timer mSendTimer = null;
	private int byteCount=0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quit:
			this.finish();
			break;
		case R.id.ll_alipay: {
			if(!isClick){
				String message=""+inputMsg.getText().toString();
				// Counted before sending and whatever sendMessage returns.
				times += GattAttributes.getLength(message.length());
				GattAttributes.sendMessage(message);
				Message msg = new Message();
				msg.what = 1000;
				mHandler.sendMessage(msg);
			}else{
				Toast.makeText(this, "数据已经在发送！", Toast.LENGTH_LONG).show(); 
			}
			break;
		}
		case R.id.iv_alipay:{
			if(!isClick){
				// Period in milliseconds between sends.
				String inputStr=inputByte.getText().toString();
				int data=0;
				if(inputStr!=null&&!inputStr.equals("")){
					// Non-numeric input such as "12a", or a number too large for an int, is left at 0
					// and so ignored like any period out of range.
					try {
						data=Integer.parseInt(inputStr);
					} catch (NumberFormatException e) {
						data=0;
					}
				}
				if(inputStr==null||inputStr.equals("")){
					Toast.makeText(this, "please input the data for ms!", Toast.LENGTH_LONG).show();
				}else{
					// Only periods from 1 to 5000 ms start the timer; "0", "6000" or unparseable
					// text silently do nothing.
					if(data<=0||data>5000){
						
					}else{
						((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						isClick=true;
						tasksend.setText("定时发送开");
						inputByte.setEnabled(false);
						inputByte.setTextColor(Color.GRAY);
						intputData=data;
						// Delay 0 sends the first packet at once, then once per period, e.g. 100
						// means every 100 ms; the task runs on the Timer's own thread.
						mSendTimer = new Timer();
						mSendTimer.schedule(
								new TimerTask() {
									public void run() {
										String message=""+inputMsg.getText().toString();
										
										// byteCount grows only on a successful send, while times
										// below grows on every attempt.
										boolean flag=GattAttributes.sendMessage(message);
										
										Message msg = new Message();
										msg.what = 1000;
										
										if(flag){
											byteCount++;
										}
										
										Log.e("liujw", "###############cout :    "+byteCount);
										
										times += GattAttributes.getLength(message.length());
										mHandler.sendMessage(msg);
									}
								}, 0, intputData);
					}
				}
			}else{
				// A second click while running stops the timer and unlocks the period field.
				if (mSendTimer != null)
				{
					mSendTimer.cancel();
					mSendTimer = null;
					isClick = false;
					tasksend.setText("定时发送关");
					inputByte.setEnabled(true);
					inputByte.setTextColor(Color.BLACK);
				}
			}
			break;
		}
		case R.id.ll_wxpay:{
			dataString = "";		
			reciveMsg.setText("");
			times = 0;
			allCount = 0;
			Message msg = new Message();
			msg.what = 1000;
			mHandler.sendMessage(msg);
			// dataString was just emptied, so this always shows 0.
			RX.setText(getString(2131165223)+dataString.length()/2+".0bytes");
			break;
		}
		default:
			break;
		}
	}

}
