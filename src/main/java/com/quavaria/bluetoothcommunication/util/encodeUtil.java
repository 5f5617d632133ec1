/*
 * Turns received byte arrays into hex text for display.
 */
package com.quavaria.bluetoothcommunication.util;

/**
 * 字节与十六进制文本的转换。
 */
public class encodeUtil {

	/** 把收到的字节转成大写十六进制文本，每字节两个字符，无分隔；null 得到空串 */
	public static String decodeMessage(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Bytes are formatted as unsigned, so { 0x0A, -1 } gives 0AFF.
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}
}
