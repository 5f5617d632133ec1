/*
 * Carries a list of UserBoneResult items on top of CommonRes, with one getter and one setter and
 * nothing else.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.UserBoneResult;

import java.util.List;

/**
 * 骨质疏松返回实体
 *
 */
public class BoneVisitListRes extends CommonRes {

	// 复诊信息数据
	private List<UserBoneResult> boneResults;

	public List<UserBoneResult> getBoneResults() {
		return boneResults;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show in this response.
	 */
	public void setBoneResults(List<UserBoneResult> boneResults) {
		this.boneResults = boneResults;
	}

}
