/*
 * Adds a list of PbBean items to CommonRes; the list is null until setPbList is called.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.PbBean;

import java.util.List;

public class GetPbRes extends CommonRes {
	private List<PbBean> pbList;

	public List<PbBean> getPbList() {
		return pbList;
	}

	public void setPbList(List<PbBean> pbList) {
		this.pbList = pbList;
	}

}
