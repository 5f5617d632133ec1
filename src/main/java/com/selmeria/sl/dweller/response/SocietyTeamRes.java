/*
 * Team list response; list has no setter or default, so it is null unless populated and needs a
 * check.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.SocietyTeam;
import java.util.List;

/**
 * 社区的家庭医生团队列表（40401）
 */
public class SocietyTeamRes extends CommonRes {
	private List<SocietyTeam> list;

	public List<SocietyTeam> getList() {
		return list;
	}
}
