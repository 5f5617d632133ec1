/*
 * Both fields can be read back as well as set, so a built request can be inspected or reused.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 小屋报告详情请求（3）：身份证号与检测编号
 */
public class ReportListParam extends CommonReq {
	private String ssid;
	private String testId;

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getTestId() {
		return testId;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}
}
