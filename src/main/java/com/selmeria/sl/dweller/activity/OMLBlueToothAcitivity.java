/*
 * Reads one measurement from a Bluetooth blood-pressure meter or body scale, shows it, and uploads
 * it to a SOAP service that builds a hut report. The "name" extra picks the device and, through
 * isWeight, the layout and parser. Tapping pair registers mConnectReceiver and starts discovery
 * under a timeout. When a device with exactly that name appears, the code switches to
 * mGattUpdateReceiver and binds BluetoothLeService, which then connects. The first parsed
 * notification fills the views and sets isShowData; only after that does upload send the encrypted
 * JSON on a worker thread, reporting through mHandler.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.AiAoLeBPMEntity;
import com.selmeria.sl.dweller.entity.OMLWEIGHTEntity;
import com.selmeria.sl.dweller.entity.OMRONEntity;
import com.selmeria.sl.dweller.entity.WebServiceRequest;
import com.selmeria.sl.dweller.utils.DataUtils;
import com.selmeria.sl.dweller.utils.DesCoder;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.Calendar;
import java.util.Locale;

/**
 * 欧姆龙电子血压计（HEM-7081-IT，布局 oml_xueya）和体重身体脂肪测量器（HBF-206IT，布局 oml_tizhiyi）。
 * 搜索到名称相符的设备后由 BluetoothLeService 连接，读取标准血压（0x2A35）或体重（0x2A9D）测量值，
 * 显示后上传生成小屋报告。
 */
@SuppressLint("NewApi")
public class OMLBlueToothAcitivity extends Activity {
	/**
	 * Handler codes: TIME_OVER covers both the search timeout and a failed connection; UPLOAD_OK
	 * and UPLOAD_ERR report the upload thread's result.
	 */
	private static final int TIME_OVER = 2;
	private static final int UPLOAD_OK = 10000;
	private static final int UPLOAD_ERR = 20000;
	/**
	 * Search limit in milliseconds: 180 * 1000 = 180000, passed to sendEmptyMessageDelayed.
	 */
	private static final long SEARCH_TIME = 180 * 1000;

	protected String mDeviceName;
	private String mDeviceAddress;
	private boolean isWeight;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothLeService mBluetoothLeService;
	private ProgressDialog progressDialog;
	/**
	 * Text shown on TIME_OVER; it starts as device-not-found and becomes a connect-failure message
	 * once the device is seen, so one timeout reports the stage reached.
	 */
	private String toastStr = "未搜索到对应的蓝牙设备";
	/**
	 * isConnectRegister: discovery receiver registered; isRegister: GATT receiver registered;
	 * isServiceRegister: service bound; isShowData: a reading is on screen. stopBluetooth relies
	 * on the first three.
	 */
	private boolean isConnectRegister, isRegister, isServiceRegister, isShowData;

