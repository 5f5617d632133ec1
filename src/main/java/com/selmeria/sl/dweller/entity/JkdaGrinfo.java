/*
 * Holds one record as 80 private String fields, each read and written only through its own getter
 * and setter, with no constructor logic, validation, defaults or derived values. A new instance
 * has every field null until a caller sets it. Every accessor is independent: no setter reads or
 * changes any other field. Values therefore pass through unchanged, and any rule linking two
 * fields is kept, if at all, by the code that fills or reads the object. Implementing Serializable
 * lets the whole object be written and read with Java object streams.
 */
package com.selmeria.sl.dweller.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or renaming a field changes that value, and streams written before
 * the change will no longer read back into the new class.
 */
public class JkdaGrinfo implements Serializable {
	
	/**
	 * JkdaGrjws also declares a field named grdaid, but neither class refers to the other. Any
	 * match between the two values is made by callers.
	 */
	private String grdaid;
	private String dabh;
	private String xm;
	private String xb;
	private String csrq;
	private String sfzh;
	private String zjlx;
	private String zjhm;
	private String yljgdm; 
	private String gzdw;
	private String brdh;
	private String lxrxm;
	private String lxrdh;
	private String czlx;
	/**
	 * Fields ending in dm are paired with a field of the same stem ending in mc, as mzdm with
	 * mzmc. The pair is stored separately, so setting one leaves its partner as it was. A caller
	 * that changes one and needs them to agree must set both.
	 */
	private String mzdm;
	private String mzmc;
	private String xx;
	private String rh;
	private String whcddm;
	private String whcdmc;
	private String zydm;
	private String zymc;
	private String hyzkdm;
	private String hyzkmc;
	/**
	 * Some stems carry a third field ending in qt, as ylfyzffsdm, ylfyzffsmc and ylfyzffsqt. It is
	 * kept apart from the other two and is not cleared or checked when they change.
	 */
	private String ylfyzffsdm;
	private String ylfyzffsmc;
	private String ylfyzffsqt;
	private String ywgmsdm;
	private String ywgmsmc;
	private String ywgmsqt;
	private String ywbls;
	private String blsbm;
	private String blsmc;
	/**
	 * The accessors for this run of qt-suffixed fields sit ahead of the second block of
	 * declarations. Where a field or accessor is placed has no effect on behaviour.
	 */
	private String fqjzsqt;
	private String mqjzsqt;
	private String xdjmjzsqt;
	private String zvjzsqt;
	private String ycbsqt;
	private String yffsqt;
	private String ywgmqt;
	private String cjqkqt;
	
