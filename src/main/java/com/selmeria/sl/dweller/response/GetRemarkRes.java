/*
 * Adds a list of GetRemark entries to CommonRes; the list is null until setList is called.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.GetRemark;

import java.util.List;

public class GetRemarkRes extends CommonRes {
	private List<GetRemark> list;

	public List<GetRemark> getList() {
		return list;
	}

	public void setList(List<GetRemark> list) {
		this.list = list;
	}

}
