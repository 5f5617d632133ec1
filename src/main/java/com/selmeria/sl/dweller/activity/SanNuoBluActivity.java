/*
 * Lets a user find a blood-glucose meter over Bluetooth, read one value from it, and upload that
 * value as a report to a SOAP web service. The pair button starts discovery and a 180-second
 * countdown driven by a Runnable and mHandler. The discovery receiver matches a device by name and
 * sends CONNECT, which binds the GATT service and registers the GATT receiver. Service discovery
 * enables notifications on the characteristics, and the data broadcast fills the result screen.
 * Upload turns the reading into encrypted JSON, calls the service on a background thread and posts
 * UPLOAD_OK or UPLOAD_ERR back to mHandler. Three flags record what was bound or registered, and
 * onDestroy releases only what they mark.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.SanNuoBGMEntity;
import com.selmeria.sl.dweller.entity.WebServiceRequest;
import com.selmeria.sl.dweller.utils.DataUtils;
import com.selmeria.sl.dweller.utils.DesCoder;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Suppresses lint's API-level checks for the whole class, so the Bluetooth LE calls raise no
 * warnings.
 */
@SuppressLint("NewApi")
public class SanNuoBluActivity extends Activity {
	private SanNuoBluetoothLeService mBluetoothLeService;//获取数据
	private BluetoothAdapter mBluetoothAdapter;//配对
	/**
	 * Set by mConnectReceiver from the matched device; used by the CONNECT case, by
	 * onServiceConnected and by the reconnect after a GATT disconnect.
	 */
	private String mDeviceAddress;
	/**
	 * Shared by the search and the upload and replaced on each button click; every dismiss path
	 * checks it for null and isShowing first.
	 */
	private ProgressDialog progressDialog;
	private final String TAG = SanNuoBluActivity.class.getSimpleName();
	/**
	 * Compared with equals against device.getName(), so the match is exact and case-sensitive, and
	 * a device with a null name never matches.
	 */
	private String mDeviceName = "Sinocare";//设备名
	/**
	 * These codes and the two upload codes below are the what values that mHandler switches on.
	 */
	public final static int TIMING_PROCESS = 1; // 倒计时
	public final static int TIME_OVER = 2; // 倒计时到0
	public final static int CONNECT = 3; // 连接上设备
	private static final int UPLOAD_OK = 10000; // 上传小屋报告成功
	private static final int UPLOAD_ERR = 20000; // 上传小屋报告失败
	/**
	 * False from a pair click until TIME_OVER, so a second click cannot start another discovery or
	 * register mConnectReceiver twice.
	 */
	private boolean isCanClick = true;
	/**
	 * Seconds left in the search, decremented once per TIMING_PROCESS tick and reset to 180 on
	 * each pair click.
	 */
	private int time = 180; // 搜索配对时间
	private TextView tv_upload ;//上传
	private TextView tv_huoqu ;//获取
	private TextView tv_result ;//测量结果
	private TextView tv_upload_time ;//上传时间
	private ImageView iv_huoqu ;//获取
	private ImageView iv_upload ;//上传
	private ImageView iv_dian1 ;//点
	private ImageView iv_dian2 ;//点
	private ImageView iv_dian3 ;//点
	private ImageView iv_dian4 ;//点
	private ImageView iv_dian5 ;//点
	private ImageView iv_dian6 ;//点
	private LinearLayout ll_result ;//测量结果界面
	private LinearLayout ll_xueyaji ;//血压计界面
	private Button btnPair ;
	/**
	 * Shown when the countdown ends; later stages overwrite it, so the timeout names the last
	 * stage reached: no device found, device matched but not connected, or GATT connected but no
	 * data.
	 */
	private String toastStr = "未搜索到对应的蓝牙设备";
	private String reqTime;
	private String id_card;
	/**
	 * Last reading from showData; null until data arrives, and setRequestData sends whatever it
	 * holds.
	 */
	private String glucose;
	
