/*
 * Adds two strings to CommonRes, signOrderInfo and orderInfo.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

/**
 * 支付生成订单
 *
 */
public class PaymentOrderInfoRes extends CommonRes {
    /**
     * Set on its own and not derived from orderInfo here; neither setter reads or checks the other
     * field.
     */
    private String signOrderInfo;
    private String orderInfo;

    public String getSignOrderInfo() {
        return signOrderInfo;
    }

    public void setSignOrderInfo(String signOrderInfo) {
        this.signOrderInfo = signOrderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
