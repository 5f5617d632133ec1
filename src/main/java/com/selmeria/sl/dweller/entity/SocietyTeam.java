/*
 * Holds one team record as a mutable bean: a society identifier, a team name, the tdAddr, tdTel,
 * photo and xq strings, and bookkeeping fields for an identifier, a version number, and the time
 * and user of the last update. Every field starts null and is only read or written through its
 * getter and setter, so nothing is checked or converted here.
 */
package com.selmeria.sl.dweller.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable is implemented without a declared serialVersionUID, so the runtime computes one
 * from the class shape; adding or removing a field changes it and stops older serialized instances
 * from being read back.
 */
public class SocietyTeam implements Serializable {

	private String ID ;	

	/**
	 * A boxed Integer, so it is null until a version is assigned; nothing in this class increments
	 * it.
	 */
	private Integer version ;	

	/**
	 * The setter and getter pass the same Date object through without copying, so changing the
	 * returned Date changes this record.
	 */
	private Date lastUpdateTime ;	

	private String lastUpdateUserId ;
	
	private String societyId;		
	private String teamName;		
	private String tdAddr;
	private String tdTel;
	private String photo;
	private String xq;
	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTdAddr() {
		return tdAddr;
	}

	public void setTdAddr(String tdAddr) {
		this.tdAddr = tdAddr;
	}

	public String getTdTel() {
		return tdTel;
	}

	public void setTdTel(String tdTel) {
		this.tdTel = tdTel;
	}

	public void setID(String ID) {
		this.ID = ID;
	}	

	public String getID() {
		return this.ID;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}	

	public Integer getVersion() {
		return this.version;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}	

	public Date getLastUpdateTime() {
		return this.lastUpdateTime;
	}

	public void setLastUpdateUserId(String lastUpdateUserId) {
		this.lastUpdateUserId = lastUpdateUserId;
	}	

	public String getLastUpdateUserId() {
		return this.lastUpdateUserId;
	}

	public void setSocietyId(String societyId) {
		this.societyId = societyId;
	}	

	public String getSocietyId() {
		return this.societyId;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}	

	public String getTeamName() {
		return this.teamName;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}	
	
	

}
