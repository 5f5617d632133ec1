/*
 * Hut test record list response; unlike the other list responses shown, its list also has a
 * setter, so it can be built or replaced locally.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.ReportListEntity;

import java.util.List;

/**
 * 小屋检测记录列表（2）
 */
public class ReportList extends CommonRes {
	private List<ReportListEntity> list;

	public List<ReportListEntity> getList() {
		return list;
	}

	public void setList(List<ReportListEntity> list) {
		this.list = list;
	}
}
