/*
 * Runs a payment on a new thread and sends the handler a result string in the
 * resultStatus/memo/result format as message what 1. The static payer decides the outcome.
 */
package com.selmeria.sl.dweller.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 支付宝支付（替身）：真实的支付宝客户端在这里无法使用。pay() 在后台线程“付款”，把支付宝格式的结果串
 * （resultStatus={..};memo={..};result={..}）以 what=1 交给 handler。用户没有付款：结果为取消（6001）；
 * 只有测试自己设置 {@link #payer} 时，才由它决定结果（例如它先通知服务器已收款，再答 9000）。
 */
public class AliPay {
	/** 替身里的“付款人”：拿到订单串，返回 resultStatus；为 null 时用户取消支付 */
	public static Payer payer;

	public interface Payer {
		String pay(String orderInfo);
	}

	private Handler handler;
	private Activity activity;

	public AliPay(Handler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	public void pay(final String orderInfo, final String sign) {
		new Thread() {
			@Override
			public void run() {
				// With no payer, the status is 6001, the cancelled code.
				String status = payer == null ? "6001" : payer.pay(orderInfo);
				String result;
				if ("9000".equals(status)) {
					// Only status 9000 carries the order string and signature in result; every
					// other status leaves result empty.
					result = "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"&sign=\"" + sign + "\"}";
				} else if ("6001".equals(status)) {
					result = "resultStatus={6001};memo={操作已经取消。};result={}";
				} else {
					result = "resultStatus={" + status + "};memo={支付未完成};result={}";
				}
				// The handler delivers the message on its own looper thread, so its code can
				// update views there.
				Message msg = handler.obtainMessage(1, result);
				handler.sendMessage(msg);
			}
		}.start();
	}
}
