/*
 * Wraps one list of BloodpressVO records and, unlike most classes in this package, extends no base
 * class.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.sl.dweller.entity.BloodpressVO;

import java.util.List;

public class BloodpressListRes {
	/**
	 * Stays null until setBloodpressList is called.
	 */
	private List<BloodpressVO> bloodpressList;

	public List<BloodpressVO> getBloodpressList() {
		return bloodpressList;
	}

	public void setBloodpressList(List<BloodpressVO> bloodpressList) {
		this.bloodpressList = bloodpressList;
	}


	
}
