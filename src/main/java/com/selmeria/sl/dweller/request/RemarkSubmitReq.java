/*
 * Review submission: doctor and citizen ids, a score and a type as strings, and free-text context;
 * nothing here checks the score's range or format, so callers must supply a value the server
 * accepts.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

/**
 * 提交对医生的评价（905）
 */
public class RemarkSubmitReq extends CommonReq {
	private String docId;
	private String citizenId;
	private String score;
	private String type;
	private String context;

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public void setCitizenId(String citizenId) {
		this.citizenId = citizenId;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
