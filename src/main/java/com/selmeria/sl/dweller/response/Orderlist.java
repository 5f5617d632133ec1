/*
 * Returns a list of TSocietyBookOrder entries on top of CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.request.TSocietyBookOrder;

import java.util.List;

/**
 * 查询订单
 *
 */
public class Orderlist extends CommonRes {
	/**
	 * The element type comes from the request package, even though this is a response.
	 */
	private List<TSocietyBookOrder> list;

	public List<TSocietyBookOrder> getList() {
		return list;
	}

	public void setList(List<TSocietyBookOrder> list) {
		this.list = list;
	}
}
