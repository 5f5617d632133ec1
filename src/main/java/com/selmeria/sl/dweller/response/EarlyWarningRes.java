/*
 * Adds a list of EarlyWarning entries to CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.EarlyWarning;

import java.util.List;

public class EarlyWarningRes extends CommonRes {
    /**
     * Null until setEarlyWarningList runs; the getter hands back that same list, not a copy.
     */
    private List<EarlyWarning> earlyWarningList;

    public List<EarlyWarning> getEarlyWarningList() {
        return earlyWarningList;
    }

    public void setEarlyWarningList(List<EarlyWarning> earlyWarningList) {
        this.earlyWarningList = earlyWarningList;
    }
}
