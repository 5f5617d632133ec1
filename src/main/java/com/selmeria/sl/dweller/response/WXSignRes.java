/*
 * Read-only pre-payment fields returned after a tip order; every value, timestamp included, is a
 * string and must be passed on unchanged, because sign is computed over the other fields and any
 * edit invalidates it.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

/**
 * 微信支付下单后服务器签好名的预支付信息
 */
public class WXSignRes extends CommonRes {
	private String appid;
	private String partnerid;
	private String prepayid;
	private String packageValue;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
