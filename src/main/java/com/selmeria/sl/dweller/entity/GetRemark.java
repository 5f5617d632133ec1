/*
 * Read-only review holding user name, text, time, type and score, all strings with getters only.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 医生收到的一条评价
 */
public class GetRemark {
	private String userName;
	private String context;
	private String createTime;
	private String type;
	private String score;

	public String getUserName() {
		return userName;
	}

	public String getContext() {
		return context;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getType() {
		return type;
	}

	public String getScore() {
		return score;
	}
}
