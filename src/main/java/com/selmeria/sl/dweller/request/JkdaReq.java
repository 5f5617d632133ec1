/*
 * Request extending CommonReq that bundles one JkdaGrinfo, one JkdaGrsyb and a list of JkdaGrjws
 * records, together with a type value that starts fixed.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;
import com.selmeria.sl.dweller.entity.JkdaGrinfo;
import com.selmeria.sl.dweller.entity.JkdaGrjws;
import com.selmeria.sl.dweller.entity.JkdaGrsyb;

import java.util.ArrayList;

public class JkdaReq extends CommonReq {
	/**
	 * Starts as "2" and has no setter; getType is its only accessor.
	 */
	private String type = "2";
	private JkdaGrinfo jkdaInfo;
	private JkdaGrsyb jkdaSy;
	private ArrayList<JkdaGrjws> jkdagrjwss;
	public String getType() {
		return type;
	}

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
	 * Stores the caller's list itself, not a copy, so later changes to that list show up in this
	 * request.
	 */
	public void setJkdagrjwss(ArrayList<JkdaGrjws> jkdagrjwss) {
		this.jkdagrjwss = jkdagrjwss;
	}
}
