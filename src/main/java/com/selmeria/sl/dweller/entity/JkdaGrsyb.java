/*
 * Holds one personal health file as a flat set of String fields: identity data, a residence
 * address and a household-registration address each broken into levels, and who created,
 * registered and last modified the file. There is no logic; each getter returns its field and each
 * setter overwrites it without checks, so null, empty or malformed values pass through unchanged.
 * The class is Serializable and every field is a String, so the whole record can go through Java
 * serialization as is. No call order is needed beyond setting a value before reading it.
 */
package com.selmeria.sl.dweller.entity;

import java.io.Serializable;

public class JkdaGrsyb implements Serializable {

    /**
     * No constructor is declared, so the implicit no-argument one leaves this and every other
     * field null until its setter runs; nothing here rejects null or empty strings.
     */
    private String grdaid;  //个人健康档案ID

    private String dabh;  //档案编号

    private String xm;  //姓名

    private String xb;  //性别

    /**
     * This date and jdrq, djrq and xgrq are plain strings that are never parsed, so their format
     * is whatever the caller stores. String comparison orders by character, so only fixed-width,
     * year-first text would sort by time.
     */
    private String csrq;  //出生日期

    /**
     * The identity number here and the certificate type/number pair below are stored
     * independently; no code keeps them consistent or derives one from the other.
     */
    private String sfzh;  //身份证号

    private String zjlx;  //证件类型

    private String zjhm;  //证件号码

    /**
     * Flag values such as this one and scbz are free strings; the class enforces no allowed set,
     * so no value is rejected here.
     */
    private String sfqy;   //是否签约

    /**
     * Holds only an ID string and no reference to a family object, so reaching the linked family
     * data takes a separate lookup by this value.
     */
    private String jtdaid;   //家庭档案ID

    private String scbz;  //删除标志

    private String yljgdm;   //医疗机构代码

    /**
     * The full address strings jzdz and xjzdz are separate from the part fields below; neither is
     * built from the parts, so setting the parts leaves them unchanged, and the reverse holds too.
     */
    private String jzdz;   //居住地址

    /**
     * Residence parts run from city down to room; the administrative levels come as ID/name pairs,
     * and nothing checks that a name matches its ID.
     */
    private String jzshiid;  //居住_市ID

    private String jzshimc;   //居住_市名称

    private String jzqid;  //居住_区ID

    private String jzqmc;   //居住_区名称

    private String jzjdid;  //居住_街道ID

    private String jzjdmc;  //居住_街道名称

    private String jzjwid;   //居住_居委ID

    private String jzjwmc;  //居住_居委名称

    private String jzlid;  //居住_弄ID

    private String jzlmc;  //居住_弄名称

    /**
     * From here down the residence parts are single strings with no ID/name pairing, stored apart
     * from the jzlid/jzlmc pair above.
     */
    private String jznong;  //居住_弄

    private String jzznong;  //居住_支弄

    private String jzhao;  //居住_号

    private String jzshi;  //居住_室

    private String xjzdz;  //现居住地址

    /**
     * Household-registration parts mirror the residence group but add a province level that the
     * residence group lacks. The two groups share no storage, so copying one address to the other
     * means copying it field by field.
     */
    private String hjsheid;   //省ID

    private String hjshemc;   //省名称

    private String hjshiid;   //户籍_市ID

    private String hjshimc;  //户籍_市名称

    private String hjqid;   //户籍_区ID

    private String hjqmc;  //户籍_区名称

    private String hjjdid;  //户籍_街道ID

    private String hjjdmc;  //户籍_街道名称

    private String hjjwid;   //户籍_居委ID

    private String hjjwmc;   //户籍_居委名称

    private String hjlid;  //户籍_弄ID

    private String hjlmc;  //户籍_弄名称

    private String hjnong;  //户籍_弄

    private String hjznong;  //户籍_支弄

    private String hjhao;  //户籍_号

    private String hjshi;  //户籍_室

    /**
     * As with jzdz, this whole household address is not derived from the hj part fields.
     */
    private String hjdz;   //户籍地址

    private String jddwdm;  //建档单位代码 =统一社会代码

