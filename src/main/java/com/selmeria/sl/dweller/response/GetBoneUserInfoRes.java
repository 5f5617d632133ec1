/*
 * Combines three parts into one CommonRes response: a list of UserBoneResult entries, a
 * BoneUserInfo and a BoneStatus. Each part has its own setter, and none depends on another, so
 * they may be filled in any order. No part gets a default, so each getter returns null until its
 * setter has run.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.BoneStatus;
import com.selmeria.sl.dweller.entity.BoneUserInfo;
import com.selmeria.sl.dweller.entity.UserBoneResult;

import java.util.List;

public class GetBoneUserInfoRes extends CommonRes {
	// 复诊信息数据
	private List<UserBoneResult> boneResultList;
	// 骨质疏松用户信息
	private BoneUserInfo boneUserInfo;
	// 骨质疏松用户状态
	private BoneStatus boneStatus;

	/**
	 * Returns the stored list itself, so changes made through it alter this response.
	 */
	public List<UserBoneResult> getBoneResultList() {
		return boneResultList;
	}

	public void setBoneResultList(List<UserBoneResult> boneResultList) {
		this.boneResultList = boneResultList;
	}

	public BoneUserInfo getBoneUserInfo() {
		return boneUserInfo;
	}

	public void setBoneUserInfo(BoneUserInfo boneUserInfo) {
		this.boneUserInfo = boneUserInfo;
	}

	public BoneStatus getBoneStatus() {
		return boneStatus;
	}

	public void setBoneStatus(BoneStatus boneStatus) {
		this.boneStatus = boneStatus;
	}

}
