/*
 * Request extending CommonReq that adds one field, the parent area ID, which is set and read
 * through plain accessors.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

public class GetAreaReq extends CommonReq {
	private String areaParentid;

	public String getAreaParentid() {
		return areaParentid;
	}

	public void setAreaParentid(String areaParentid) {
		this.areaParentid = areaParentid;
	}

}
