/*
 * Area list response; areaList has no default, so it can be null and needs a check before use.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.Area;

import java.util.List;

/**
 * 区域列表（30005接口）
 */
public class GetAreaRes extends CommonRes {
	private List<Area> areaList;

	public List<Area> getAreaList() {
		return areaList;
	}
}
