/*
 * Single-field request; idNumber alone selects whose checkup reports are listed.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 体检报告单列表请求（900）：按身份证号查询
 */
public class ReportListReq extends CommonReq {
	private String idNumber;

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
}
