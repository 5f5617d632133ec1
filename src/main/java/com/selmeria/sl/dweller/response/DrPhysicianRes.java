/*
 * list has no setter and no initializer, so it stays null unless populated; check it before
 * iterating.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.DrPhysician;

import java.util.List;

/**
 * 药店的药师列表（5102）
 */
public class DrPhysicianRes extends CommonRes {
	private List<DrPhysician> list;

	public List<DrPhysician> getList() {
		return list;
	}
}
