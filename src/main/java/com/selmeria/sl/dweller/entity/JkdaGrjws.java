/*
 * Holds one record as 30 private String fields, each with its own getter and setter and no logic
 * between them. A new instance starts with every field null. Each setter stores its argument as
 * given, null and empty strings included, and touches no other field. Any rule that ties fields
 * together, or ties this record to a JkdaGrinfo, lives with the callers.
 */
package com.selmeria.sl.dweller.entity;

/**
 * Unlike JkdaGrinfo, this class does not implement Serializable. Writing an instance with a Java
 * ObjectOutputStream, directly or as a field of a serializable object, throws
 * NotSerializableException.
 */
public class JkdaGrjws {
	
	private String jwsid;
	/**
	 * grdaid and dabh share their names with fields of JkdaGrinfo, but nothing here checks or
	 * copies between them. Callers that link the two records must set these fields to agree.
	 */
	private String grdaid;
	private String dabh;
	private String jwbslbdm;
	private String jwbslbmc;
	private String jbdm;
	private String jbmc;
	private String exzlmc;
	private String zybmc;
	private String qtjbmc;
	private String shmc;
	private String wsmc;
	private String sxyy;
	private String qzsj;
	private String qzyydm;
	private String qzyymc;
	/**
	 * This dj and xg group uses the same field names as in JkdaGrinfo. None of them is filled
	 * automatically, and setting a dj field leaves its xg counterpart unchanged.
	 */
	private String djrgh;
	private String djrxm;
	private String djrq;
	private String djjgbm;
	private String djjgmc;
	private String xgrgh;
	private String xgrxm;
	private String xgrq;
	private String xgjgbm;
	private String xgjgmc;
	private String xgbz;
	private String scbz;
	private String sfsc;
	private String yljgdm;
	
	public String getSfsc() {
		return sfsc;
	}
	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}
	public String getYljgdm() {
		return yljgdm;
	}
	public void setYljgdm(String yljgdm) {
		this.yljgdm = yljgdm;
	}
	public String getJwsid() {
		return jwsid;
	}
	public void setJwsid(String jwsid) {
		this.jwsid = jwsid;
	}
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
	public String getJwbslbdm() {
		return jwbslbdm;
	}
	public void setJwbslbdm(String jwbslbdm) {
		this.jwbslbdm = jwbslbdm;
	}
	public String getJwbslbmc() {
		return jwbslbmc;
	}
	public void setJwbslbmc(String jwbslbmc) {
		this.jwbslbmc = jwbslbmc;
	}
	public String getJbdm() {
		return jbdm;
	}
	public void setJbdm(String jbdm) {
		this.jbdm = jbdm;
	}
	public String getJbmc() {
		return jbmc;
	}
	public void setJbmc(String jbmc) {
		this.jbmc = jbmc;
	}
	public String getExzlmc() {
		return exzlmc;
	}
	public void setExzlmc(String exzlmc) {
		this.exzlmc = exzlmc;
	}
	public String getZybmc() {
		return zybmc;
	}
	public void setZybmc(String zybmc) {
		this.zybmc = zybmc;
	}
	public String getQtjbmc() {
		return qtjbmc;
	}
	public void setQtjbmc(String qtjbmc) {
		this.qtjbmc = qtjbmc;
	}
	public String getShmc() {
		return shmc;
	}
	public void setShmc(String shmc) {
		this.shmc = shmc;
	}
	public String getWsmc() {
		return wsmc;
	}
	public void setWsmc(String wsmc) {
		this.wsmc = wsmc;
	}
	public String getSxyy() {
		return sxyy;
	}
	public void setSxyy(String sxyy) {
		this.sxyy = sxyy;
	}
	public String getQzsj() {
		return qzsj;
	}
	public void setQzsj(String qzsj) {
		this.qzsj = qzsj;
	}
	public String getQzyydm() {
		return qzyydm;
	}
	public void setQzyydm(String qzyydm) {
		this.qzyydm = qzyydm;
	}
	public String getQzyymc() {
		return qzyymc;
	}
	public void setQzyymc(String qzyymc) {
		this.qzyymc = qzyymc;
	}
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
	public String getXgrq() {
		return xgrq;
	}
	public void setXgrq(String xgrq) {
		this.xgrq = xgrq;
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
	public String getXgbz() {
		return xgbz;
	}
	public void setXgbz(String xgbz) {
		this.xgbz = xgbz;
	}
	/**
	 * Equality is the Object default because no equals or hashCode is declared, so collections
	 * compare instances by identity rather than by field values.
	 */
	public String getScbz() {
		return scbz;
	}
	public void setScbz(String scbz) {
		this.scbz = scbz;
	}
}
