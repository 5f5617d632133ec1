/*
 * Base for every request that GsonServlet serializes to JSON; subclass fields are sent alongside
 * operType.
 */
package com.selmeria.ilibs.gson;

/**
 * 所有接口请求的基类，operType 为接口编号
 */
public class CommonReq {
	private String operType;

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
