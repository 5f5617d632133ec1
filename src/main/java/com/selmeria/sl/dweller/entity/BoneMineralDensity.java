/*
 * Holds one bone density result: the detection date, two image values, several measured indices
 * and a result text. All are Strings with plain getters and setters. Nothing is derived from
 * anything else, so TSCORE and ZSCORE are stored as given and never worked out from BUA or SOS.
 */
package com.selmeria.sl.dweller.entity;

/**
 *  骨密度实体类
 */
public class BoneMineralDensity {

	
	/**
	 * 骨密度TSCORE	OPR	NVARCHAR2
		骨密度OI	OI	NVARCHAR2
		骨量SOS	SOS	NUMBER
		同性别同年龄段均值	AGE_MATCHED	NVARCHAR2
		骨密度	BUA	NVARCHAR2
		骨密度ZSCORE	ZSCORE	NVARCHAR2
		检测结果	result	nvarcahr2
	 */
	
	private String DateDetection;
	/**
	 * image1 and image2 are opaque strings here, and the class neither loads nor checks them.
	 */
	private String image1;
	private String image2;

	private String OPR;
	private String TSCORE;
	private String OI;
	/**
	 * SOS is held as text even though the column list above gives it a number type, so callers
	 * parse it before doing arithmetic.
	 */
	private String SOS;
	private String YOUNG_ADULT;
	private String AGE_MATCHED;
	private String BUA;
	private String ZSCORE;
	private String result;
	/**
	 * getDateDetection exposes the bean property dateDetection, while getTSCORE keeps TSCORE
	 * because its two leading capitals are left as they are.
	 */
	public String getDateDetection() {
		return DateDetection;
	}
	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getImage2() {
		return image2;
	}
	public void setImage2(String image2) {
		this.image2 = image2;
	}
	public String getOPR() {
		return OPR;
	}
	public void setOPR(String oPR) {
		OPR = oPR;
	}
	public String getTSCORE() {
		return TSCORE;
	}
	public void setTSCORE(String tSCORE) {
		TSCORE = tSCORE;
	}
	public String getOI() {
		return OI;
	}
	public void setOI(String oI) {
		OI = oI;
	}
	public String getSOS() {
		return SOS;
	}
	public void setSOS(String sOS) {
		SOS = sOS;
	}
	public String getYOUNG_ADULT() {
		return YOUNG_ADULT;
	}
	public void setYOUNG_ADULT(String yOUNG_ADULT) {
		YOUNG_ADULT = yOUNG_ADULT;
	}
	public String getAGE_MATCHED() {
		return AGE_MATCHED;
	}
	public void setAGE_MATCHED(String aGE_MATCHED) {
		AGE_MATCHED = aGE_MATCHED;
	}
	public String getBUA() {
		return BUA;
	}
	public void setBUA(String bUA) {
		BUA = bUA;
	}
	public String getZSCORE() {
		return ZSCORE;
	}
	public void setZSCORE(String zSCORE) {
		ZSCORE = zSCORE;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	
}
