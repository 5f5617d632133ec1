/*
 * Immutable past-history row: all three strings are fixed in the constructor and exposed only
 * through getters, with no setters.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 健康档案既往史列表中的一行：名称、确诊时间、确诊医院
 */
public class Jkda_jws {
	private String name;
	private String qzsj;
	private String qzyymc;

	public Jkda_jws(String name, String qzsj, String qzyymc) {
		this.name = name;
		this.qzsj = qzsj;
		this.qzyymc = qzyymc;
	}

	public String getName() {
		return name;
	}

	public String getQzsj() {
		return qzsj;
	}

	public String getQzyymc() {
		return qzyymc;
	}
}
