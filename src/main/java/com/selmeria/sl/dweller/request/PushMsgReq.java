/*
 * Request extending CommonReq that carries a list of PushMsgInfo entries; the setter keeps the
 * given list reference, not a copy.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;
import com.selmeria.sl.dweller.entity.PushMsgInfo;

import java.util.List;

public class PushMsgReq extends CommonReq {
	private List<PushMsgInfo> resources;

	public List<PushMsgInfo> getResources() {
		return resources;
	}

	public void setResources(List<PushMsgInfo> resources) {
		this.resources = resources;
	}
}
