/*
 * Cancellation request carrying only the order id, set through its single setter.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 取消预约（802）
 */
public class CancelOrderReq extends CommonReq {
	private String orderId;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
