/*
 * Tip order request for either payment channel; the same money field carries yuan for one channel
 * and fen for the other, so callers scale it to match paymentMethod: 5 yuan is 5.0 for the first
 * and 500.0 for the second.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 打赏下单：支付宝（1009，元）或微信（1012，分）
 */
public class PaymentOrderInfoReq extends CommonReq {
	/**
	 * Boxed, so it stays null until set instead of defaulting to 0.
	 */
	private Double money;
	/**
	 * The client IP string for the order, passed on exactly as given.
	 */
	private String spbillCreateIp;
	private String product;
	private String productInfo;
	private String paymentMethod;
	private String context;
	private String doctorId;
	private String userId;
	private String phone;
	private String idCard;

	public void setMoney(Double money) {
		this.money = money;
	}

	public void setSpbillCreateIp(String spbillCreateIp) {
		this.spbillCreateIp = spbillCreateIp;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
}
