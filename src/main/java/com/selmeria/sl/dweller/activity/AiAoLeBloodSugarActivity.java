/*
 * Pairs with one blood-glucose or blood-pressure Bluetooth LE meter, reads its latest measurement
 * and uploads it to a SOAP web service; the meter type is chosen by the device name passed in the
 * launching intent. A pair button starts Bluetooth discovery and a 180-second countdown driven by
 * runnable and mHandler. mConnectReceiver matches the device by name and posts CONNECT, which
 * binds BluetoothLeService and switches to mGattUpdateReceiver. That receiver parses notify
 * payloads by their length into entity lists, answers with frames built by getReqMessage, and
 * calls showData once a reading is complete or the link drops. The upload buttons then serialize
 * the first stored reading, and uploadData posts it from a background thread, reporting back
 * through mHandler.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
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
import com.selmeria.sl.dweller.entity.AiAoLeBGMEntity;
import com.selmeria.sl.dweller.entity.AiAoLeBPMEntity;
import com.selmeria.sl.dweller.entity.WebServiceRequest;
import com.selmeria.sl.dweller.utils.DataUtils;
import com.selmeria.sl.dweller.utils.DesCoder;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.quavaria.bluetoothcommunication.util.encodeUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class AiAoLeBloodSugarActivity extends Activity {
	private final String TAG = "AiAoLeBluetooth";
	private BluetoothLeService mBluetoothLeService;
	private String mDeviceAddress;
	private Button tv_pair;// 搜索并配对血糖仪或血压计
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;

	/**
	 * Stops a second search while one is running: cleared by a pair click and by a matching
	 * device, and set again only when the countdown sends TIME_OVER. Both pair buttons share it.
	 */
	private boolean isCanClick = true;
	/**
	 * Set only by the pressure path when its final 6-byte frame arrives, so a later GATT
	 * disconnect does not call showData a second time.
	 */
	private boolean isShowData;
	/**
	 * Seconds left in the pairing countdown. Each pair click resets it to 180, and each
	 * TIMING_PROCESS message lowers it by one.
	 */
	private int time = 180;
	/**
	 * Message shown when the countdown expires. It is overwritten as the flow advances (device
	 * matched, acknowledgements started, pressure record received), so the toast reflects the last
	 * stage reached.
	 */
	private String toastStr = "未搜索到对应的蓝牙设备";// 配对蓝牙结果

	private ProgressDialog progressDialog;// 提示框
	private TextView tv_time, tv_huoqu, tv_upload, tv_huoqu_xt, tv_upload_xt;// 上传时间值
	// 血糖仪控件
	private LinearLayout ll_result;
	private LinearLayout ll_explain_xt;
	private TextView tv_result;// 血糖值
	// 血压计控件
	private LinearLayout ll_bpm_result;
	private LinearLayout ll_explain_xy;
	private TextView tv_bpm_time, tv_sys, tv_dia, tv_pulse;

	private String mDeviceName = "Bioland-BGM";// 血糖仪蓝牙名称
	private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
	/**
	 * Glucose readings parsed from 14-byte notify frames, in arrival order; showData and
	 * setRequestData use only element 0.
	 */
	private List<AiAoLeBGMEntity> biolandEntities = new ArrayList<AiAoLeBGMEntity>();
	/**
	 * Pressure readings parsed from 15-byte notify frames, in arrival order; only element 0 is
	 * displayed or uploaded.
	 */
	private List<AiAoLeBPMEntity> biolandBPMs = new ArrayList<AiAoLeBPMEntity>();// 血压
	private ImageView iv_dian1, iv_dian2, iv_dian3, iv_dian4, iv_dian5,
			iv_dian6, iv_huoqu, iv_upload;// 血压流程
	private ImageView iv_dian1_xt, iv_dian2_xt, iv_dian3_xt, iv_dian4_xt,
			iv_dian5_xt, iv_dian6_xt, iv_huoqu_xt, iv_upload_xt;// 血糖仪流程
	private Button tv_pair_xt;
	/**
	 * Worker that paces acknowledgement frames to the meter. It is created in the CONNECT case and
	 * started either there, when Connect is already true, or on the GATT_CONNECTED broadcast.
	 */
	private SendThread mThread;

	private boolean resStatus = true;
	/**
	 * Set when mGattUpdateReceiver is registered in CONNECT and again on every broadcast it
	 * receives; onDestroy unregisters that receiver only when this is true.
	 */
	private boolean isRegister = false;
	/**
	 * Set when CONNECT binds BluetoothLeService, so onDestroy unbinds only a service that was
	 * bound.
	 */
	private boolean isServiceRegister = false;
	/**
	 * Set inside mConnectReceiver on any delivered broadcast and cleared after CONNECT unregisters
	 * it; CONNECT and onDestroy check it before unregistering.
	 */
	private boolean isConnectRegister = false;
	/**
	 * Becomes true when onServiceConnected gets a successful connect call; CONNECT starts mThread
	 * directly only when it is already true.
	 */
	private boolean Connect = false;// 判断蓝牙是否连接

	/**
	 * What-codes for mHandler: 1 and 2 come from the countdown runnable, 3 from mConnectReceiver,
	 * and 10000 or 20000 from the upload thread.
	 */
	public static final int TIMING_PROCESS = 1;
	public static final int TIME_OVER = 2;
	public static final int CONNECT = 3;
	private static final int UPLOAD_OK = 10000;
	private static final int UPLOAD_ERR = 20000;
	/**
	 * Phone time when setRequestData runs, in yyyy/MM/dd HH:mm:ss; it is sent as testdate instead
	 * of the meter's own measurement time.
	 */
	private String reqTime;
	private String id_card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Without a logged-in user there is no account for the upload's idnumber. The screen
		// therefore broadcasts the "finish" action, opens the login screen and returns before any
		// Bluetooth setup.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this,LoginActivity.class));
			finish();
			return;
		}
		id_card = getIntent().getStringExtra("id_card");
		// This name decides every later branch. It is compared with scanned device names, and the
		// glucose-meter name selects the glucose views, parsing and upload type; any other name is
		// handled as a pressure meter.
		mDeviceName = getIntent().getStringExtra("mDeviceName");
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		// init Title
		LinearLayout ll_xuetangyi = (LinearLayout) findViewById(R.id.ll_xuetangyi);
		LinearLayout ll_xueyaji = (LinearLayout) findViewById(R.id.ll_xueyaji);
		ll_explain_xt = (LinearLayout) findViewById(R.id.ll_explain_xt);
		ll_explain_xy = (LinearLayout) findViewById(R.id.ll_explain_xy);
		if (mDeviceName.equals("Bioland-BGM")) {
			ViewUtil.initView(this, "爱奥乐血糖仪");
			ll_xuetangyi.setVisibility(View.VISIBLE);
			ll_xueyaji.setVisibility(View.GONE);
		} else {
			ViewUtil.initView(this, "爱奥乐电子血压计");
			ll_xuetangyi.setVisibility(View.GONE);
			ll_xueyaji.setVisibility(View.VISIBLE);
		}

		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AiAoLeBloodSugarActivity.this.finish();
			}
		});

		tv_pair_xt = (Button) findViewById(R.id.tv_pair_xt);// 搜索并配对血糖仪
		tv_pair = (Button) findViewById(R.id.tv_pair);// 搜索并配对血压计
		// Both pair buttons run the same sequence: reset the countdown, show a cancellable dialog,
		// start the one-second timer, listen for discovery and bond broadcasts, then start
		// discovery. The receiver is registered before startDiscovery so that early ACTION_FOUND
		// broadcasts are not missed.
		tv_pair_xt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isCanClick) {
					time = 180;
					progressDialog = ViewUtil.createLoadingDialog(
							v.getContext(), "搜索蓝牙配对中...");
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setCancelable(true);
					mHandler.postDelayed(runnable, 1000);
					registerReceiver(mConnectReceiver,
							makeConnectIntentFilter());

					isCanClick = false;
					mBluetoothAdapter.startDiscovery();
				}
			}
		});
		Button btn_upload = (Button) findViewById(R.id.btn_upload);
		// Marks the upload step as active in the pressure progress row before sending; UPLOAD_ERR
		// turns these views grey again if the request fails.
		btn_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog = ViewUtil.createLoadingDialog(
						v.getContext(), "正在生成小屋报告单");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
				tv_upload.setTextColor(Color.parseColor("#39d165"));
				iv_dian4.setImageResource(R.drawable.pic_dian_1);
				iv_dian5.setImageResource(R.drawable.pic_dian_2);
				iv_dian6.setImageResource(R.drawable.pic_dian_3);
				iv_upload.setImageResource(R.drawable.icon_upload_checked);
				setRequestData();
			}
		});
		Button btn_upload_xt = (Button) findViewById(R.id.btn_upload_xt);
		// Same as the pressure upload button, but it lights the glucose progress row;
		// setRequestData still picks the payload by mDeviceName, not by which button was pressed.
		btn_upload_xt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog = ViewUtil.createLoadingDialog(
						v.getContext(), "正在生成小屋报告单");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
				tv_upload_xt.setTextColor(Color.parseColor("#39d165"));
				iv_dian4_xt.setImageResource(R.drawable.pic_dian_1);
				iv_dian5_xt.setImageResource(R.drawable.pic_dian_2);
				iv_dian6_xt.setImageResource(R.drawable.pic_dian_3);
				iv_upload_xt.setImageResource(R.drawable.icon_upload_checked);
				setRequestData();
			}
		});
		// Same search sequence as the glucose pair button; because the two buttons share
		// isCanClick, neither can start a search while the other's is running.
		tv_pair.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isCanClick) {
					time = 180;
					progressDialog = ViewUtil.createLoadingDialog(
							v.getContext(), "搜索蓝牙配对中...");
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setCancelable(true);
					mHandler.postDelayed(runnable, 1000);
					registerReceiver(mConnectReceiver,
							makeConnectIntentFilter());

					isCanClick = false;
					mBluetoothAdapter.startDiscovery();
				}
			}
		});

		ll_result = (LinearLayout) findViewById(R.id.ll_result);
		tv_time = (TextView) findViewById(R.id.tv_time);
		// 血糖仪
		tv_result = (TextView) findViewById(R.id.tv_result);
		// 血压计
		ll_bpm_result = (LinearLayout) findViewById(R.id.ll_bpm_result);
		tv_bpm_time = (TextView) findViewById(R.id.tv_bpm_time);
		tv_sys = (TextView) findViewById(R.id.tv_sys);
		tv_dia = (TextView) findViewById(R.id.tv_dia);
		tv_pulse = (TextView) findViewById(R.id.tv_pulse);
		// 血压计流程
		tv_huoqu = (TextView) findViewById(R.id.tv_huoqu);
		tv_upload = (TextView) findViewById(R.id.tv_upload);
		iv_dian1 = (ImageView) findViewById(R.id.iv_dian1);
		iv_dian2 = (ImageView) findViewById(R.id.iv_dian2);
		iv_dian3 = (ImageView) findViewById(R.id.iv_dian3);
		iv_dian4 = (ImageView) findViewById(R.id.iv_dian4);
		iv_dian5 = (ImageView) findViewById(R.id.iv_dian5);
		iv_dian6 = (ImageView) findViewById(R.id.iv_dian6);
		iv_huoqu = (ImageView) findViewById(R.id.iv_huoqu);
		iv_upload = (ImageView) findViewById(R.id.iv_upload);
		// 血糖仪流程
		tv_huoqu_xt = (TextView) findViewById(R.id.tv_huoqu_xt);
		tv_upload_xt = (TextView) findViewById(R.id.tv_upload_xt);
		iv_dian1_xt = (ImageView) findViewById(R.id.iv_dian1_xt);
		iv_dian2_xt = (ImageView) findViewById(R.id.iv_dian2_xt);
		iv_dian3_xt = (ImageView) findViewById(R.id.iv_dian3_xt);
		iv_dian4_xt = (ImageView) findViewById(R.id.iv_dian4_xt);
		iv_dian5_xt = (ImageView) findViewById(R.id.iv_dian5_xt);
		iv_dian6_xt = (ImageView) findViewById(R.id.iv_dian6_xt);
		iv_huoqu_xt = (ImageView) findViewById(R.id.iv_huoqu_xt);
		iv_upload_xt = (ImageView) findViewById(R.id.iv_upload_xt);

	}

	/**
	 * Builds the upload body from the first stored reading. This is a WebServiceRequest holding
	 * the entity as data, an equipment type chosen by device name, the logged-in account as
	 * idnumber and reqTime as testdate. The Gson output is wrapped in square brackets so the
	 * service receives a one-element JSON array. At least one reading must be in the matching
	 * list, since get(0) is called directly.
	 */
	protected void setRequestData() {
		reqTime = DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss");
		if(mDeviceName.equals("Bioland-BGM")){
			AiAoLeBGMEntity bgmEntity = biolandEntities
			.get(0);
			AiAoLeBGMEntity reqEntity = new AiAoLeBGMEntity();
			reqEntity.setGlucose(bgmEntity.getGlucose());// 血糖值
			// The result field is sent empty; only the glucose value is taken from the stored
			// reading.
			reqEntity.setResult("");
			WebServiceRequest request = new WebServiceRequest();
			request.setData(reqEntity);
			request.setEquipment("bloodsugar");
			request.setHousecode("900055");
			request.setIdtype("3");
			request.setIdnumber(Config.phUsers.getUser_Account());
			request.setTestdate(reqTime);
			Gson gson = new Gson();
			String json = gson.toJson(request);
			json = "[" + json + "]";
			uploadData(json);
		}else {
			AiAoLeBPMEntity bpmEntity = biolandBPMs.get(0);
			// Only getDbp, getSbp and getPulse are passed, in that argument order, so the meter
			// time stored by getTimeByNotify is not part of the upload.
			AiAoLeBPMEntity reqEntity = new AiAoLeBPMEntity(bpmEntity.getDbp(),
					bpmEntity.getSbp(), bpmEntity.getPulse());
			reqEntity.setResult("");
			WebServiceRequest request = new WebServiceRequest();
			request.setData(reqEntity);
			request.setEquipment("bloodpressure");
			request.setHousecode("900055");
			request.setIdtype("3");
			request.setIdnumber(Config.phUsers.getUser_Account());
			request.setTestdate(reqTime);
			Gson gson = new Gson();
			String json = gson.toJson(request);
			json = "[" + json + "]";
			
			uploadData(json);
		}
		
	}
	
	/**
	 * Shape of the service's JSON reply, filled by Gson from the field names. success is a string,
	 * so uploadData compares it with "true" rather than reading a boolean.
	 */
	class Result {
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
	/**
	 * Runs the SOAP call on a new thread so that network access stays off the UI thread. The JSON
	 * is encrypted with DesCoder.desCrypto and sent as the request property alongside appid, in a
	 * SOAP 1.0 envelope. The first property of the response body is parsed as Result. A "true"
	 * flag sends UPLOAD_OK. Any other flag sends one UPLOAD_ERR, as does any IOException,
	 * XmlPullParserException or RuntimeException, including those from a null or malformed reply.
	 */
	private void uploadData(final String json) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				SoapObject s = new SoapObject(Config.upload_webService_Url,
						"uploadTestData");
				System.out.println(json);
				s.addProperty("request", DesCoder.desCrypto(
						json, "CHANGEME"));
				System.out.println(DesCoder.desCrypto(json, "CHANGEME"));
				s.addProperty("appid", "YOUR_APP_ID");
				System.out.println(s.toString());
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER10);
				envelope.setOutputSoapObject(s);
				// HttpTransportSE: Android 访问WebService的核心对象
				HttpTransportSE transport = new HttpTransportSE(
						Config.upload_webService_Url);

				try {
					// 调用WebService
					transport.call(null, envelope);

					SoapObject object = (SoapObject) envelope.bodyIn;
					String response = object.getProperty(0).toString();
					System.out.println(response);
					Gson gson = new Gson();
					Result result = gson.fromJson(response,
							Result.class);
					if (result.getSuccess().equals("true")) {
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
	 * Shows the first stored reading and marks the fetch step done in the matching progress row.
	 * The local time is the phone's current time and hides the countdown field of the same name.
	 * With no reading, the glucose path shows the help panel and a toast, while the pressure path
	 * shows a toast and returns. It is called from the GATT disconnect broadcast, the final 6-byte
	 * pressure frame and message 200.
	 */
	protected void showData() {
		// 测量时间
		String time = DataUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		if (mDeviceName.equals("Bioland-BGM")) {
			if (biolandEntities != null)
			{
				if (biolandEntities.size() > 0) {

					ll_explain_xt.setVisibility(View.GONE);
					ll_result.setVisibility(View.VISIBLE);
					AiAoLeBGMEntity entity = biolandEntities.get(0);

					tv_time.setText("上传时间:" + time);
					tv_result.setText(entity.getGlucose() + " mmol/L");
					//获取完成
					tv_huoqu_xt.setTextColor(Color.parseColor("#39d165"));
					iv_dian1_xt.setImageResource(R.drawable.pic_dian_1);
					iv_dian2_xt.setImageResource(R.drawable.pic_dian_2);
					iv_dian3_xt.setImageResource(R.drawable.pic_dian_3);
					iv_huoqu_xt.setImageResource(R.drawable.icon_huoqu_checked);
					
				} else {
					ll_explain_xt.setVisibility(View.VISIBLE);
					ll_result.setVisibility(View.GONE);

					Toast.makeText(AiAoLeBloodSugarActivity.this,
							"未获取到蓝牙血糖数据", Toast.LENGTH_LONG).show();
				}

			}
		} else {
			if (biolandBPMs.size() == 0) {
				Toast.makeText(AiAoLeBloodSugarActivity.this, "未获取到蓝牙血压数据",
						Toast.LENGTH_LONG).show();
				return;
			}

			AiAoLeBPMEntity bpmEntity = biolandBPMs.get(0);
			ll_explain_xy.setVisibility(View.GONE);
			ll_bpm_result.setVisibility(View.VISIBLE);
			tv_bpm_time.setText("上传时间:" + time);
			tv_dia.setText(bpmEntity.getDbp() + " mmHg");
			tv_sys.setText(bpmEntity.getSbp() + " mmHg");
			tv_pulse.setText(bpmEntity.getPulse() + " /分");
			tv_huoqu.setTextColor(Color.parseColor("#39d165"));
			iv_dian1.setImageResource(R.drawable.pic_dian_1);
			iv_dian2.setImageResource(R.drawable.pic_dian_2);
			iv_dian3.setImageResource(R.drawable.pic_dian_3);
			iv_huoqu.setImageResource(R.drawable.icon_huoqu_checked);
		}
	}

	/*
	 * 后台连接：
	 * 1.通过发现周围设备，找到设备对应的蓝牙地址 2.注册广播接收器，通过发现以及绑定状态的广播连接蓝牙
	 * 3.蓝牙连接后，通过notify响应取到测量数据
	 */

	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		// Runs asynchronously after bindService in the CONNECT case, so the connect call and the
		// mBluetoothGatt handle used by sendMessage only exist from this point on. A successful
		// connect sets Connect; a failed one clears resStatus.
		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
					.getService();

			if (!mBluetoothLeService.initialize()) {
				Log.e(TAG, "Unable to initialize Bluetooth");
				finish();
			}

			// 连接
			if (mBluetoothLeService.connect(mDeviceAddress)) {
				System.out.println("已连接");
				Connect = true;
				mBluetoothGatt = mBluetoothLeService.getGatt();
			} else {
				System.out.println("未连接");
				resStatus = false;
			}

		}

		// The framework calls this when the service's process is lost, not on unbindService; the
		// CONNECT case checks for null before calling connect.
		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBluetoothLeService = null;
		}
	};
	/**
	 * Active while a search runs, it looks for a device whose name equals mDeviceName, arriving
	 * either as a discovery result or as a bond-state change. On a match it stores the address,
	 * sets toastStr for the connect stage, keeps the buttons locked and posts CONNECT.
	 */
	private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Set on every delivered action, including discovery-started and adapter-state
			// broadcasts that this receiver otherwise ignores.
			isConnectRegister = true;

			final String action = intent.getAction();

			System.out.println(action);

			if (BluetoothDevice.ACTION_FOUND.equals(action)) {

				// 再次扫描到设备 去连接设备
				BluetoothDevice device = intent
						.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);

				// An unnamed device reports a null name, and equals then simply returns false, so
				// such devices are skipped.
				if (mDeviceName.equals(device.getName())) {

					if(mDeviceName.equals("Bioland-BGM")){
						toastStr = "连接血糖仪设备失败,请稍后再试";
					}else {
						toastStr = "连接血压计设备失败,请稍后再试";
					}
					
					isCanClick = false;

					mDeviceAddress = device.getAddress();

					System.out.println("连接蓝牙:" + device.getName());

					mHandler.sendEmptyMessage(CONNECT);
				}

			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {// 通过绑定成功的广播连接
				BluetoothDevice device = intent
						.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);

				if (mDeviceName.equals(device.getName())) {

					toastStr = mDeviceName.equals("Bioland-BGM") ? "连接血糖仪设备失败,请稍后再试" : "连接血压计设备失败,请稍后再试";
					isCanClick = false;

					mDeviceAddress = device.getAddress();

					mHandler.sendEmptyMessage(CONNECT);
				}
			}
		}
	};

	/**
	 * Sends the acknowledgement frame a fixed number of times with pauses. For glucose it waits 2
	 * s, then sends three frames 1 s apart; for pressure it sends two frames 1 s apart. The sleeps
	 * keep the frames spaced without blocking the UI thread, and an interrupt ends the sequence
	 * early.
	 */
	private class SendThread extends Thread {
		@Override
		public void run() {
			try {
				if (mDeviceName.equals("Bioland-BGM")) {
					toastStr = "获取数据异常,请稍后再试";
					Thread.sleep(2000);
					sendMessage();
					Thread.sleep(1000);
					sendMessage();
					Thread.sleep(1000);
					sendMessage();
				} else {
					toastStr = "获取数据异常,请稍后再试";
					sendMessage();
					Thread.sleep(1000);
					sendMessage();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// 广播接收器，更新信息
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			isRegister = true;

			final String action = intent.getAction();

			System.out.println(action);

			if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				System.out.println("进来--ACTION_GATT_CONNECTED");
				if (!mThread.isAlive()) {
					// a fresh thread each time, since one that has run cannot be started again
					mThread = new SendThread();
					mThread.start();
				}

			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
					.equals(action)) {

				System.out.println("断开连接");

				// Glucose readings reach the screen only through this branch, because only the
				// pressure path sets isShowData; the pressure flow skips it once its final frame
				// has been handled.
				if (!isShowData) {

					resStatus = false;

					if (progressDialog != null && progressDialog.isShowing()) {

						progressDialog.dismiss();

					}

					mHandler.removeCallbacks(runnable);

					showData();

				}

			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				System.out.println("进来----ACTION_GATT_SERVICES_DISCOVERED");
			} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				System.out.println("获取到数据");
				DecimalFormat df = new DecimalFormat(".0");// 格式化保留一位小数
				byte[] notifyMessages = intent
						.getByteArrayExtra("com.example.bluetooth.le.EXTRA_NOTIFY_DATA");
				if (notifyMessages != null) {
					if (mDeviceName.equals("Bioland-BGM")) {

						resStatus = true;

						// Only 14-byte frames carry a glucose record, and other lengths are
						// ignored. The dialog switches to the fetching message only while the list
						// is still empty, that is, on the first record.
						if (notifyMessages.length == 14) { // 取数据的应答码

							if (biolandEntities.size() == 0) {
								if (progressDialog != null
										&& progressDialog.isShowing()) {

									progressDialog
											.setMessage("正在获取蓝牙设备数据,请稍候...");

								}
							}

							AiAoLeBGMEntity biolandEntity = new AiAoLeBGMEntity();

							System.out.println("notify[9]="
									+ notifyMessages[9]);
							System.out.println("notify[9] & 0xFF="
									+ (notifyMessages[9] & 0xFF));

							System.out.println("notify[10]="
									+ notifyMessages[10]);
							System.out.println("notify[10] & 0xFF="
									+ (notifyMessages[10] & 0xFF));

							float value;

							// Bytes 9 and 10 form a little-endian unsigned 16-bit value that is
							// divided by 18; for example 0x6C and 0x00 give 108 / 18 = 6.0,
							// formatted as "6.0".
							value = ((((notifyMessages[9] & 0xff) + (notifyMessages[10] & 0xff) * 256)) / 18f);

							System.out.println("血糖值=" + value);
							// DecimalFormat(".0") drops the leading zero below 1, so 9 / 18 = 0.5
							// prints as ".5" and becomes "0.5" here.
							if (value < 1) {
								biolandEntity
										.setGlucose("0" + df.format(value));// 血糖值
							} else {
								biolandEntity.setGlucose(df.format(value));// 血糖值
							}

							String time = getTimeByNotify(notifyMessages);

							biolandEntity.setTime(time);

							biolandEntities.add(biolandEntity);

						}
					} else {

						System.out.println("notify.length="
								+ notifyMessages.length);

						// 长度为16时再发送一次响应码
						if (notifyMessages.length == 16) {
							sendMessage();
						}
						// A 6-byte frame is treated as an end marker. The first one, while count
						// is still 1, only triggers another acknowledgement. The second and any
						// later ones finish the flow by closing the dialog, stopping the countdown
						// and showing the data.
						if (notifyMessages.length == 6) {

							System.out.println("count=" + count);

							if (count == 1) {
								sendMessage();
							} else {

								isShowData = true;// 设为显示数据状态

								resStatus = false;
								if (progressDialog != null
										&& progressDialog.isShowing()) {

									progressDialog.dismiss();

								}

								mHandler.removeCallbacks(runnable);

								showData();
							}

							count++;

						}

						// A 15-byte frame holds one pressure record. toastStr is cleared
						// afterwards, so the fetching message is set only for the first record of
						// a session.
						if (notifyMessages.length == 15) {

							if (!toastStr.equals("")) {
								if (progressDialog != null
										&& progressDialog.isShowing()) {

									progressDialog
											.setMessage("正在获取蓝牙设备数据,请稍候...");
								}

							}

							// 收到数据后再发送一次响应码
							sendMessage();

							toastStr = "";

							AiAoLeBPMEntity bpmEntity = new AiAoLeBPMEntity();
							// Systolic is little-endian over bytes 8 and 9, while diastolic and
							// pulse are the single unsigned bytes 10 and 11. For example, bytes
							// 0x78, 0x00, 0x50 and 0x48 give 120, 80 and 72.
							int btsys = (notifyMessages[8] & 0xFF)
									+ (notifyMessages[9] & 0xFF) * 256;// 单位mmHg
							// 收缩压
							System.out.println("收缩压=" + btsys);
							// 舒张压
							int btdia = notifyMessages[10] & 0xFF;
							System.out.println("舒张压=" + btdia);
							// 心率
							int btpulse = notifyMessages[11] & 0xFF;

							System.out.println("心率=" + btpulse);

							String time = getTimeByNotify(notifyMessages);

							System.out.println("测量时间:" + time);

							bpmEntity.setSbp(btsys + "");
							bpmEntity.setDbp(btdia + "");
							bpmEntity.setPulse(btpulse + "");

							bpmEntity.setTime(time);
							biolandBPMs.add(bpmEntity);
						}
					}

					// 没有notify数据时读取read数据
				} else {
					// Without a notify payload, the read payload is passed to
					// encodeUtil.decodeMessage and also formatted as space-separated two-digit hex
					// bytes.
					byte[] readMessages = intent
							.getByteArrayExtra("com.example.bluetooth.le.EXTRA_READ_DATA");
					encodeUtil.decodeMessage(readMessages);
					final StringBuilder stringBuilder = new StringBuilder(
							readMessages.length);
					for (byte byteChar : readMessages)
						stringBuilder.append(String.format("%02X ", byteChar));

				}

			}

		}

	};

	/**
	 * Reads the meter time from bytes 3 to 7 of a notify frame as unsigned values: a year offset
	 * added to 2000, then month, day, hour and minute. These are joined with Chinese unit
	 * characters and no zero padding; for example month 3, day 9, hour 8 and minute 5 give
	 * 3月9日8时5分. Both the glucose and the pressure parser call it, so it assumes both frame layouts
	 * place the time at these offsets.
	 */
	protected String getTimeByNotify(byte[] notify) {
		// 年月日
		byte y = notify[3];
		byte m = notify[4];
		byte d = notify[5];
		// 时分
		byte h = notify[6];
		byte mi = notify[7];

		String year = (y & 0xFF) + 2000 + "年";
		String month = (m & 0xFF) + "月";
		String day = (d & 0xFF) + "日";
		String hour = (h & 0xFF) + "时";
		String min = (mi & 0xFF) + "分";
		return year + month + day + hour + min;
	}

	/**
	 * Filter for the search stage. Only ACTION_FOUND and ACTION_BOND_STATE_CHANGED are acted on by
	 * mConnectReceiver; the other actions still reach it and set isConnectRegister.
	 */
	private static IntentFilter makeConnectIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();

		// 每扫描到一个 BluetoothDevice 都发送这个广播
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);

		// 扫描开始时发送这个广播
		intentFilter
				.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);

		// 扫描结束时发送这个广播
		intentFilter
				.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);


		intentFilter
				.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

		intentFilter
				.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

		// 广播蓝牙状态改变
		intentFilter
				.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

		return intentFilter;
	}

	/**
	 * Filter for mGattUpdateReceiver; the four action strings must stay equal to the ones checked
	 * in its onReceive.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter
				.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");

		intentFilter
				.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter
				.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");

		return intentFilter;
	}

	/**
	 * 向蓝牙设备发送响应码
	 */
	private void sendMessage() {
		String message = getReqMessage("05");
		SampleGattAttributes.sendMessage(mBluetoothGatt, message);
	}

	// 收到长度为6的应答的次数
	private int count = 1;

	/**
	 * Builds an uppercase hex frame: "5A0B", the command, then year minus 2000, month, day, hour
	 * and minute as two hex digits each, a one-byte checksum and "0000". Values up to 15 get a
	 * leading zero because toHexString gives a single digit for them; month always gets one since
	 * it never exceeds 12. For example, hour 14 becomes "0e" and minute 30 becomes "1e".
	 */
	protected String getReqMessage(String str) {

		StringBuffer sum = new StringBuffer("5A0B");
		sum.append(str);
		Calendar now = Calendar.getInstance();
		// 年份以2000年为基准
		int year = now.get(Calendar.YEAR) - 2000;
		System.out.println("year=" + year + ",16进制="
				+ Integer.toHexString(year));
		if (year <= 15) {
			sum.append("0" + Integer.toHexString(year));
		} else {
			sum.append(Integer.toHexString(year));
		}
		int month = now.get(Calendar.MONTH) + 1;// 获取到的月份是从0开始的
		System.out.println("month=" + month + ",16进制="
				+ Integer.toHexString(month));
		sum.append("0" + Integer.toHexString(month));
		int day = now.get(Calendar.DAY_OF_MONTH); // 获取日
		System.out.println("day=" + day + ",16进制="
				+ Integer.toHexString(day));
		if (day <= 15) {
			sum.append("0" + Integer.toHexString(day));
		} else {
			sum.append(Integer.toHexString(day));
		}
		// 获取到的小时是24小时制
		int hours = now.get(Calendar.HOUR_OF_DAY);
		System.out.println("hours=" + hours + ",16进制="
				+ Integer.toHexString(hours));
		if (hours <= 15) {
			sum.append("0" + Integer.toHexString(hours));
		} else {
			sum.append(Integer.toHexString(hours));
		}
		int minutes = now.get(Calendar.MINUTE);
		System.out.println("minutes=" + minutes + ",16进制="
				+ Integer.toHexString(minutes));
		if (minutes <= 15) {
			sum.append("0" + Integer.toHexString(minutes));
		} else {
			sum.append(Integer.toHexString(minutes));
		}
		// The checksum adds the decimal values of 0x5A, 0x0B, the command and the five time
		// fields, and keeps only the low byte; a total of 300 (0x12C) becomes "2c" and is output
		// as "2C".
		int sum2 = Integer.parseInt("5A", 16) + Integer.parseInt("0B", 16)
				+ Integer.parseInt(str, 16) + year + month + day + hours
				+ minutes;

		System.out.println("sum=" + sum2 + ",16进制="
				+ Integer.toHexString(sum2));

		sum.append(String.format("%02x", sum2 & 0xFF));
		sum.append("0000");
		System.out.println(sum.toString().toUpperCase());
		return sum.toString().toUpperCase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks the system to turn Bluetooth on whenever the screen resumes with the adapter
		// disabled; the discovery started by the pair buttons needs the adapter enabled.
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			enableBtIntent.putExtra(
					BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0);
			startActivity(enableBtIntent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown first so no further ticks are posted. It then cancels discovery and
		// releases the service binding and the receivers only if their flags show they are held,
		// since unregistering a receiver that is not registered throws.
		mHandler.removeCallbacks(runnable);
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.cancelDiscovery();
		}

		if (isServiceRegister) {
			unbindService(mServiceConnection);

		}

		if (isConnectRegister) {
			unregisterReceiver(mConnectReceiver);

		}

		if (isRegister) {
			unregisterReceiver(mGattUpdateReceiver);

		}

		mBluetoothLeService = null;
	}

	// 计时器
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			mHandler.postDelayed(this, 1000);// 每秒执行一次runnable.

			Message msg = new Message();
			if (time == 0) {
				msg.what = TIME_OVER;
			} else {
				msg.what = TIMING_PROCESS;
			}

			mHandler.sendMessage(msg);// 更新界面
		}
	};

	// 从子线程中更新UI
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPLOAD_OK:// 上传成功
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(AiAoLeBloodSugarActivity.this, "已生成小屋报告!",
						Toast.LENGTH_LONG).show();
				// Closes the screen after a successful upload, so the stored readings are not sent
				// twice from this screen.
				finish();
				break;
			case TIMING_PROCESS:
				time--;
				break;
			// time reaches 0 after 180 ticks. The toast shows toastStr for the stage reached, the
			// pair buttons are re-enabled and the ticks stop.
			case TIME_OVER:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(AiAoLeBloodSugarActivity.this, toastStr,
						Toast.LENGTH_LONG).show();

				isCanClick = true;

				mHandler.removeCallbacks(runnable);

				break;
			// Moves from searching to connecting: binds BluetoothLeService, replaces
			// mConnectReceiver with mGattUpdateReceiver and creates a new SendThread. Binding is
			// asynchronous, so mBluetoothLeService is normally still null here and the connect
			// happens in onServiceConnected. The thread is started here only if Connect is already
			// true; otherwise it starts on the GATT_CONNECTED broadcast.
			case CONNECT:
				// a found or bond broadcast queued behind the one already handled
				if (!isConnectRegister) {
					break;
				}

				mThread = new SendThread();

				Intent gattServiceIntent = new Intent(
						AiAoLeBloodSugarActivity.this,
						BluetoothLeService.class);
				bindService(gattServiceIntent, mServiceConnection,
						BIND_AUTO_CREATE);

				isServiceRegister = true;

				registerReceiver(mGattUpdateReceiver,
						makeGattUpdateIntentFilter());
				isRegister = true;

				unregisterReceiver(mConnectReceiver);

				isConnectRegister = false;

				// 连接
				if (mBluetoothLeService != null) {
					final boolean result = mBluetoothLeService
							.connect(mDeviceAddress);
					Log.d(TAG, "请求连接结果=" + result);
				}

				if (Connect) {
					System.out.println("Connect== " + Connect);
					mThread.start();
				}

				break;
			// Shows the stored reading on request without touching the countdown or the dialog.
			case 200:
				showData();

				break;
			// Greys out the upload step in both progress rows, because the handler does not know
			// which button started the upload. The stored reading is kept, so upload can be
			// pressed again.
			case UPLOAD_ERR:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(AiAoLeBloodSugarActivity.this,
						"生成小屋报告失败,请稍后再试", Toast.LENGTH_LONG).show();
				tv_upload.setTextColor(Color.parseColor("#cccccc"));
				iv_dian4.setImageResource(R.drawable.pic_dian_4);
				iv_dian5.setImageResource(R.drawable.pic_dian_4);
				iv_dian6.setImageResource(R.drawable.pic_dian_4);
				iv_upload.setImageResource(R.drawable.icon_upload_uncheck);
				tv_upload_xt.setTextColor(Color.parseColor("#cccccc"));
				iv_dian4_xt.setImageResource(R.drawable.pic_dian_4);
				iv_dian5_xt.setImageResource(R.drawable.pic_dian_4);
				iv_dian6_xt.setImageResource(R.drawable.pic_dian_4);
				iv_upload_xt.setImageResource(R.drawable.icon_upload_uncheck);
				break;

			default:
				break;
			}
		}
	};

}
