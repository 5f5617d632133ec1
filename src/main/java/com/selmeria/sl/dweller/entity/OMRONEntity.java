/*
 * Holds one blood-pressure reading from the device named in the class note. The record keeps its
 * timestamp split into six string parts, a device sequence number, the pressures, pulse, a status
 * value and a result. It can be built empty and filled through setters, or filled at once by the
 * 13-argument constructor, and toString renders it as one line.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 欧姆龙血压计测量结果记录
 */
public class OMRONEntity {

    private String UNo; //u盘序号
    private String YY;//年
    private String mouth;//月
    private String DD;//日
    private String hh;//时
    private String mm;//分
    private String ss;//秒
    private String ubp;//用户血压 测量数据的第x份
    private String dbp;//高压
    private String sbp;//低压
    private String pulse;//脉搏
    private String sta;//电池相关
    private String result;  //测量结果

    /**
     * Leaves every field null, so toString on such an object prints null for each part until the
     * setters are called.
     */
    public OMRONEntity() {

    }


    /**
     * Argument order matters. sys is stored in dbp and dia in sbp, which matches the field notes
     * and toString, where dbp is labelled 高压.
     */
    public OMRONEntity(String uno, String year, String month, String day, String hour, String minute,
                       String second, String ubp, String sys, String dia, String pulse, String sta,
                       String result) {
        // Each argument is stored as given, with no trimming or padding; for example, hour 9 and
        // minute 5 come out of toString as 9:5, not 09:05.
        this.UNo = uno;
        this.YY = year;
        this.mouth = month;
        this.DD = day;
        this.hh = hour;
        this.mm = minute;
        this.ss = second;
        this.ubp = ubp;
        this.dbp = sys;
        this.sbp = dia;
        this.pulse = pulse;
        this.sta = sta;
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getYY() {
        return this.YY;
    }

    public void setYY(String y) {
        this.YY = y;
    }

    public String getMouth() {
        return this.mouth;
    }

    public void setMouth(String m) {
        this.mouth = m;
    }

    public String getDD() {
        return this.DD;
    }

    public void setDD(String d) {
        this.DD = d;
    }

    public String getHh() {
        return this.hh;
    }

    public void setHh(String h) {
        this.hh = h;
    }

    public String getMm() {
        return this.mm;
    }

    public void setMm(String m) {
        this.mm = m;
    }

    public String getSs() {
        return this.ss;
    }

    public void setSs(String s) {
        this.ss = s;
    }

    public String getDbp() {
        return this.dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getSbp() {
        return this.sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getPulse() {
        return this.pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    /**
     * getUNo keeps its upper-case start, so the JavaBeans property is UNo, while getHh and getMm
     * yield hh and mm.
     */
    public String getUNo() {
        return UNo;
    }

    public void setUNo(String uNo) {
        UNo = uNo;
    }

    public String getUbp() {
        return ubp;
    }

    public void setUbp(String ubp) {
        this.ubp = ubp;
    }

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    /**
     * The result field is not included, so two readings that differ only in result print the same.
     */
    @Override
    public String toString() {
        return "OMRONEntity [UNo=" + UNo + ", 测量时间:" + YY + "-" + mouth + "-" + DD + " " + hh + ":" + mm + ":" + ss + ", ubp=" + ubp + ", 高压=" + dbp
                + ", 低压=" + sbp + ", 脉搏=" + pulse + ", sta=" + sta + "]";
    }
}
