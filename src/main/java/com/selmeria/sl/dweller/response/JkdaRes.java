/*
 * Groups the parts of a resident health record into one CommonRes response: a JkdaGrinfo, a
 * JkdaGrsyb, a list of JkdaGrjws entries and a type code. The record parts start out null. Only
 * the type has an initial value, "2", which stays in place unless setType replaces it.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.JkdaGrinfo;
import com.selmeria.sl.dweller.entity.JkdaGrjws;
import com.selmeria.sl.dweller.entity.JkdaGrsyb;

import java.util.ArrayList;

/**
 *  健康档案参数
 *
 */
public class JkdaRes extends CommonRes {

	/**
	 * 居民健康档案主体
	 */
	private JkdaGrinfo jkdaInfo;
	/**
	 * 居民健康档案说眼病
	 */
	private JkdaGrsyb jkdaSy;
	/**
	 * 居民健康档案家族史
	 */
	private ArrayList<JkdaGrjws> jkdagrjwss;
	/**
	 * 类型  1为信息  2位主信息
	 */
	private String type="2";


	public JkdaGrinfo getJkdaInfo() {
		return jkdaInfo;
	}

	public void setJkdaInfo(JkdaGrinfo jkdaInfo) {
		this.jkdaInfo = jkdaInfo;
	}

	public JkdaGrsyb getJkdaSy() {
		return jkdaSy;
	}

	public void setJkdaSy(JkdaGrsyb jkdaSy) {
		this.jkdaSy = jkdaSy;
	}

	public ArrayList<JkdaGrjws> getJkdagrjwss() {
		return jkdagrjwss;
	}

	/**
	 * Takes ArrayList rather than List, so callers must pass that concrete class.
	 */
	public void setJkdagrjwss(ArrayList<JkdaGrjws> jkdagrjwss) {
		this.jkdagrjwss = jkdagrjwss;
	}

	public String getType() {
		return type;
	}

	/**
	 * Replaces the initial "2"; any string is accepted, including null.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
