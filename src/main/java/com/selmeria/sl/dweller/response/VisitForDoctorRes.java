package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.VisitDoctor;

import java.util.List;

/**
 * Adds a list of VisitDoctor entries to CommonRes; the list is null until setList is called.
 */
public class VisitForDoctorRes extends CommonRes {

	private List<VisitDoctor> list;

	public List<VisitDoctor> getList() {
		return list;
	}

	public void setList(List<VisitDoctor> list) {
		this.list = list;
	}

}