	/**
	 * Each getter returns the stored reference and each setter stores its argument as given,
	 * including null or an empty string. Because String is immutable, a caller holding a returned
	 * value cannot change this object through it.
	 */
	public String getYcbsqt() {
		return ycbsqt;
	}
	public void setYcbsqt(String ycbsqt) {
		this.ycbsqt = ycbsqt;
	}
	public String getYffsqt() {
		return yffsqt;
	}
	public void setYffsqt(String yffsqt) {
		this.yffsqt = yffsqt;
	}
	public String getYwgmqt() {
		return ywgmqt;
	}
	public void setYwgmqt(String ywgmqt) {
		this.ywgmqt = ywgmqt;
	}
	public String getCjqkqt() {
		return cjqkqt;
	}
	public void setCjqkqt(String cjqkqt) {
		this.cjqkqt = cjqkqt;
	}
	public String getFqjzsqt() {
		return fqjzsqt;
	}
	public void setFqjzsqt(String fqjzsqt) {
		this.fqjzsqt = fqjzsqt;
	}
	public String getMqjzsqt() {
		return mqjzsqt;
	}
	public void setMqjzsqt(String mqjzsqt) {
		this.mqjzsqt = mqjzsqt;
	}
	public String getZvjzsqt() {
		return zvjzsqt;
	}
	public void setZvjzsqt(String zvjzsqt) {
		this.zvjzsqt = zvjzsqt;
	}
	public String getXdjmjzsqt() {
		return xdjmjzsqt;
	}
	public void setXdjmjzsqt(String xdjmjzsqt) {
		this.xdjmjzsqt = xdjmjzsqt;
	}
	/**
	 * This second block follows the same rules as the first: private, null until set, and no link
	 * to any other field.
	 */
	private String fqjzsdm;
	private String fqjzsmc;
	private String mqjzsdm;
	private String mqjzsmc;
	private String xdjmjzsdm;
	private String xdjmjzsmc;
	private String znjzsdm;
	private String znjzsmc;
	private String ycbs;
	private String ycbsmc;
	private String cjqkdm;
	private String cjqkmc;
	private String qtcj;
	private String cfpfssdm;
	private String cfpfssmc;
	private String rllxdm;
	private String rllxmc;
	private String ysdm;
	private String ysmc;
	private String csdm;
	private String csmc;
	private String qcldm;
	private String qclmc;
	/**
	 * The djr and djjg group and the xgr and xgjg group mirror each other name for name. No code
	 * here fills the xg fields when the dj fields are set, or fills either group from the other.
	 */
	private String djrgh;
	private String djrxm;
	private String djrq;
	private String xgrq;
	private String xgjgbm;
	private String xgjgmc;
	private String xgrgh;
	private String xgrxm;
	private String djjgbm;
	private String djjgmc;
	/**
	 * xgbz, sfsc and scbz are unrelated as far as this class goes, and none of them limits what
	 * the other setters accept.
	 */
	private String xgbz;
	private String sfsc;
	private String scbz;
	private String brsj;
	private String ybkh;
	private String cjzh;
	public String getBrsj() {
		return brsj;
	}
	public void setBrsj(String brsj) {
		this.brsj = brsj;
	}
	public String getYbkh() {
		return ybkh;
	}
	public void setYbkh(String ybkh) {
		this.ybkh = ybkh;
	}
	public String getCjzh() {
		return cjzh;
	}
	public void setCjzh(String cjzh) {
		this.cjzh = cjzh;
	}
	public String getSfsc() {
		return sfsc;
	}
	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}
	public String getScbz() {
		return scbz;
	}
	public void setScbz(String scbz) {
		this.scbz = scbz;
	}
	public String getYljgdm() {
		return yljgdm;
	}
	public void setYljgdm(String yljgdm) {
		this.yljgdm = yljgdm;
	}
	/**
	 * Returns null until setGrdaid is called. Nothing here requires the value to be present or
	 * unique before the object is used or serialized.
	 */
	public String getGrdaid() {
		return grdaid;
	}
	public void setGrdaid(String grdaid) {
		this.grdaid = grdaid;
	}
	public String getDabh() {
		return dabh;
	}
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getXb() {
		return xb;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getSfzh() {
		return sfzh;
	}
	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	
	public String getGzdw() {
		return gzdw;
	}
	public void setGzdw(String gzdw) {
		this.gzdw = gzdw;
	}
	public String getBrdh() {
		return brdh;
	}
	public void setBrdh(String brdh) {
		this.brdh = brdh;
	}
	public String getLxrxm() {
		return lxrxm;
	}
	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}
	public String getLxrdh() {
		return lxrdh;
	}
	public void setLxrdh(String lxrdh) {
		this.lxrdh = lxrdh;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getMzdm() {
		return mzdm;
	}
	public void setMzdm(String mzdm) {
		this.mzdm = mzdm;
	}
	public String getMzmc() {
		return mzmc;
	}
	public void setMzmc(String mzmc) {
		this.mzmc = mzmc;
	}
	public String getXx() {
		return xx;
	}
	public void setXx(String xx) {
		this.xx = xx;
	}
	public String getRh() {
		return rh;
	}
	public void setRh(String rh) {
		this.rh = rh;
	}
	public String getWhcddm() {
		return whcddm;
	}
	public void setWhcddm(String whcddm) {
		this.whcddm = whcddm;
	}
	public String getWhcdmc() {
		return whcdmc;
	}
	public void setWhcdmc(String whcdmc) {
		this.whcdmc = whcdmc;
	}
	public String getZydm() {
		return zydm;
	}
	public void setZydm(String zydm) {
		this.zydm = zydm;
	}
	public String getZymc() {
		return zymc;
	}
	public void setZymc(String zymc) {
		this.zymc = zymc;
	}
	public String getHyzkdm() {
		return hyzkdm;
	}
	public void setHyzkdm(String hyzkdm) {
		this.hyzkdm = hyzkdm;
	}
	public String getHyzkmc() {
		return hyzkmc;
	}
	public void setHyzkmc(String hyzkmc) {
		this.hyzkmc = hyzkmc;
	}
	public String getYlfyzffsdm() {
		return ylfyzffsdm;
	}
	public void setYlfyzffsdm(String ylfyzffsdm) {
		this.ylfyzffsdm = ylfyzffsdm;
	}
	public String getYlfyzffsmc() {
		return ylfyzffsmc;
	}
	public void setYlfyzffsmc(String ylfyzffsmc) {
		this.ylfyzffsmc = ylfyzffsmc;
	}
	public String getYlfyzffsqt() {
		return ylfyzffsqt;
	}
	public void setYlfyzffsqt(String ylfyzffsqt) {
		this.ylfyzffsqt = ylfyzffsqt;
	}
	/**
	 * Setting the ywgms code leaves ywgmsmc and ywgmsqt untouched, so stale values from an earlier
	 * set remain unless the caller replaces them.
	 */
	public String getYwgmsdm() {
		return ywgmsdm;
	}
	public void setYwgmsdm(String ywgmsdm) {
		this.ywgmsdm = ywgmsdm;
	}
	public String getYwgmsmc() {
		return ywgmsmc;
	}
	public void setYwgmsmc(String ywgmsmc) {
		this.ywgmsmc = ywgmsmc;
	}
	public String getYwgmsqt() {
		return ywgmsqt;
	}
	public void setYwgmsqt(String ywgmsqt) {
		this.ywgmsqt = ywgmsqt;
	}
	public String getYwbls() {
		return ywbls;
	}
	public void setYwbls(String ywbls) {
		this.ywbls = ywbls;
	}
	public String getBlsbm() {
		return blsbm;
	}
	public void setBlsbm(String blsbm) {
		this.blsbm = blsbm;
	}
	public String getBlsmc() {
		return blsmc;
	}
	public void setBlsmc(String blsmc) {
		this.blsmc = blsmc;
	}
	
	public String getFqjzsdm() {
		return fqjzsdm;
	}
	public void setFqjzsdm(String fqjzsdm) {
		this.fqjzsdm = fqjzsdm;
	}
	public String getFqjzsmc() {
		return fqjzsmc;
	}
	public void setFqjzsmc(String fqjzsmc) {
		this.fqjzsmc = fqjzsmc;
	}
	public String getMqjzsdm() {
		return mqjzsdm;
	}
	public void setMqjzsdm(String mqjzsdm) {
		this.mqjzsdm = mqjzsdm;
	}
	public String getMqjzsmc() {
		return mqjzsmc;
	}
	public void setMqjzsmc(String mqjzsmc) {
		this.mqjzsmc = mqjzsmc;
	}
	public String getXdjmjzsdm() {
		return xdjmjzsdm;
	}
	public void setXdjmjzsdm(String xdjmjzsdm) {
		this.xdjmjzsdm = xdjmjzsdm;
	}
	public String getXdjmjzsmc() {
		return xdjmjzsmc;
	}
	public void setXdjmjzsmc(String xdjmjzsmc) {
		this.xdjmjzsmc = xdjmjzsmc;
	}
	public String getZnjzsdm() {
		return znjzsdm;
	}
	public void setZnjzsdm(String znjzsdm) {
		this.znjzsdm = znjzsdm;
	}
	public String getZnjzsmc() {
		return znjzsmc;
	}
	public void setZnjzsmc(String znjzsmc) {
		this.znjzsmc = znjzsmc;
	}
	public String getYcbs() {
		return ycbs;
	}
	public void setYcbs(String ycbs) {
		this.ycbs = ycbs;
	}
	public String getYcbsmc() {
		return ycbsmc;
	}
	public void setYcbsmc(String ycbsmc) {
		this.ycbsmc = ycbsmc;
	}
	public String getCjqkdm() {
		return cjqkdm;
	}
	public void setCjqkdm(String cjqkdm) {
		this.cjqkdm = cjqkdm;
	}
	public String getCjqkmc() {
		return cjqkmc;
	}
	public void setCjqkmc(String cjqkmc) {
		this.cjqkmc = cjqkmc;
	}
	public String getQtcj() {
		return qtcj;
	}
	public void setQtcj(String qtcj) {
		this.qtcj = qtcj;
	}
	public String getCfpfssdm() {
		return cfpfssdm;
	}
	public void setCfpfssdm(String cfpfssdm) {
		this.cfpfssdm = cfpfssdm;
	}
	public String getCfpfssmc() {
		return cfpfssmc;
	}
	public void setCfpfssmc(String cfpfssmc) {
		this.cfpfssmc = cfpfssmc;
	}
	public String getRllxdm() {
		return rllxdm;
	}
	public void setRllxdm(String rllxdm) {
		this.rllxdm = rllxdm;
	}
	public String getRllxmc() {
		return rllxmc;
	}
	public void setRllxmc(String rllxmc) {
		this.rllxmc = rllxmc;
	}
	public String getYsdm() {
		return ysdm;
	}
	public void setYsdm(String ysdm) {
		this.ysdm = ysdm;
	}
	public String getYsmc() {
		return ysmc;
	}
	public void setYsmc(String ysmc) {
		this.ysmc = ysmc;
	}
	public String getCsdm() {
		return csdm;
	}
	public void setCsdm(String csdm) {
		this.csdm = csdm;
	}
	public String getCsmc() {
		return csmc;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public String getQcldm() {
		return qcldm;
	}
	public void setQcldm(String qcldm) {
		this.qcldm = qcldm;
	}
	public String getQclmc() {
		return qclmc;
	}
	public void setQclmc(String qclmc) {
		this.qclmc = qclmc;
	}
	/**
	 * These values are never filled automatically. Whatever builds the object must supply them, or
	 * they stay null.
	 */
	public String getDjrgh() {
		return djrgh;
	}
	public void setDjrgh(String djrgh) {
		this.djrgh = djrgh;
	}
	public String getDjrxm() {
		return djrxm;
	}
	public void setDjrxm(String djrxm) {
		this.djrxm = djrxm;
	}
	public String getDjrq() {
		return djrq;
	}
	public void setDjrq(String djrq) {
		this.djrq = djrq;
	}
	public String getXgrq() {
		return xgrq;
	}
	public void setXgrq(String xgrq) {
		this.xgrq = xgrq;
	}
	public String getDjjgbm() {
		return djjgbm;
	}
	public void setDjjgbm(String djjgbm) {
		this.djjgbm = djjgbm;
	}
	public String getDjjgmc() {
		return djjgmc;
	}
	public void setDjjgmc(String djjgmc) {
		this.djjgmc = djjgmc;
	}
	public String getXgrgh() {
		return xgrgh;
	}
	public void setXgrgh(String xgrgh) {
		this.xgrgh = xgrgh;
	}
	public String getXgrxm() {
		return xgrxm;
	}
	public void setXgrxm(String xgrxm) {
		this.xgrxm = xgrxm;
	}
	public String getXgjgbm() {
		return xgjgbm;
	}
	public void setXgjgbm(String xgjgbm) {
		this.xgjgbm = xgjgbm;
	}
	public String getXgjgmc() {
		return xgjgmc;
	}
	public void setXgjgmc(String xgjgmc) {
		this.xgjgmc = xgjgmc;
	}
	/**
	 * No equals, hashCode or toString follows, so the Object versions apply. Two instances holding
	 * identical values compare unequal, and in hash-based sets and maps each one counts as a
	 * separate key.
	 */
	public String getXgbz() {
		return xgbz;
	}
	public void setXgbz(String xgbz) {
		this.xgbz = xgbz;
	}
	

	

}
