/*
 * Returns one THealthEmployee together with its own isErrorMsg and msg fields, and extends no base
 * class.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.sl.dweller.entity.THealthEmployee;

public class THealthEmployeeRes  {

	private THealthEmployee user;
	/**
	 * A String rather than a boolean, so the values that mean error depend on the code that sets
	 * it.
	 */
	private String isErrorMsg;
	private String msg;

	public String getIsErrorMsg() {
		return isErrorMsg;
	}

	public void setIsErrorMsg(String isErrorMsg) {
		this.isErrorMsg = isErrorMsg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public THealthEmployee getUser() {
		return user;
	}

	public void setUser(THealthEmployee user) {
		this.user = user;
	}
}
