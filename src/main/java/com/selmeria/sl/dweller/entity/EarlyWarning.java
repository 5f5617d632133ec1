/*
 * One warning's time and text, both held as strings without parsing.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 亲友的一条健康预警：时间与内容。
 */
public class EarlyWarning {
	private String createTime;
	private String context;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
