/*
 * Immutable transport result fixed in the constructor, with getters only; callers test isErr
 * first, then read errmsg on failure and result otherwise.
 */
package com.selmeria.sl.dweller.response;

/**
 * HttpUtil 的应答：result 为应答正文，err 为真时 errmsg 说明原因
 */
public class CommonResponse {
	private boolean err;
	private String result;
	private String errmsg;

	public CommonResponse(boolean err, String result, String errmsg) {
		this.err = err;
		this.result = result;
		this.errmsg = errmsg;
	}

	public boolean isErr() {
		return err;
	}

	public String getResult() {
		return result;
	}

	public String getErrmsg() {
		return errmsg;
	}
}
