/*
 * Read-only signed community doctor: every field has only a getter. The class is Serializable, so
 * an instance can be put into an Intent or Bundle.
 */
package com.selmeria.sl.dweller.entity;

import java.io.Serializable;

/**
 * 社区签约医生
 */
public class CommunityDoctor implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable after fields change, as long as the changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String sex;
	private String teamId;
	private String teamName;
	private String signStatus;
	private String jobTitle;
	private String gy;
	private String signedCount;
	private String avgScore;
	private String picture;
	private String intro;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getSignStatus() {
		return signStatus;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public String getGy() {
		return gy;
	}

	public String getSignedCount() {
		return signedCount;
	}

	public String getAvgScore() {
		return avgScore;
	}

	public String getPicture() {
		return picture;
	}

	public String getIntro() {
		return intro;
	}
}
