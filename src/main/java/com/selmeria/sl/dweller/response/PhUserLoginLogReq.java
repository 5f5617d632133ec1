/*
 * Sits in the response package but extends CommonReq and wraps one PhUserLoginLog, kept in
 * loginLogInfo.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonReq;
import com.selmeria.sl.dweller.entity.PhUserLoginLog;

public class PhUserLoginLogReq extends CommonReq {
    private PhUserLoginLog loginLogInfo;

    public PhUserLoginLog getLoginLogInfo() {
        return loginLogInfo;
    }

    public void setLoginLogInfo(PhUserLoginLog loginLogInfo) {
        this.loginLogInfo = loginLogInfo;
    }
}
