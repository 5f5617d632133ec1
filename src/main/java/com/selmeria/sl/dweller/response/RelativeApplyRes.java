/*
 * Adds a list of RelativeApply entries and a boneStatus string to CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.RelativeApply;

import java.util.List;

/**
 * 家属申请列表
 *
 */
public class RelativeApplyRes extends CommonRes {
	private List<RelativeApply> relativeApplyList;
	/**
	 * Held as text, so callers compare it with string equality and not numerically.
	 */
	private String boneStatus; //0可用，1禁用

	public String getBoneStatus() {
		return boneStatus;
	}

	/**
	 * Stores any string as given; the two values noted on the field are not enforced here.
	 */
	public void setBoneStatus(String boneStatus) {
		this.boneStatus = boneStatus;
	}

	public List<RelativeApply> getRelativeApplyList() {
		return relativeApplyList;
	}

	public void setRelativeApplyList(List<RelativeApply> relativeApplyList) {
		this.relativeApplyList = relativeApplyList;
	}
}
