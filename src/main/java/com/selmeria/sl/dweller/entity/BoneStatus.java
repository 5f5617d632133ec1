/*
 * Holds one person's bone status: an id, risk and result levels, group and status text, an atV
 * value and two timestamps. Each field is set on its own, so the two update times need not match,
 * and the class never stamps them itself.
 */
package com.selmeria.sl.dweller.entity;

import java.util.Date;

/**
 * 骨密度检测状态数据实体
 */
public class BoneStatus {

	/*ostaLevel - 风险等级（1、低风险用户。2、中风险用户。3、高风险用户。4、骨质增生用户。5、疑是骨折用户。6、已确诊骨折用户）*/
	private String boneStatusId;
	/**
	 * The risk levels listed above arrive as strings such as "3", so compare them with equals, not
	 * ==.
	 */
	private String ostaLevel;
	private String resultLevel;
	private String userGroup;
	private String userStatus;
	private String atV;
	/**
	 * The getter returns the same Date object held here, so a caller that changes that object also
	 * changes this record.
	 */
	private Date updateTValueTime;
	private Date updateAllDataTime;
	
	public Date getUpdateTValueTime() {
		return updateTValueTime;
	}
	public void setUpdateTValueTime(Date updateTValueTime) {
		this.updateTValueTime = updateTValueTime;
	}
	public Date getUpdateAllDataTime() {
		return updateAllDataTime;
	}
	public void setUpdateAllDataTime(Date updateAllDataTime) {
		this.updateAllDataTime = updateAllDataTime;
	}
	public String getAtV() {
		return atV;
	}
	public void setAtV(String atV) {
		this.atV = atV;
	}
	public String getUserGroup() {
		return userGroup;
	}
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}
	public String getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
	public String getBoneStatusId() {
		return boneStatusId;
	}
	public void setBoneStatusId(String boneStatusId) {
		this.boneStatusId = boneStatusId;
	}
	public String getOstaLevel() {
		return ostaLevel;
	}
	public void setOstaLevel(String ostaLevel) {
		this.ostaLevel = ostaLevel;
	}
	public String getResultLevel() {
		return resultLevel;
	}
	public void setResultLevel(String resultLevel) {
		this.resultLevel = resultLevel;
	}
	
}
