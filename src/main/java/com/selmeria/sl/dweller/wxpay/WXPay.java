/*
 * Building a WXPay creates the IWXAPI instance for the given context and registers
 * Constants.APP_ID; the api field isn't used after construction.
 */
package com.selmeria.sl.dweller.wxpay;

import android.content.Context;

import com.selmeria.sl.dweller.net.sourceforge.simcpux.Constants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付（替身）：打赏界面只构造它；它把本应用注册到微信。支付本身由服务器下单（1012）后经
 * IWXAPI.sendReq 发起，结果回到 WXPayEntryActivity。
 */
public class WXPay {
	private IWXAPI api;

	public WXPay(Context context) {
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(Constants.APP_ID);
	}
}
