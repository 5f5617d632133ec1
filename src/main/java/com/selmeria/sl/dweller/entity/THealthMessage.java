/*
 * Message center entry holding content and time as plain strings with getters and setters.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 消息中心的一条消息：内容与时间（yyyy-MM-dd HH:mm:ss）。
 */
public class THealthMessage {
	private String msgContext;
	private String createTime;

	public String getMsgContext() {
		return msgContext;
	}

	public void setMsgContext(String msgContext) {
		this.msgContext = msgContext;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * String concatenation prints an unset field as the text null, for example THealthMessage
	 * [msgContext=null, createTime=null].
	 */
	@Override
	public String toString() {
		return "THealthMessage [msgContext=" + msgContext + ", createTime=" + createTime + "]";
	}
}
