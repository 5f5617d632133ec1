/*
 * Holds the drugstore list with no initializer or setter; handle a null list before iterating.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.Drugstore;

import java.util.List;

/**
 * 药店列表（5101）
 */
public class DrugstoreRes extends CommonRes {
	private List<Drugstore> list;

	public List<Drugstore> getList() {
		return list;
	}
}
