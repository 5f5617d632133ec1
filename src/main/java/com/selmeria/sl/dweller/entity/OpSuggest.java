/*
 * Feedback message filled by setters only: the user's id and account identify the sender, and
 * content carries the feedback text.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 用户的意见反馈
 */
public class OpSuggest {
	private String userId;
	private String userAccount;
	private String content;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
