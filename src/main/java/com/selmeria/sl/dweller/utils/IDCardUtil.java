/*
 * Validates mainland ID numbers and phone numbers, derives sex, birth date and age from an ID, and
 * masks IDs and names for display. IDCardValidate checks, in order: emptiness, length 15 or 18,
 * digits, the last character, month and day ranges, a real calendar date that is not in the future
 * and no more than 150 years back, the province code, and, for 18 digits, the mod-11 check
 * character. It returns the first failure message, or "" when every check passes. The derive
 * methods share birthString and parseBirth and return "" or 0 for IDs they cannot read.
 */
package com.selmeria.sl.dweller.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 身份证号码与手机号码的校验工具。
 * <p>
 * 支持18位二代身份证（地区码、出生日期、校验位）与15位一代身份证（地区码、出生日期）。
 */
public class IDCardUtil {

	/** 省级行政区划代码（身份证号前两位） */
	private static final String[] AREA_CODES = { "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33",
			"34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
			"63", "64", "65", "71", "81", "82", "91" };

	/** 18位身份证前17位的加权因子 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 加权和对11取余后对应的校验码 */
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * The pattern is anchored to exactly 11 digits: a '1' followed by 3 to 9. For example,
	 * "13812345678" matches and "12812345678" does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 判断是否为大陆11位手机号码（1开头，第二位3-9）。
	 */
	public static boolean isMobileNO(String mobiles) {
		if (mobiles == null) {
			return false;
		}
		// The input is trimmed first, so surrounding spaces do not cause a rejection.
		return MOBILE.matcher(mobiles.trim()).matches();
	}

	/**
	 * 校验身份证号码。
	 *
	 * @return 有效时返回""，否则返回错误信息
	 * @throws ParseException 出生日期无法解析时（保留给调用者捕获）
	 */
	public static String IDCardValidate(String IDStr) throws ParseException {
		if (IDStr == null || IDStr.trim().length() == 0) {
			return "身份证号码不能为空";
		}
		String id = IDStr.trim();
		// 号码长度应为15位或18位
		if (id.length() != 15 && id.length() != 18) {
			return "身份证号码长度应该为15位或18位";
		}
		// 18位号码除最后一位外都应为数字，15位号码都应为数字
		String body = id.length() == 18 ? id.substring(0, 17) : id;
		if (!isNumeric(body)) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
		}
		if (id.length() == 18) {
			// A lowercase 'x' is accepted here and in the check-character comparison below.
			char last = Character.toUpperCase(id.charAt(17));
			if ((last < '0' || last > '9') && last != 'X') {
				return "身份证最后一位只能是数字或X";
			}
		}
		// 出生年月是否有效
		String birth = birthString(id);
		// parseInt cannot fail here, because the birth digits lie inside the body already checked
		// as numeric (positions 6-13 of 18, or 6-11 of 15).
		int year = Integer.parseInt(birth.substring(0, 4));
		int month = Integer.parseInt(birth.substring(4, 6));
		int day = Integer.parseInt(birth.substring(6, 8));
		if (month < 1 || month > 12) {
			return "身份证月份无效";
		}
		if (day < 1 || day > 31) {
			return "身份证日期无效";
		}
		// Non-lenient parsing rejects impossible days that pass the range checks, such as February
		// 30.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		sdf.setLenient(false);
		Date birthDate;
		try {
			birthDate = sdf.parse(birth);
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		Calendar now = Calendar.getInstance();
		// The year test uses only the year difference: a birth year 151 years before the current
		// year is rejected, and 150 years is accepted.
		if (birthDate.getTime() > now.getTimeInMillis() || now.get(Calendar.YEAR) - year > 150) {
			return "身份证生日不在有效范围";
		}
		// 地区码是否有效
		if (!isAreaCode(id.substring(0, 2))) {
			return "身份证地区编码错误";
		}
		// 18位号码校验位
		if (id.length() == 18) {
			char expected = checkCode(id.substring(0, 17));
			// The check character is compared in upper case, matching the 'X' entry in
			// CHECK_CODES.
			if (Character.toUpperCase(id.charAt(17)) != expected) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}

	/**
	 * 根据身份证号码判断性别（倒数第二位/第15位奇数为男，偶数为女）。
	 *
	 * @return "男"、"女"，号码无法识别时返回""
	 */
	public static String getSexByIdCard(String idCard) {
		if (idCard == null) {
			return "";
		}
		String id = idCard.trim();
		char c;
		if (id.length() == 18) {
			c = id.charAt(16);
		} else if (id.length() == 15) {
			c = id.charAt(14);
		} else {
			return "";
		}
		// If the sex digit is not a digit, "" is returned instead of a guess.
		if (c < '0' || c > '9') {
			return "";
		}
		return (c - '0') % 2 == 1 ? "男" : "女";
	}

	/**
	 * 根据身份证号码中的出生日期计算周岁。
	 *
	 * @return 周岁，号码无法识别时返回0
	 */
	public static int getAgeByIdCard(String idCard) {
		Date birth = parseBirth(idCard);
		if (birth == null) {
			return 0;
		}
		Calendar b = Calendar.getInstance();
		b.setTime(birth);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		// Age is the difference in years, minus one if this year's birthday has not come yet. For
		// example, born on the 20th of the current month with today being the 10th gives one year
		// less.
		if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
						&& now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		// A birth date in the future would give a negative age, so it is clamped to 0.
		return age < 0 ? 0 : age;
	}

	/**
	 * 取身份证号码中的出生日期。
	 *
	 * @return yyyy-MM-dd，号码无法识别时返回""
	 */
	public static String getBirthday(String idCard) {
		Date birth = parseBirth(idCard);
		if (birth == null) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birth);
	}

