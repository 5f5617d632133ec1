/*
 * Formats dates and byte sizes. The date methods pass their arguments straight to DateUtils, so
 * DateUtils' parsing, fallback and null rules apply to them. formatByte turns a byte count into a
 * size string with two decimals and 1024-based units.
 */
package com.selmeria.sl.dweller.utils;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * 时间与文件大小的格式化工具（日期部分与 DateUtils 相同）。
 */
public class DataUtils {

	/**
	 * 按给定格式返回当前时间，例如 "yyyy/MM/dd HH:mm:ss"。
	 */
	public static String getCurrentDate(String format) {
		return DateUtils.getCurrentDate(format);
	}

	/**
	 * 把 inFormat 格式的日期字符串转成 outFormat 格式；无法解析则原样返回，null 返回""。
	 */
	public static String formatDate(String date, String inFormat, String outFormat) {
		// formatDate and getDateStr call the same DateUtils method and behave identically.
		return DateUtils.getDateStr(date, inFormat, outFormat);
	}

	/**
	 * 同 formatDate。
	 */
	public static String getDateStr(String date, String inFormat, String outFormat) {
		return DateUtils.getDateStr(date, inFormat, outFormat);
	}

	/**
	 * 按给定格式格式化日期，null 返回""。
	 */
	public static String getStringByFormat(Date date, String format) {
		return DateUtils.getStringByFormat(date, format);
	}

	/**
	 * 把字节数换成便于阅读的大小，如 512B、1.50KB、2.30MB、1.02GB。
	 */
	public static String formatByte(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Below 1024, the count is printed as a whole number, e.g. 512 gives "512B". Negative
		// sizes also land in this branch.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			// For example, 1536 / 1024 = 1.5 gives "1.50KB". Units switch only at each power of
			// 1024, so 1048575 rounds and prints "1024.00KB".
			return df.format(size / 1024d) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024d * 1024)) + "MB";
		} else {
			// Sizes of 1 GB and above stay in GB, so 2 TB prints "2048.00GB".
			return df.format(size / (1024d * 1024 * 1024)) + "GB";
		}
	}
}
