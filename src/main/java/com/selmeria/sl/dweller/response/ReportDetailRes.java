/*
 * Adds one PhUserReportDetail, held as report, to CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.PhUserReportDetail;

public class ReportDetailRes extends CommonRes {
	/**
	 * Null until setReport is called.
	 */
	private PhUserReportDetail report;

	public PhUserReportDetail getReport() {
		return report;
	}

	public void setReport(PhUserReportDetail report) {
		this.report = report;
	}
}
