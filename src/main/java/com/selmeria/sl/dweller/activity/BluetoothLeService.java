/*
 * Owns one BLE GATT connection at a time and reports its events as broadcasts to bound pages. A
 * client binds, calls initialize to get the adapter, then calls connect. The callback then marks
 * this service as the connected one, starts service discovery, subscribes to each notify or
 * indicate characteristic, and forwards read and notified values. The static sConnected lets code
 * without a binding, such as GattAttributes, reach the live connection. It is cleared on
 * disconnect and in close, which onUnbind calls.
 */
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

/**
 * 低功耗蓝牙连接服务（爱奥乐血糖仪/血压计、欧姆龙、A&D 以及串口调试页面共用）。
 * <p>
 * 连接后自己发现服务并打开所有可通知（notify/indicate）特征的通知；状态和数据以广播发出：
 * ACTION_GATT_CONNECTED / _DISCONNECTED / _SERVICES_DISCOVERED / ACTION_DATA_AVAILABLE / ACTION_GATT_RSSI。
 * 通知数据放在 EXTRA_NOTIFY_DATA，读取数据放在 EXTRA_READ_DATA，两者都同时放在 EXTRA_DATA（byte[]）；
 * 信号强度以 int 放在 EXTRA_DATA。
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends Service {
	private final static String TAG = BluetoothLeService.class.getSimpleName();

	public final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	public final static String ACTION_GATT_RSSI = "com.example.bluetooth.le.ACTION_GATT_RSSI";
	public final static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
	public final static String EXTRA_NOTIFY_DATA = "com.example.bluetooth.le.EXTRA_NOTIFY_DATA";
	public final static String EXTRA_READ_DATA = "com.example.bluetooth.le.EXTRA_READ_DATA";

	/** 当前已连接的服务，串口调试页面（GattAttributes）通过它发送数据 */
	private static BluetoothLeService sConnected;

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private String mBluetoothDeviceAddress;
	private BluetoothGatt mBluetoothGatt;
	private final IBinder mBinder = new LocalBinder();

	/**
	 * GATT callbacks arrive on a Binder thread rather than the main thread; broadcasts carry the
	 * results to receivers.
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// The gatt from the callback is stored so that later reads and writes go to the object
			// that reported the change.
			mBluetoothGatt = gatt;
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				Log.i(TAG, "Connected to GATT server.");
				sConnected = BluetoothLeService.this;
				broadcastUpdate(ACTION_GATT_CONNECTED);
				// Discovery starts right after connecting; onServicesDiscovered then subscribes
				// the characteristics before ACTION_GATT_SERVICES_DISCOVERED goes out.
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				Log.i(TAG, "Disconnected from GATT server.");
				if (sConnected == BluetoothLeService.this) {
					sConnected = null;
				}
				broadcastUpdate(ACTION_GATT_DISCONNECTED);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				for (BluetoothGattService service : gatt.getServices()) {
					for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
						int props = ch.getProperties();
						// A characteristic with either bit set is subscribed; one that only reads
						// or writes is left alone.
						if ((props & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
								| BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
							setCharacteristicNotification(ch, true);
						}
					}
				}
				broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
			} else {
				// With a non-success status nothing is subscribed and no discovery broadcast is
				// sent.
				Log.w(TAG, "onServicesDiscovered received: " + status);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Failed reads send nothing.
				broadcastUpdate(ACTION_DATA_AVAILABLE, EXTRA_READ_DATA, characteristic.getValue());
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Every notification or indication lands here and is broadcast under
			// EXTRA_NOTIFY_DATA.
			broadcastUpdate(ACTION_DATA_AVAILABLE, EXTRA_NOTIFY_DATA, characteristic.getValue());
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			Intent intent = new Intent(ACTION_GATT_RSSI);
			// EXTRA_DATA holds an int here but a byte[] for data events, so receivers must pick
			// the getter by action.
			intent.putExtra(EXTRA_DATA, rssi);
			sendBroadcast(intent);
		}
	};

	private void broadcastUpdate(String action) {
		sendBroadcast(new Intent(action));
	}

	private void broadcastUpdate(String action, String key, byte[] data) {
		Intent intent = new Intent(action);
		// When the value is null, the intent carries no data extras at all.
		if (data != null) {
			intent.putExtra(key, data);
			intent.putExtra(EXTRA_DATA, data);
		}
		sendBroadcast(intent);
	}

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Unbinding closes the GATT connection, so the connection ends when the last client
		// unbinds.
		close();
		return super.onUnbind(intent);
	}

	/** 取得蓝牙适配器；设备不支持蓝牙时返回 false */
	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				return false;
			}
		}
		// The adapter is fetched again on each call, while the manager is looked up only once.
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		return mBluetoothAdapter != null;
	}

	/** 连接指定地址的设备；连接结果以 ACTION_GATT_CONNECTED/DISCONNECTED 广播通知 */
	public boolean connect(final String address) {
		if (mBluetoothAdapter == null || address == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		// Reconnecting to the same address reuses the existing GATT object instead of opening a
		// new one.
		if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
			return mBluetoothGatt.connect();
		}
		final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			return false;
		}
		mBluetoothDeviceAddress = address;
		// autoConnect is false, so a direct connection attempt starts; a true result means only
		// that the attempt began.
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		return mBluetoothGatt != null;
	}

	public BluetoothGatt getGatt() {
		return mBluetoothGatt;
	}

	public void disconnect() {
		if (mBluetoothGatt != null) {
			// disconnect keeps the GATT object so connect() can reuse it; close releases it.
			mBluetoothGatt.disconnect();
		}
	}

	public void close() {
		if (sConnected == this) {
			sConnected = null;
		}
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	public boolean readRemoteRssi() {
		// The RSSI value arrives later as ACTION_GATT_RSSI; false means there is no GATT object or
		// the request did not start.
		return mBluetoothGatt != null && mBluetoothGatt.readRemoteRssi();
	}

	/** 打开或关闭特征的通知，并写入客户端特征配置描述符（0x2902） */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// Without the client configuration descriptor, only the local flag is set and the device
		// is not told to send.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG);
		if (descriptor != null) {
			// A characteristic that supports indication gets indication even if it also supports
			// notification; disabling writes the disable value in either case.
			boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
			descriptor.setValue(!enabled ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
					: indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
					: BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	/** 当前连接的服务，没有连接时为 null */
	public static BluetoothLeService getConnected() {
		// Static lookup that needs no binding; it is null before the first connection and after a
		// disconnect or close.
		return sConnected;
	}
}