    private String jddwmc;   //建档单位名称

    /**
     * The creator, registration and modification blocks each hold a staff number and a name as
     * separate strings; nothing ties a name to its number.
     */
    private String jdrgh;  //建档人工号

    private String jdrxm;   //建档人姓名

    private String jdrq;   //建档日期

    private String zrysgh;  //主任医生工号

    private String zrysxm;  //主任医生姓名

    private String djrgh;   //登记人工号

    private String djrxm;   //登记人姓名

    /**
     * djrq has the same String type as jdrq and xgrq, so nothing fixes whether a time part is
     * present.
     */
    private String djrq;   //登记时间

    private String djjgbm;  //登记机构编码

    private String djjgmc;  //登记机构名称

    /**
     * The modification fields are simply overwritten by their setters, so only the latest change
     * is kept and no history is stored here.
     */
    private String xgrgh;  //修改工号

    private String xgrxm;  //修改人姓名

    private String xgrq;  //修改日期

    private String xgjgbm;  //修改机构编码

    private String xgjgmc;   //修改机构名称

    private String xgbz;   //修改标志

    /**
     * Every accessor adds get or set to the exact field name, e.g. grdaid gives getGrdaid and
     * setGrdaid, so renaming a field means renaming its pair.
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

    public String getJzshiid() {
        return jzshiid;
    }

    public void setJzshiid(String jzshiid) {
        this.jzshiid = jzshiid;
    }

    public String getJzshimc() {
        return jzshimc;
    }

    public void setJzshimc(String jzshimc) {
        this.jzshimc = jzshimc;
    }

    public String getJzqid() {
        return jzqid;
    }

    public void setJzqid(String jzqid) {
        this.jzqid = jzqid;
    }

    public String getJzqmc() {
        return jzqmc;
    }

    public void setJzqmc(String jzqmc) {
        this.jzqmc = jzqmc;
    }

    public String getJzjdid() {
        return jzjdid;
    }

    public void setJzjdid(String jzjdid) {
        this.jzjdid = jzjdid;
    }

    public String getJzjdmc() {
        return jzjdmc;
    }

    public void setJzjdmc(String jzjdmc) {
        this.jzjdmc = jzjdmc;
    }

    public String getJzjwid() {
        return jzjwid;
    }

    public void setJzjwid(String jzjwid) {
        this.jzjwid = jzjwid;
    }

    public String getJzjwmc() {
        return jzjwmc;
    }

    public void setJzjwmc(String jzjwmc) {
        this.jzjwmc = jzjwmc;
    }

    public String getJzlid() {
        return jzlid;
    }

    public void setJzlid(String jzlid) {
        this.jzlid = jzlid;
    }

    public String getJzlmc() {
        return jzlmc;
    }

    public void setJzlmc(String jzlmc) {
        this.jzlmc = jzlmc;
    }

    public String getJznong() {
        return jznong;
    }

    public void setJznong(String jznong) {
        this.jznong = jznong;
    }

    public String getJzznong() {
        return jzznong;
    }

    public void setJzznong(String jzznong) {
        this.jzznong = jzznong;
    }

    public String getJzhao() {
        return jzhao;
    }

    public void setJzhao(String jzhao) {
        this.jzhao = jzhao;
    }

    public String getJzshi() {
        return jzshi;
    }

    public void setJzshi(String jzshi) {
        this.jzshi = jzshi;
    }

    public String getXjzdz() {
        return xjzdz;
    }

    public void setXjzdz(String xjzdz) {
        this.xjzdz = xjzdz;
    }

    public String getHjsheid() {
        return hjsheid;
    }

    public void setHjsheid(String hjsheid) {
        this.hjsheid = hjsheid;
    }

    public String getHjshemc() {
        return hjshemc;
    }

    public void setHjshemc(String hjshemc) {
        this.hjshemc = hjshemc;
    }

    public String getHjshiid() {
        return hjshiid;
    }

    public void setHjshiid(String hjshiid) {
        this.hjshiid = hjshiid;
    }

    public String getHjshimc() {
        return hjshimc;
    }

    public void setHjshimc(String hjshimc) {
        this.hjshimc = hjshimc;
    }

    public String getHjqid() {
        return hjqid;
    }

    public void setHjqid(String hjqid) {
        this.hjqid = hjqid;
    }

    public String getHjqmc() {
        return hjqmc;
    }

    public void setHjqmc(String hjqmc) {
        this.hjqmc = hjqmc;
    }

    public String getHjjdid() {
        return hjjdid;
    }

    public void setHjjdid(String hjjdid) {
        this.hjjdid = hjjdid;
    }

    public String getHjjdmc() {
        return hjjdmc;
    }

    public void setHjjdmc(String hjjdmc) {
        this.hjjdmc = hjjdmc;
    }

    public String getHjjwid() {
        return hjjwid;
    }

    public void setHjjwid(String hjjwid) {
        this.hjjwid = hjjwid;
    }

    public String getHjjwmc() {
        return hjjwmc;
    }

    public void setHjjwmc(String hjjwmc) {
        this.hjjwmc = hjjwmc;
    }

    public String getHjlid() {
        return hjlid;
    }

    public void setHjlid(String hjlid) {
        this.hjlid = hjlid;
    }

    public String getHjlmc() {
        return hjlmc;
    }

    public void setHjlmc(String hjlmc) {
        this.hjlmc = hjlmc;
    }

    public String getHjnong() {
        return hjnong;
    }

    public void setHjnong(String hjnong) {
        this.hjnong = hjnong;
    }

    public String getHjznong() {
        return hjznong;
    }

    public void setHjznong(String hjznong) {
        this.hjznong = hjznong;
    }

    public String getHjhao() {
        return hjhao;
    }

    public void setHjhao(String hjhao) {
        this.hjhao = hjhao;
    }

    public String getHjshi() {
        return hjshi;
    }

    public void setHjshi(String hjshi) {
        this.hjshi = hjshi;
    }

    public String getHjdz() {
        return hjdz;
    }

    public void setHjdz(String hjdz) {
        this.hjdz = hjdz;
    }

    public String getJddwdm() {
        return jddwdm;
    }

    public void setJddwdm(String jddwdm) {
        this.jddwdm = jddwdm;
    }

    public String getJddwmc() {
        return jddwmc;
    }

    public void setJddwmc(String jddwmc) {
        this.jddwmc = jddwmc;
    }

    public String getJdrgh() {
        return jdrgh;
    }

    public void setJdrgh(String jdrgh) {
        this.jdrgh = jdrgh;
    }

    public String getJdrxm() {
        return jdrxm;
    }

    public void setJdrxm(String jdrxm) {
        this.jdrxm = jdrxm;
    }

    public String getJdrq() {
        return jdrq;
    }

    public void setJdrq(String jdrq) {
        this.jdrq = jdrq;
    }

    public String getZrysgh() {
        return zrysgh;
    }

    public void setZrysgh(String zrysgh) {
        this.zrysgh = zrysgh;
    }

    public String getZrysxm() {
        return zrysxm;
    }

    public void setZrysxm(String zrysxm) {
        this.zrysxm = zrysxm;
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
     * The accessors for jzdz, sfqy, jtdaid, scbz and yljgdm sit here, out of field order;
     * accessors are matched by name, so their position has no effect.
     */
    public String getJzdz() {
        return jzdz;
    }

    public void setJzdz(String jzdz) {
        this.jzdz = jzdz;
    }

    public String getSfqy() {
        return sfqy;
    }

    public void setSfqy(String sfqy) {
        this.sfqy = sfqy;
    }

    public String getJtdaid() {
        return jtdaid;
    }

    public void setJtdaid(String jtdaid) {
        this.jtdaid = jtdaid;
    }

    public String getScbz() {
        return scbz;
    }

    public void setScbz(String scbz) {
        this.scbz = scbz;
    }

    /**
     * yljgdm is a separate code from jddwdm and djjgbm, and the class does not require them to
     * agree.
     */
    public String getYljgdm() {
        return yljgdm;
    }

    public void setYljgdm(String yljgdm) {
        this.yljgdm = yljgdm;
    }

}
