/*
 * Formats and parses dates with SimpleDateFormat in the CHINA locale, creating a new formatter on
 * each call so no formatter state is shared between threads. Strings in a known format go through
 * the strict two-argument parse. Strings of unknown format go through the one-argument parse,
 * which tries epoch seconds or milliseconds first and then a fixed list of patterns. getDateStr
 * chains the two parses and returns the input unchanged when both fail. getDistanceDays compares
 * two parsed dates after cutting each back to local midnight.
 */
package com.selmeria.sl.dweller.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与计算工具。
 */
public class DateUtils {

	/** 格式未知的日期字符串按顺序尝试这些格式（长的在前） */
	private static final String[] KNOWN_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy年MM月dd日 HH:mm:ss",
			"yyyy年MM月dd日 HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyyMMddHHmmss", "yyyyMMdd" };

	/**
	 * 当前日期，格式 yyyy-MM-dd。
	 */
	public static String getCurrentDate1() {
		return getCurrentDate("yyyy-MM-dd");
	}

	/**
	 * 按给定格式返回当前时间。
	 */
	public static String getCurrentDate(String format) {
		// An invalid pattern makes the SimpleDateFormat constructor throw
		// IllegalArgumentException, and this method does not catch it.
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
	}

	/**
	 * 把 inFormat 格式的日期字符串转成 outFormat 格式。
	 * 不符合 inFormat 时按常见格式（含毫秒数）再试一次；仍无法解析则原样返回，null 返回""。
	 */
	public static String getDateStr(String date, String inFormat, String outFormat) {
		if (date == null) {
			return "";
		}
		// The caller's format is tried strictly first, and the broader guess runs only if that
		// fails. For example, "2020/01/05" with inFormat "yyyy-MM-dd" still parses through the
		// "yyyy/MM/dd" entry.
		Date d = parse(date, inFormat);
		if (d == null) {
			d = parse(date);
		}
		if (d == null) {
			// Input that cannot be parsed is returned unchanged rather than as an empty string.
			return date;
		}
		return new SimpleDateFormat(outFormat, Locale.CHINA).format(d);
	}

	/**
	 * 把格式未知的日期字符串（常见格式或毫秒数）转成 outFormat 格式。
	 * 无法解析则原样返回，null 返回""。
	 */
	public static String getDateStr(String date, String outFormat) {
		if (date == null) {
			return "";
		}
		Date d = parse(date);
		if (d == null) {
			return date;
		}
		return new SimpleDateFormat(outFormat, Locale.CHINA).format(d);
	}

	/**
	 * 按给定格式格式化日期，null 返回""。
	 */
	public static String getStringByFormat(Date date, String format) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(format, Locale.CHINA).format(date);
	}

	/**
	 * 两个日期相差的自然日数（只比较日期部分，不计先后，取绝对值）。
	 * 任一日期无法解析时返回0。
	 */
	public static long getDistanceDays(String date1, String date2) {
		Date d1 = parse(date1);
		Date d2 = parse(date2);
		// A parse failure and two dates on the same day both return 0, so callers cannot tell them
		// apart.
		if (d1 == null || d2 == null) {
			return 0;
		}
		// Both dates are cut back to 00:00 local time first, so 23:59 on one day and 00:01 on the
		// next count as 1 day apart.
		long diff = startOfDay(d2) - startOfDay(d1);
		// 四舍五入以抵消夏令时造成的一小时误差
		long days = Math.round(diff / (24d * 60 * 60 * 1000));
		return Math.abs(days);
	}

	/**
	 * 按指定格式严格解析，失败返回 null。
	 */
	static Date parse(String date, String format) {
		if (date == null || format == null) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
			// Non-lenient mode rejects out-of-range fields, such as month 13, instead of rolling
			// them over into the next year.
			sdf.setLenient(false);
			// parse(String) stops at the end of the pattern, so extra text after a complete match
			// is accepted by this method.
			return sdf.parse(date.trim());
		} catch (ParseException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * 解析格式未知的日期字符串：先试常见格式，再把10位或13位数字当作秒/毫秒数。失败返回 null。
	 */
	static Date parse(String date) {
		if (date == null) {
			return null;
		}
		String s = date.trim();
		if (s.length() == 0) {
			return null;
		}
		// Digit-only strings are checked before the patterns, so 13 digits are read as
		// milliseconds and 10 digits as seconds. 14-digit and 8-digit strings fall through to the
		// yyyyMMddHHmmss and yyyyMMdd patterns.
		if (s.matches("\\d{13}")) {
			return new Date(Long.parseLong(s));
		}
		if (s.matches("\\d{10}")) {
			return new Date(Long.parseLong(s) * 1000L);
		}
		for (String f : KNOWN_FORMATS) {
			SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.CHINA);
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = sdf.parse(s, pos);
			// A non-null result with no error index means the pattern matched from index 0, and
			// getIndex marks where that match ended.
			if (d != null && pos.getErrorIndex() < 0) {
				// 只接受整串解析，或后面仅剩毫秒/时区等尾巴（如 "2020-01-05 08:30:00.0"）
				String rest = s.substring(pos.getIndex());
				if (rest.length() == 0 || rest.startsWith(".") || rest.startsWith("+") || rest.startsWith("Z")) {
					return d;
				}
			}
		}
		// No pattern matched, so this returns null and callers fall back, e.g. getDateStr returns
		// its input unchanged.
		return null;
	}

	/**
	 * Uses the default Calendar time zone, so the day boundary is the device's local midnight.
	 */
	private static long startOfDay(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
