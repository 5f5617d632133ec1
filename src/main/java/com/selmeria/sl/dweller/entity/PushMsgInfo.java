/*
 * Set-only payload pairing a verification code with the phone number it goes to.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 短信验证码：verifyCode 发往手机号 hzsjh
 */
public class PushMsgInfo {
	private String verifyCode;
	private String hzsjh;

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setHzsjh(String hzsjh) {
		this.hzsjh = hzsjh;
	}
}