	/**
	 * 隐藏身份证号码中间部分，保留前6位和后4位，例如 310115********1234。
	 */
	public static String convertIDCard(String idCard) {
		if (idCard == null) {
			return "";
		}
		String id = idCard.trim();
		// IDs of 10 characters or fewer are returned unmasked, because nothing lies between the
		// first 6 and the last 4.
		if (id.length() <= 10) {
			return id;
		}
		StringBuilder sb = new StringBuilder(id.substring(0, 6));
		// One '*' is added per hidden character, so an 18-digit ID gets 8 stars and a 15-digit ID
		// gets 5.
		for (int i = 6; i < id.length() - 4; i++) {
			sb.append('*');
		}
		sb.append(id.substring(id.length() - 4));
		return sb.toString();
	}

	/**
	 * 隐藏姓名：只保留姓，其余用*代替（如 张** ）；若为手机号则隐藏中间4位。
	 *
	 * @return 处理后的名字，name为null时返回null
	 */
	public static String convertName(String name) {
		if (name == null) {
			return null;
		}
		String n = name.trim();
		if (isMobileNO(n)) {
			// Phone numbers keep the first 3 and last 4 digits, e.g. "13812345678" becomes
			// "138****5678".
			return n.substring(0, 3) + "****" + n.substring(7);
		}
		if (n.length() <= 1) {
			return n;
		}
		// Every character after the first becomes '*', so "ABC" becomes "A**".
		StringBuilder sb = new StringBuilder(n.substring(0, 1));
		for (int i = 1; i < n.length(); i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	/** 出生日期 yyyyMMdd；15位号码的年份补"19" */
	private static String birthString(String id) {
		if (id.length() == 18) {
			return id.substring(6, 14);
		}
		// A 15-digit ID stores birth as yyMMdd at positions 6-11. Prefixing "19" reads the year as
		// 19yy.
		return "19" + id.substring(6, 12);
	}

	private static Date parseBirth(String idCard) {
		if (idCard == null) {
			return null;
		}
		String id = idCard.trim();
		if (id.length() != 15 && id.length() != 18) {
			return null;
		}
		String birth = birthString(id);
		// Unlike IDCardValidate, this does not check the rest of the ID, so an otherwise invalid
		// number still yields a birth date if these 8 characters form a real date.
		if (!isNumeric(birth)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		sdf.setLenient(false);
		try {
			return sdf.parse(birth);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Expects at least 17 digit characters. Each digit is multiplied by its weight, and the sum
	 * mod 11 picks the entry in CHECK_CODES, e.g. a remainder of 2 gives 'X'.
	 */
	public static char checkCode(String first17) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (first17.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES[sum % 11];
	}

	private static boolean isAreaCode(String code) {
		for (String c : AREA_CODES) {
			if (c.equals(code)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isNumeric(String str) {
		// An empty string counts as non-numeric, and only ASCII '0' to '9' pass.
		if (str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}
}