	/**
	 * Re-posts itself before sending its message, so it ticks every second, and TIME_OVER's
	 * removeCallbacks cancels the tick already queued. Starting at 180, 180 ticks bring time to 0,
	 * and the next tick sends TIME_OVER.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mHandler.postDelayed(this, 1000);
			Message msg = new Message();
			if (time == 0) {
				msg.what = TIME_OVER;
			} else {
				msg.what = TIMING_PROCESS;
			}
			mHandler.sendMessage(msg);
		}
	};
	/**
	 * Created on the main thread, so the countdown, the connect step and the results posted by the
	 * upload thread all touch views on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIMING_PROCESS:
				time--;
				break;
			case TIME_OVER:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(SanNuoBluActivity.this, toastStr, Toast.LENGTH_LONG).show();
				isCanClick = true;
				mHandler.removeCallbacks(runnable);
				break;
			case CONNECT:
				// isConnectRegister acts as a one-shot latch: the first CONNECT unregisters the
				// discovery receiver and goes on to connect, and any later one stops here.
				if(isConnectRegister){
					unregisterReceiver(mConnectReceiver);
					isConnectRegister = false;
				} else {
					// a found or bond broadcast queued behind the one already handled
					break;
				}
				
				// 点击连接时，再初始化Service和Receiver
				Intent gattServiceIntent = new Intent(SanNuoBluActivity.this, SanNuoBluetoothLeService.class);
				// Binding is asynchronous; when mBluetoothLeService is still null below, the
				// connect happens in onServiceConnected instead.
				bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
				isServiceRegister = true;
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.setMessage("设备已连接,正在获取设备数据");					
				}
				// Registered before the connect request so the first GATT broadcasts are not
				// missed.
				registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
				isRegister = true;
				// Non-null only if the service was bound earlier, in which case the connect is
				// issued here directly.
				if (mBluetoothLeService != null) {
					final boolean result = mBluetoothLeService.connect(mDeviceAddress);
					Log.d(TAG, "Connect request result=" + result);
				}
				break;
			case UPLOAD_OK:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(SanNuoBluActivity.this, "已生成小屋报告!", Toast.LENGTH_LONG).show();
				// A successful upload closes the activity.
				finish();
				break;
			case UPLOAD_ERR:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(SanNuoBluActivity.this, "生成小屋报告失败,请稍后再试", Toast.LENGTH_LONG).show();
				// Reverts the upload indicators that the upload click set, so the page shows the
				// upload step as not done and the user can retry.
				tv_upload.setTextColor(Color.parseColor("#cccccc"));
				iv_dian4.setImageResource(R.drawable.pic_dian_4);
				iv_dian5.setImageResource(R.drawable.pic_dian_4);
				iv_dian6.setImageResource(R.drawable.pic_dian_4);
				iv_upload.setImageResource(R.drawable.icon_upload_uncheck);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sannuo_blu);
		
		// With no logged-in user, sends the finish broadcast, opens the login screen and returns
		// before any view is looked up.
		if(Config.phUsers==null){
			ToastUtil.show(SanNuoBluActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(SanNuoBluActivity.this, LoginActivity.class));
			finish();
			return;
		}
		
		// 获取蓝牙适配器
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// The adapter is used by onResume, the pair click and onDestroy.
		mBluetoothAdapter = bluetoothManager.getAdapter();
		
		id_card = getIntent().getStringExtra("id_card");
		
		ViewUtil.initView(SanNuoBluActivity.this, "三诺血糖测试仪");
		btnPair = (Button) findViewById(R.id.tv_pair);
		btnPair.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isCanClick){
					// Each attempt gets the full 180 seconds again.
					time = 180;
					progressDialog = ViewUtil.createLoadingDialog(SanNuoBluActivity.this, "搜索蓝牙配对中...");
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setCancelable(true);
					mHandler.postDelayed(runnable, 1000);
					// isConnectRegister is not set here; it is set only when the receiver gets its
					// first broadcast.
					registerReceiver(mConnectReceiver, makeConnectIntentFilter());
					isCanClick = false;
					// Results arrive as ACTION_FOUND broadcasts to mConnectReceiver.
					mBluetoothAdapter.startDiscovery();
				}
			}
		});
		
		Button btnUpload = (Button) findViewById(R.id.btn_upload);
		btnUpload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The upload click sets the upload step's indicators to in progress and sends the
				// current glucose value.
				progressDialog = ViewUtil.createLoadingDialog(SanNuoBluActivity.this, "正在生成小屋报告单");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
				tv_upload.setTextColor(Color.parseColor("#39d165"));
				iv_dian4.setImageResource(R.drawable.pic_dian_1);
				iv_dian5.setImageResource(R.drawable.pic_dian_2);
				iv_dian6.setImageResource(R.drawable.pic_dian_3);
				iv_upload.setImageResource(R.drawable.icon_upload_checked);
				// No check on glucose here; the request is built from whatever value it holds.
				setRequestData();
			}
		});
		
		ll_result = (LinearLayout) findViewById(R.id.ll_result);
		ll_xueyaji = (LinearLayout) findViewById(R.id.ll_xueyaji);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_huoqu = (TextView) findViewById(R.id.tv_huoqu);
		tv_upload = (TextView) findViewById(R.id.tv_upload);
		tv_upload_time = (TextView) findViewById(R.id.tv_upload_time);
		iv_dian1 = (ImageView) findViewById(R.id.iv_dian1);
		iv_dian2 = (ImageView) findViewById(R.id.iv_dian2);
		iv_dian3 = (ImageView) findViewById(R.id.iv_dian3);
		iv_dian4 = (ImageView) findViewById(R.id.iv_dian4);
		iv_dian5 = (ImageView) findViewById(R.id.iv_dian5);
		iv_dian6 = (ImageView) findViewById(R.id.iv_dian6);
		iv_huoqu = (ImageView) findViewById(R.id.iv_huoqu);
		iv_upload = (ImageView) findViewById(R.id.iv_upload);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 如果本地蓝牙没有开启，则开启
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 打开发现模式
            enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0);
            startActivity(enableBtIntent);
		}
	}
	
	/**
	 * Listens for six adapter and device actions, but mConnectReceiver acts only on ACTION_FOUND
	 * and ACTION_BOND_STATE_CHANGED.
	 */
	private static IntentFilter makeConnectIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);// 发现设备
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);// 搜索开始时
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);// 搜索结束时
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);// 配对状态发生改变时发送
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);// 扫描模式改变时发送，开启或关闭
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 蓝牙状态改变时发送
        return intentFilter;
    }
	
	// 搜索附近蓝牙名称为mDeviceName的仪器
	private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Marks the receiver as registered when any broadcast arrives; the CONNECT case relies
			// on this flag to unregister it once.
			isConnectRegister = true;
			String action = intent.getAction();
			System.out.println(action);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {// 找到设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);// 获取蓝牙设备
                // A name match blocks further clicks, records the address and asks mHandler to
                // connect; the bond-state branch does the same, and duplicates are dropped in the
                // CONNECT case.
                if(mDeviceName.equals(device.getName())){
                	toastStr = "连接血糖仪设备失败,请稍后再试";
                	isCanClick = false;
                	mDeviceAddress = device.getAddress();
                	System.out.println("mDeviceAddress="+mDeviceAddress);
                	mHandler.sendEmptyMessage(CONNECT);
                }
            }else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)){ // 配对发生变化
            	BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);// 获取蓝牙设备
            	if(mDeviceName.equals(device.getName())){
                	toastStr = "连接血糖仪设备失败,请稍后再试";
                	isCanClick = false;
                	mDeviceAddress = device.getAddress();
                	mHandler.sendEmptyMessage(CONNECT);
                }
            }
		}
	};
	
	/**
	 * Each flag marks a binding or registration that onDestroy must undo.
	 */
	private boolean isServiceRegister = false;
	private boolean isConnectRegister = false;
	private boolean isRegister = false;
	
	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			
			// The cast to LocalBinder works because the service runs in this process and returns
			// its local binder.
			mBluetoothLeService = ((SanNuoBluetoothLeService.LocalBinder) service).getService();
			
			// If the service cannot initialize Bluetooth, the activity finishes.
			if (!mBluetoothLeService.initialize()) {
				Log.e(TAG, "Unable to initialize Bluetooth");
				finish();
			}
			// The connect path taken when the CONNECT case found no bound service.
			mBluetoothLeService.connect(mDeviceAddress);
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBluetoothLeService = null;
		}
	};
	
	/**
	 * Characteristics grouped by service, rebuilt on each service discovery.
	 */
	private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics =
            new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
	
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			isRegister = true;
			final String action = intent.getAction();
			if ("com.example.bluetooth.ACTION_GATT_CONNECTED".equals(action)) {
				Log.i(TAG, "进来-ACTION_GATT_CONNECTED");
				// From here on a timeout means the device connected but sent no reading.
				toastStr = "获取设备数据失败,请重试";
			} else if ("com.example.bluetooth.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				Log.i(TAG, "进来-ACTION_GATT_DISCONNECTED");
				try {
					// Pauses 200 ms on the receiving thread, then reconnects to the same address.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mBluetoothLeService.connect(mDeviceAddress);
			} else if ("com.example.bluetooth.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				Log.i(TAG, "进来-ACTION_GATT_SERVICES_DISCOVERED");
				try {
					// Service discovery triggers enabling notifications, which is how readings
					// later arrive as ACTION_DATA_AVAILABLE.
					displayGattServices(mBluetoothLeService
							.getSupportedGattServices());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else if ("com.example.bluetooth.ACTION_DATA_AVAILABLE"
					.equals(action)) {
				Log.i(TAG, "进来-ACTION_DATA_AVAILABLE");
				// The reading comes as a string extra; showData ignores null.
				showData(intent
						.getStringExtra("com.example.bluetooth.EXTRA_DATA"));
			}
		}
	};
	
	/**
	 * These action strings must equal the ones the GATT service broadcasts, or mGattUpdateReceiver
	 * never fires.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.bluetooth.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}
	
	/**
	 * 显示血糖值的界面
	 * @param data
	 */

	private void showData(String data) {
		// A null reading changes nothing. Otherwise the countdown stops, the meter panel is
		// swapped for the result panel, and the fetch step is marked done; for example "5.6" is
		// shown as "5.6 mmol/L".
		if(data!=null){
			glucose = data;
			mHandler.removeCallbacks(runnable);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Display format with dashes; setRequestData overwrites reqTime with the slash format
			// before upload.
			reqTime = DataUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
			ll_xueyaji.setVisibility(View.GONE);
			ll_result.setVisibility(View.VISIBLE);
			tv_upload_time.setText("上传时间:"+reqTime);
			tv_result.setText(data+" mmol/L");
			tv_huoqu.setTextColor(Color.parseColor("#39d165"));
			iv_dian1.setImageResource(R.drawable.pic_dian_1);
			iv_dian2.setImageResource(R.drawable.pic_dian_2);
			iv_dian3.setImageResource(R.drawable.pic_dian_3);
			iv_huoqu.setImageResource(R.drawable.icon_huoqu_checked);
		}
	}

	private final static String LIST_NAME = "NAME";
	private final static String LIST_UUID = "UUID";
	
	/**
	 * Visits every characteristic of every service, recording its name and UUID and enabling
	 * notifications, with a 200 ms pause after each; three services with four characteristics each
	 * take about 2.4 seconds.
	 */
	private void displayGattServices(List<BluetoothGattService> gattServices) throws InterruptedException {
		if (gattServices == null)
			return;
		String uuid = null;
		String unknownServiceString = "Unknown service";
		String unknownCharaString = "Unknown characteristic";
		ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();
		ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData = new ArrayList<ArrayList<HashMap<String, String>>>();
		mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
		for (BluetoothGattService gattService : gattServices) {

			HashMap<String, String> currentServiceData = new HashMap<String, String>();
			uuid = gattService.getUuid().toString();

			// lookup falls back to the given unknown string when the UUID has no known name.
			currentServiceData.put(LIST_NAME, SanNuoSampleGattAttributes.lookup(uuid, unknownServiceString));
			currentServiceData.put(LIST_UUID, uuid);
			gattServiceData.add(currentServiceData);
			System.out.println("UUID:" + uuid);
			
			ArrayList<HashMap<String, String>> gattCharacteristicGroupData = new ArrayList<HashMap<String, String>>();
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService
					.getCharacteristics();
			ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<BluetoothGattCharacteristic>();
			
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				charas.add(gattCharacteristic);
				HashMap<String, String> currentCharaData = new HashMap<String, String>();
				uuid = gattCharacteristic.getUuid().toString();
				currentCharaData.put(LIST_NAME, SanNuoSampleGattAttributes.lookup(uuid, unknownCharaString));
				currentCharaData.put(LIST_UUID, uuid);
				gattCharacteristicGroupData.add(currentCharaData);

				System.out.println("UUID_min:" + uuid);
				// Enabling notifications lets the meter push the reading; the sleep that follows
				// spaces out the requests.
				mBluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
				Thread.sleep(200);
			}
			mGattCharacteristics.add(charas);
			gattCharacteristicData.add(gattCharacteristicGroupData);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no tick reaches mHandler after destroy.
		mHandler.removeCallbacks(runnable);
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.cancelDiscovery();
		}
		
		// Each release is guarded by its flag, so onDestroy releases only what was bound or
		// registered.
		if(isServiceRegister){
			unbindService(mServiceConnection);
		}
		if(isConnectRegister){
			unregisterReceiver(mConnectReceiver);
		}
		if(isRegister){
			unregisterReceiver(mGattUpdateReceiver);
		}
		
		mBluetoothLeService = null;
	}
	 /**
	  * @param body:"[{
	  * "idtype":"证件类型
	  * "equipment":"设备类型,例如:血压计"
	  * "idnumber":"证件号码"
	  * "testdate":"检测时间"
	  * "data":报告数据
	  * "housecode":"小屋编号,如: 268023"}]" 
	  */
	protected void setRequestData() {
		// Slash-separated timestamp used as the report's testdate.
		reqTime = DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss");
		SanNuoBGMEntity data = new SanNuoBGMEntity();
		data.setGlucose(glucose);
		data.setResult("");
		WebServiceRequest request = new WebServiceRequest();
		request.setData(data);
		request.setEquipment("bloodsugar");
		// Housecode and id type are fixed values; idnumber comes from the logged-in account.
		request.setHousecode("900055");
		request.setIdtype("3");
		request.setIdnumber(Config.phUsers.getUser_Account());
		request.setTestdate(reqTime);
		
		Gson gson = new Gson();
		String json = gson.toJson(request);
		// Wrapped in brackets because the service expects an array of report records, here with
		// one element.
		json = "[" + json + "]";
		uploadData(json);
	}

	/**
	 * Runs the SOAP call on a new thread, and every outcome, success or any failure below, posts
	 * exactly one message to mHandler.
	 */
	private void uploadData(final String json) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				// The same URL serves as the SOAP namespace and as the transport endpoint.
				SoapObject request = new SoapObject(Config.upload_webService_Url, "uploadTestData");
				System.out.println(json);
				// The JSON goes in encrypted form through DesCoder, with the app id as a second
				// property.
				request.addProperty("request", DesCoder.desCrypto(json, "YOUR_DES_KEY"));
				System.out.println(DesCoder.desCrypto(json, "YOUR_DES_KEY"));
				request.addProperty("appid", "YOUR_APP_ID");
				System.out.println(request.toString());
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
				envelope.setOutputSoapObject(request);
				HttpTransportSE se = new HttpTransportSE(Config.upload_webService_Url);
				try {
					// Called with a null SOAP action; the namespace and method name come from the
					// SoapObject in the envelope.
					se.call(null, envelope); // 这个envelope设计出这次链接的URL 地址，命名空间，和方法名
					// The first property of the response body holds the result as a JSON string.
					String result = ((SoapObject) envelope.bodyIn).getProperty(0).toString(); // 返回的响应--->json串
					System.out.println(result);
					Gson gson = new Gson();
					Result fromJson = gson.fromJson(result, Result.class);
					// Gson turns a JSON true into the string "true"; a missing success field gives
					// null, and the resulting NullPointerException is caught below and reported as
					// a failure.
					if (fromJson.getSuccess().equals("true")) {
						System.out.println("上传成功");
						mHandler.sendEmptyMessage(UPLOAD_OK);
					} else {
						System.out.println("上传失败");
						mHandler.sendEmptyMessage(UPLOAD_ERR);
					}
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(UPLOAD_ERR);
				} catch (XmlPullParserException | RuntimeException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(UPLOAD_ERR);
				}
			}
		}.start();
	}
	
	/**
	 * Gson maps the service's JSON response onto this class; only success is read.
	 */
	class Result {
		/***
		 * { "success": true,"errorMsg": " "}
		 */
		private String success;
		private String errorMsg;
		
		public String getSuccess() {
			return success;
		}
		public void setSuccess(String success) {
			this.success = success;
		}
		public String getErrorMsg() {
			return errorMsg;
		}
		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}
	}
}
