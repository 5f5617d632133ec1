/*
 * Passes the payment SDK's memo, result and resultStatus to the server together with the original
 * signed order string for checking; the answer comes back as GetPayOfStatusRes.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 向服务器核对支付宝的支付结果（1011）
 */
public class GetPayOfStatusReq extends CommonReq {
	private String memo;
	private String oldSginInfo;
	private String result;
	private String resultStatus;

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setOldSginInfo(String oldSginInfo) {
		this.oldSginInfo = oldSginInfo;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}
}
