/*
 * Request holding only the id of the doctor whose reviews are fetched.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 查询医生的评价（32001）
 */
public class GetRemarkReq extends CommonReq {
	private String docId;

	public void setDocId(String docId) {
		this.docId = docId;
	}
}
