/*
 * Carries the id of the hut report whose doctor advice is requested.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 小屋报告的医生建议请求（615）
 */
public class ReportAdviseReq extends CommonReq {
	private String reportId;

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
}
