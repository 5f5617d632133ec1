/*
 * Read-only report detail: header strings plus a list of Item rows, all reached through getters
 * only.
 */
package com.selmeria.sl.dweller.entity;

import java.util.List;

/**
 * 体检报告单详情：体检日期、机构、总检结论、健康建议与各检查项目
 */
public class PhUserReportDetail {
	private String id;
	private String testDate;
	private String hospitalName;
	private String conclusion;
	private String advice;
	/**
	 * Neither initialised nor settable here, so it is null unless populated from outside; check it
	 * before iterating.
	 */
	private List<Item> items;

	public String getId() {
		return id;
	}

	public String getTestDate() {
		return testDate;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getConclusion() {
		return conclusion;
	}

	public String getAdvice() {
		return advice;
	}

	public List<Item> getItems() {
		return items;
	}

	/**
	 * 一个检查项目：名称、结果（含单位）、参考范围
	 */
	public static class Item {
		private String name;
		private String value;
		/**
		 * The reference range is free text, so comparing a result with it means parsing both
		 * strings first.
		 */
		private String range;

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}

		public String getRange() {
			return range;
		}
	}
}
