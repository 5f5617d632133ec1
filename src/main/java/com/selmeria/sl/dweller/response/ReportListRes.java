/*
 * Adds a list of PhUserReport entries to CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.PhUserReport;

import java.util.List;

/**
 * 慢病以及例稿列表
 *
 */
public class ReportListRes extends CommonRes {
	/**
	 * Null until setReportList runs; the setter keeps the caller's list reference.
	 */
	private List<PhUserReport> reportList;

	public List<PhUserReport> getReportList() {
		return reportList;
	}

	public void setReportList(List<PhUserReport> reportList) {
		this.reportList = reportList;
	}
}
