/*
 * Sends hex text to the device over the connection that BluetoothLeService reports as current,
 * handing its BluetoothGatt to SampleGattAttributes. It also turns a hex text length into a byte
 * count for display.
 */
package com.quavaria.bluetoothcommunication.util;

import android.bluetooth.BluetoothGatt;

import com.selmeria.sl.dweller.activity.BluetoothLeService;
import com.selmeria.sl.dweller.activity.SampleGattAttributes;

/**
 * 串口调试页面的发送：把十六进制文本经当前连接的 BluetoothLeService 写到设备。
 */
public class GattAttributes {

	/** 发送十六进制文本；没有已连接的设备、文本为空或写入失败时返回 false */
	public static boolean sendMessage(String hex) {
		BluetoothLeService service = BluetoothLeService.getConnected();
		if (service == null || hex == null || hex.length() == 0) {
			return false;
		}
		BluetoothGatt gatt = service.getGatt();
		return SampleGattAttributes.sendMessage(gatt, hex);
	}

	/** 十六进制文本长度对应的字节数（两个字符一个字节，奇数长度补一个字节） */
	public static int getLength(int hexLength) {
		// For 4 characters, (4+1)/2 = 2 bytes; for 5 characters, (5+1)/2 = 3.
		return (hexLength + 1) / 2;
	}
}
