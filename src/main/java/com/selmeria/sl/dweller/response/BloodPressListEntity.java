package com.selmeria.sl.dweller.response;

import com.selmeria.sl.dweller.entity.DIA;
import com.selmeria.sl.dweller.entity.Sys;

/**
 * Holds one diastolic and one systolic reading object; both stay null until their setters are
 * called.
 */
public class BloodPressListEntity {

	private DIA dia;

	private Sys sys;

	/**
	 * @return the dia
	 */
	public DIA getDia() {
		return dia;
	}

	/**
	 * @param dia
	 *            the dia to set
	 */
	public void setDia(DIA dia) {
		this.dia = dia;
	}

	/**
	 * @return the sys
	 */
	public Sys getSys() {
		return sys;
	}

	/**
	 * @param sys
	 *            the sys to set
	 */
	public void setSys(Sys sys) {
		this.sys = sys;
	}

}
