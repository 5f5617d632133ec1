/*
 * Records one stress test as Strings: an ID, a result, two timestamps, nine measured values, and
 * eight values with a pd suffix that share a stem with the first eight measured ones. YCXL is the
 * only measured value without a pd partner. There is no logic: getters return fields and setters
 * overwrite them.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 眼部测试-心理压力
 */
public class MentalStress {

	/**
	 * Fields use upper-case names. JavaBeans keeps a name unchanged when its first two letters are
	 * upper case, so getID and getPJXL expose the properties ID and PJXL, while getDateSys exposes
	 * dateSys rather than the field's spelling DateSys.
	 */
	private String ID;

	private String result;

	private String DateSys;

	private String DateDetection;

	// 平均心率
	private String PJXL;
	// 生态压力值
	private String STYLZS;
	// 自主神经调节活性
	private String ZZSJXTHX;
	// 自主神经调节张力
	private String ZZSJXTPH;
	// 空余能力
	private String KYNL;
	// 压力指数
	private String YLZS;
	// 疲劳指数
	private String PLZS;
	// 心理稳定性
	private String XLWDX;
	// 有超心率
	private String YCXL;

	/**
	 * Each pd field matches the measured value of the same stem only by name; setting one never
	 * updates the other.
	 */
	private String PJXLpd;

	private String STYLZSpd;

	private String ZZSJXTHXpd;

	private String ZZSJXTPHpd;

	private String KYNLpd;

	private String YLZSpd;

	private String PLZSpd;

	private String XLWDXpd;

	public String getID() {
		return ID;
	}

	/**
	 * The parameter iD differs from the field ID only in case, so the assignment reaches the field
	 * without this.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDateSys() {
		return DateSys;
	}

	public void setDateSys(String dateSys) {
		DateSys = dateSys;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}

	public String getPJXL() {
		return PJXL;
	}

	public void setPJXL(String pJXL) {
		PJXL = pJXL;
	}

	public String getSTYLZS() {
		return STYLZS;
	}

	public void setSTYLZS(String sTYLZS) {
		STYLZS = sTYLZS;
	}

	public String getZZSJXTHX() {
		return ZZSJXTHX;
	}

	public void setZZSJXTHX(String zZSJXTHX) {
		ZZSJXTHX = zZSJXTHX;
	}

	public String getZZSJXTPH() {
		return ZZSJXTPH;
	}

	public void setZZSJXTPH(String zZSJXTPH) {
		ZZSJXTPH = zZSJXTPH;
	}

	public String getKYNL() {
		return KYNL;
	}

	public void setKYNL(String kYNL) {
		KYNL = kYNL;
	}

	public String getYLZS() {
		return YLZS;
	}

	public void setYLZS(String yLZS) {
		YLZS = yLZS;
	}

	public String getPLZS() {
		return PLZS;
	}

	public void setPLZS(String pLZS) {
		PLZS = pLZS;
	}

	public String getXLWDX() {
		return XLWDX;
	}

	public void setXLWDX(String xLWDX) {
		XLWDX = xLWDX;
	}

	public String getYCXL() {
		return YCXL;
	}

	public void setYCXL(String yCXL) {
		YCXL = yCXL;
	}

	public String getPJXLpd() {
		return PJXLpd;
	}

	public void setPJXLpd(String pJXLpd) {
		PJXLpd = pJXLpd;
	}

	public String getSTYLZSpd() {
		return STYLZSpd;
	}

	public void setSTYLZSpd(String sTYLZSpd) {
		STYLZSpd = sTYLZSpd;
	}

	public String getZZSJXTHXpd() {
		return ZZSJXTHXpd;
	}

	public void setZZSJXTHXpd(String zZSJXTHXpd) {
		ZZSJXTHXpd = zZSJXTHXpd;
	}

	public String getZZSJXTPHpd() {
		return ZZSJXTPHpd;
	}

	public void setZZSJXTPHpd(String zZSJXTPHpd) {
		ZZSJXTPHpd = zZSJXTPHpd;
	}

	public String getKYNLpd() {
		return KYNLpd;
	}

	public void setKYNLpd(String kYNLpd) {
		KYNLpd = kYNLpd;
	}

	public String getYLZSpd() {
		return YLZSpd;
	}

	public void setYLZSpd(String yLZSpd) {
		YLZSpd = yLZSpd;
	}

	public String getPLZSpd() {
		return PLZSpd;
	}

	public void setPLZSpd(String pLZSpd) {
		PLZSpd = pLZSpd;
	}

	public String getXLWDXpd() {
		return XLWDXpd;
	}

	public void setXLWDXpd(String xLWDXpd) {
		XLWDXpd = xLWDXpd;
	}

}
