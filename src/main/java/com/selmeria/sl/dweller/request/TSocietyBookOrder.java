/*
 * One class serves as both booking request and booking record: setters fill what a booking or slot
 * query sends, and server-side values such as id, orderCode, lastUpdateTime, bookDate and
 * bookStatus have getters only. Unset object fields stay null, so a request carries only what the
 * caller set.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;

import java.util.Date;

/**
 * 预约单：提交预约（603）、查询号源（4023）时作为请求，预约记录（Orderlist）中作为一条记录。
 * bookStatus：1 待就诊，2 已到诊，3 已取消；bookType：0 初诊，1 复诊，2 配药。
 */
public class TSocietyBookOrder extends CommonReq {
	private String id;
	private String orderCode;
	private Date lastUpdateTime;
	private String doctorId;
	private String doctorName;
	private String teamId;
	private String societyId;
	private String citizenId;
	private String agentUserId;
	/**
	 * The date is sent as text through setBookDateStr, and bookDate is a separate Date read from
	 * records, so setting one never changes the other.
	 */
	private String bookDateStr;
	private Date bookDate;
	private String morningAfternoon;
	/**
	 * Boxed Integer, so an unset type stays null instead of defaulting to 0, which would read as a
	 * first visit.
	 */
	private Integer bookType;
	private String bookDisease;
	private String bookIntro;
	/**
	 * Primitive int, so an unset status reads 0, which matches none of the documented codes 1 to
	 * 3.
	 */
	private int bookStatus;

	public String getId() {
		return id;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setSocietyId(String societyId) {
		this.societyId = societyId;
	}

	public void setCitizenId(String citizenId) {
		this.citizenId = citizenId;
	}

	public void setAgentUserId(String agentUserId) {
		this.agentUserId = agentUserId;
	}

	public void setBookDateStr(String bookDateStr) {
		this.bookDateStr = bookDateStr;
	}

	public Date getBookDate() {
		return bookDate;
	}

	public String getMorningAfternoon() {
		return morningAfternoon;
	}

	public void setMorningAfternoon(String morningAfternoon) {
		this.morningAfternoon = morningAfternoon;
	}

	public Integer getBookType() {
		return bookType;
	}

	public void setBookType(Integer bookType) {
		this.bookType = bookType;
	}

	public String getBookDisease() {
		return bookDisease;
	}

	public void setBookDisease(String bookDisease) {
		this.bookDisease = bookDisease;
	}

	public String getBookIntro() {
		return bookIntro;
	}

	public void setBookIntro(String bookIntro) {
		this.bookIntro = bookIntro;
	}

	public int getBookStatus() {
		return bookStatus;
	}
}