	private LinearLayout ll_result;
	private TextView tv_time;
	private OMRONEntity omronEntity;// 血压读数
	private OMLWEIGHTEntity weightEntity;// 体重读数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		mDeviceName = getIntent().getStringExtra("name");
		// Only an exact match on the scale's model name selects the weight path; any other or
		// missing name gets the blood-pressure layout and parser.
		isWeight = "HBF-206IT".equals(mDeviceName);
		setContentView(layoutId());
		ViewUtil.initView(this, title());
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		ll_result = (LinearLayout) findViewById(R.id.ll_result);
		tv_time = (TextView) findViewById(R.id.tv_time);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_pair).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps while a search or connection is under way, which would otherwise
				// register the same receiver twice.
				if (isConnectRegister || isServiceRegister) {
					return;
				}
				progressDialog = ViewUtil.createLoadingDialog(v.getContext(), "搜索蓝牙配对中...");
				progressDialog.setCanceledOnTouchOutside(false);
				// The timeout is queued before discovery starts; a shown reading removes it, and a
				// connect failure replaces it with an immediate TIME_OVER.
				mHandler.sendEmptyMessageDelayed(TIME_OVER, SEARCH_TIME);
				IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
				filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
				registerReceiver(mConnectReceiver, filter);
				isConnectRegister = true;
				mBluetoothAdapter.startDiscovery();
			}
		});
		findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isShowData) {
					ToastUtil.show(OMLBlueToothAcitivity.this, "请先获取测量数据");
					return;
				}
				progressDialog = ViewUtil.createLoadingDialog(v.getContext(), "正在生成小屋报告单");
				upload();
			}
		});
	}

	protected int layoutId() {
		return isWeight ? R.layout.oml_tizhiyi : R.layout.oml_xueya;
	}

	protected String title() {
		String top = getIntent().getStringExtra("top");
		return top != null ? top : "欧姆龙电子血压计";
	}

	/** 搜索到的设备是否就是要连接的仪器 */
	protected boolean isMeter(String name) {
		// Exact, case-sensitive match; a device reporting a null name never matches.
		return mDeviceName != null && mDeviceName.equals(name);
	}

	private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Ignores further found or bond-state broadcasts once binding has started.
			if (device == null || !isMeter(device.getName()) || isServiceRegister) {
				return;
			}
			toastStr = isWeight ? "连接体脂仪设备失败,请稍后再试" : "连接血压计设备失败,请稍后再试";
			mDeviceAddress = device.getAddress();
			// Discovery is cancelled and this receiver dropped before binding, so only one device
			// gets connected.
			mBluetoothAdapter.cancelDiscovery();
			unregisterReceiver(mConnectReceiver);
			isConnectRegister = false;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.setMessage("设备已连接,正在获取设备数据");
			}
			// The GATT receiver is registered before the service is bound, so it is already
			// listening when the service begins sending disconnect or data broadcasts.
			IntentFilter filter = new IntentFilter(BluetoothLeService.ACTION_GATT_DISCONNECTED);
			filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
			registerReceiver(mGattUpdateReceiver, filter);
			isRegister = true;
			bindService(new Intent(OMLBlueToothAcitivity.this, BluetoothLeService.class), mServiceConnection,
					BIND_AUTO_CREATE);
			isServiceRegister = true;
		}
	};

	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
			// If initialize or connect fails, the pending timeout is swapped for an immediate
			// TIME_OVER, which shows toastStr and tears everything down.
			if (!mBluetoothLeService.initialize() || !mBluetoothLeService.connect(mDeviceAddress)) {
				mHandler.removeMessages(TIME_OVER);
				mHandler.sendEmptyMessage(TIME_OVER);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBluetoothLeService = null;
		}
	};

	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
				// A disconnect before any reading counts as failure; after a reading it is ignored
				// so the result stays available for upload.
				if (!isShowData) {
					mHandler.removeMessages(TIME_OVER);
					mHandler.sendEmptyMessage(TIME_OVER);
				}
			} else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
				byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_NOTIFY_DATA);
				// When the parser returns false, the dialog and timeout keep running while the
				// screen waits for another notification.
				if (data != null && (isWeight ? showWeight(data) : showPressure(data))) {
					isShowData = true;
					mHandler.removeMessages(TIME_OVER);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					ll_result.setVisibility(View.VISIBLE);
					tv_time.setText("上传时间:" + DataUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
				}
			}
		}
	};

	private boolean showPressure(byte[] data) {
		int[] bp = SampleGattAttributes.parseBloodPressure(data);
		if (bp == null) {
			return false;
		}
		String[] t = { "", "", "", "", "", "", "" };
		// In the standard blood pressure measurement format, flag bit 0x02 marks a time stamp. The
		// time stamp's 7 bytes start at offset 7, so at least 14 bytes are needed; otherwise the
		// date fields stay empty strings.
		if ((data[0] & 0x02) != 0 && data.length >= 14) {
			Calendar c = SampleGattAttributes.parseTime(data, 7);
			// Calendar.MONTH is zero-based, hence the +1; March reads as 2 and is stored as "3".
			t = new String[] { "" + c.get(Calendar.YEAR), "" + (c.get(Calendar.MONTH) + 1),
					"" + c.get(Calendar.DAY_OF_MONTH), "" + c.get(Calendar.HOUR_OF_DAY), "" + c.get(Calendar.MINUTE),
					"" + c.get(Calendar.SECOND) };
		}
		// OMRONEntity 的 dbp 存高压（收缩压），sbp 存低压（舒张压）
		omronEntity = new OMRONEntity("1", t[0], t[1], t[2], t[3], t[4], t[5], "1", "" + bp[0], "" + bp[1],
				"" + bp[2], "", "");
		((TextView) findViewById(R.id.tv_sys)).setText(bp[0] + " mmHg");
		((TextView) findViewById(R.id.tv_dia)).setText(bp[1] + " mmHg");
		((TextView) findViewById(R.id.tv_pulse)).setText(bp[2] + " /分");
		return true;
	}

	private boolean showWeight(byte[] data) {
		float[] w = SampleGattAttributes.parseWeight(data);
		if (w == null) {
			return false;
		}
		weightEntity = new OMLWEIGHTEntity();
		// Locale.US forces a dot as decimal separator; for example, 65.27f becomes "65.3".
		weightEntity.setWeight(String.format(Locale.US, "%.1f", w[0]));
		// A BMI or height of zero or less becomes an empty string, so the height view then shows
		// only " cm".
		weightEntity.setBMI(w[1] > 0 ? String.format(Locale.US, "%.1f", w[1]) : "");
		weightEntity.setHeight(w[2] > 0 ? String.format(Locale.US, "%.1f", w[2]) : "");
		((TextView) findViewById(R.id.tv_weight)).setText(weightEntity.getWeight() + " kg");
		((TextView) findViewById(R.id.tv_height)).setText(weightEntity.getHeight() + " cm");
		((TextView) findViewById(R.id.tv_bmi)).setText(weightEntity.getBMI());
		return true;
	}

	private void upload() {
		WebServiceRequest request = new WebServiceRequest();
		// The scale sends weightEntity unchanged as "heightweigh"; blood pressure is rebuilt as
		// AiAoLeBPMEntity from omronEntity's sbp, dbp and pulse, in that order, as
		// "bloodpressure".
		if (isWeight) {
			request.setData(weightEntity);
			request.setEquipment("heightweigh");
		} else {
			AiAoLeBPMEntity data = new AiAoLeBPMEntity(omronEntity.getSbp(), omronEntity.getDbp(),
					omronEntity.getPulse());
			data.setResult("");
			request.setData(data);
			request.setEquipment("bloodpressure");
		}
		request.setHousecode("900055");
		request.setIdtype("3");
		request.setIdnumber(Config.phUsers.getUser_Account());
		request.setTestdate(DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss"));
		// The service takes a one-element JSON array such as "[{...}]", which DesCoder encrypts
		// before it becomes the "request" property.
		final String json = "[" + new Gson().toJson(request) + "]";
		// The SOAP call is blocking network I/O, so it runs off the main thread; its outcome goes
		// back through mHandler, which was created on the activity's main thread.
		new Thread() {
			@Override
			public void run() {
				SoapObject s = new SoapObject(Config.upload_webService_Url, "uploadTestData");
				s.addProperty("request", DesCoder.desCrypto(json, "YOUR_DES_KEY"));
				s.addProperty("appid", "YOUR_APP_ID");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
				envelope.setOutputSoapObject(s);
				try {
					new HttpTransportSE(Config.upload_webService_Url).call(null, envelope);
					String response = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
					JsonObject result = new Gson().fromJson(response, JsonObject.class);
					// Only a "success" field whose string value is "true" counts as success; a
					// missing field, a parse failure or a transport exception all give UPLOAD_ERR.
					boolean ok = result.has("success") && "true".equals(result.get("success").getAsString());
					mHandler.sendEmptyMessage(ok ? UPLOAD_OK : UPLOAD_ERR);
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(UPLOAD_ERR);
				}
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message first closes the current progress dialog, whether it is the search or
			// the upload dialog.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			switch (msg.what) {
			case TIME_OVER:
				Toast.makeText(OMLBlueToothAcitivity.this, toastStr, Toast.LENGTH_LONG).show();
				stopBluetooth();
				break;
			case UPLOAD_OK:
				Toast.makeText(OMLBlueToothAcitivity.this, "已生成小屋报告!", Toast.LENGTH_LONG).show();
				// A successful upload closes the screen; on error the screen stays open so upload
				// can be tapped again.
				finish();
				break;
			case UPLOAD_ERR:
				Toast.makeText(OMLBlueToothAcitivity.this, "生成小屋报告失败,请稍后再试", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each teardown step is guarded by its flag, because unregistering an unregistered receiver or
	 * unbinding an unbound service throws. Resetting the flags means a second call does nothing.
	 */
	private void stopBluetooth() {
		if (isConnectRegister) {
			unregisterReceiver(mConnectReceiver);
			isConnectRegister = false;
			mBluetoothAdapter.cancelDiscovery();
		}
		if (isRegister) {
			unregisterReceiver(mGattUpdateReceiver);
			isRegister = false;
		}
		if (isServiceRegister) {
			unbindService(mServiceConnection);
			isServiceRegister = false;
		}
		mBluetoothLeService = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending timeout or upload result so none is handled after destruction; an upload
		// thread already started keeps running.
		mHandler.removeCallbacksAndMessages(null);
		stopBluetooth();
	}
}
