package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 三诺血糖仪的低功耗蓝牙服务。连接后发现服务（页面收到 ACTION_GATT_SERVICES_DISCOVERED 后逐个打开通知）；
 * 血糖测量值（0x2A18）换算成 mmol/L 的字符串，放在 EXTRA_DATA 里随 ACTION_DATA_AVAILABLE 发出。
 */
@SuppressLint("NewApi")
public class SanNuoBluetoothLeService extends Service {
	private final static String TAG = SanNuoBluetoothLeService.class.getSimpleName();

	public final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "com.example.bluetooth.EXTRA_DATA";

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private String mBluetoothDeviceAddress;
	private BluetoothGatt mBluetoothGatt;
	private final IBinder mBinder = new LocalBinder();

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			mBluetoothGatt = gatt;
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
			} else {
				Log.w(TAG, "onServicesDiscovered received: " + status);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcastGlucose(characteristic);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			broadcastGlucose(characteristic);
		}
	};

	private void broadcastGlucose(BluetoothGattCharacteristic characteristic) {
		if (!UUID.fromString(SanNuoSampleGattAttributes.GLUCOSE_MEASUREMENT).equals(characteristic.getUuid())) {
			return;
		}
		String mmol = glucoseMmol(characteristic.getValue());
		if (mmol != null) {
			Intent intent = new Intent(ACTION_DATA_AVAILABLE);
			intent.putExtra(EXTRA_DATA, mmol);
			sendBroadcast(intent);
		}
	}

	/**
	 * 标准血糖测量值：标志、序号(2)、时间(7)、[时差(2)]、[浓度 SFLOAT(2)、类型/部位(1)]；
	 * 标志位 2 为 0 时浓度单位是 kg/L（换成 mg/dL 再除以 18），为 1 时是 mol/L。没有浓度时返回 null。
	 */
	static String glucoseMmol(byte[] b) {
		if (b == null || b.length < 10) {
			return null;
		}
		int flags = b[0];
		if ((flags & 0x02) == 0) {
			return null;
		}
		int i = 10;
		if ((flags & 0x01) != 0) {
			i += 2;
		}
		if (b.length < i + 2) {
			return null;
		}
		float value = SampleGattAttributes.sfloat(b, i);
		float mmol = (flags & 0x04) != 0 ? value * 1000f : value * 100000f / 18f;
		return String.format(Locale.US, "%.1f", mmol);
	}

	public class LocalBinder extends Binder {
		public SanNuoBluetoothLeService getService() {
			return SanNuoBluetoothLeService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
		return super.onUnbind(intent);
	}

	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				return false;
			}
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		return mBluetoothAdapter != null;
	}

	public boolean connect(final String address) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}
		if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
			return mBluetoothGatt.connect();
		}
		final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			return false;
		}
		mBluetoothDeviceAddress = address;
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		return mBluetoothGatt != null;
	}

	public List<BluetoothGattService> getSupportedGattServices() {
		if (mBluetoothGatt == null) {
			return null;
		}
		return mBluetoothGatt.getServices();
	}

	/** 打开或关闭特征的通知；可通知或可指示的特征同时写入客户端特征配置描述符 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothGatt == null) {
			return;
		}
		int props = characteristic.getProperties();
		if ((props & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic
				.getDescriptor(UUID.fromString(SanNuoSampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
		if (descriptor != null) {
			descriptor.setValue(!enabled ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
					: (props & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
					? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
					: BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}
}
