/*
 * Adds a list of UserPatientInfo entries to CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.UserPatientInfo;

import java.util.List;

public class UserPatientInfoRes extends CommonRes {
	private List<UserPatientInfo> userPatientInfosList;

	public List<UserPatientInfo> getUserPatientInfosList() {
		return userPatientInfosList;
	}

	public void setUserPatientInfosList(
			List<UserPatientInfo> userPatientInfosList) {
		// Keeps the given list reference rather than a copy, so later edits to it show here.
		this.userPatientInfosList = userPatientInfosList;
	}
}
