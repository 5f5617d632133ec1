/*
 * Carries a push message for the message server to relay: callers set the title, alert text,
 * target alias and extra string pairs before it is sent.
 */
package com.selmeria.sl.dweller.entity;

import java.util.Map;

/**
 * 经消息服务器转发的极光推送
 */
public class JPushEntity {
	private String title;
	private String alias;
	private String alert;
	private Map<String, String> extraMap;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setExtraMap(Map<String, String> extraMap) {
		this.extraMap = extraMap;
	}
}
