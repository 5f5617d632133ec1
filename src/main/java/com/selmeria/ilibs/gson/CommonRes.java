/*
 * Base for every response that GsonServlet parses; when isErrMsg is true the request counts as
 * failed, and errMsg is passed on to the listener.
 */
package com.selmeria.ilibs.gson;

/**
 * 所有接口应答的基类：isErrMsg 为真时 errMsg 是服务器给出的错误说明
 */
public class CommonRes {
	private boolean isErrMsg;
	private int errMsgNo;
	private String errMsg;

	public boolean isErrMsg() {
		return isErrMsg;
	}

	public int getErrMsgNo() {
		return errMsgNo;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
