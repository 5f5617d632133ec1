/*
 * Adds a single BoneTestDataEntry to what CommonRes provides; the setter stores the given
 * reference as is, without copying it.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.BoneTestDataEntry;

public class BoneTestDataEntryRes extends CommonRes {
	private BoneTestDataEntry boneTestDataEntry;

	public BoneTestDataEntry getBoneTestDataEntry() {
		return boneTestDataEntry;
	}

	public void setBoneTestDataEntry(BoneTestDataEntry boneTestDataEntry) {
		this.boneTestDataEntry = boneTestDataEntry;
	}	
}
