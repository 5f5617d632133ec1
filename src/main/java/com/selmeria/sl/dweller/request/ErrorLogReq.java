package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;
import com.selmeria.sl.dweller.entity.SysErrorLog;

/**
 * Wraps one error log entry so it can be sent to the server.
 */
public class ErrorLogReq extends CommonReq {
	
	private SysErrorLog log;

	/**
	 * @return the log
	 */
	public SysErrorLog getLog() {
		return log;
	}

	/**
	 * @param log the log to set
	 */
	public void setLog(SysErrorLog log) {
		this.log = log;
	}

}
