/*
 * Holds one record as a flat, mutable bean in which every field is a String: personal and contact
 * details, a long run of named values, a parallel set of fields whose names end in pd, and a
 * result text. No constructor is declared, so the implicit no-argument one leaves every field null
 * until its setter runs. Each getter returns exactly what its setter last stored. Nothing is
 * parsed, checked or converted, and no field is computed from another. Because equals and hashCode
 * are not overridden, two records holding identical text still compare unequal.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 心血管评估
 */

public class Cardiovascular {
    /**
     * Kept apart from date. Nothing copies one into the other, so a caller that fills only one of
     * them sees null from the other getter.
     */
    private String DateDetection;
    private String date;//检测日期
    private String nono;//档案号
    private String name;//姓名
    /**
     * Stored as text with no range or format check, so values such as "-5", "" or "abc" are kept
     * as given; parse and validate before doing arithmetic.
     */
    private String age;//年龄
    private String Sex;//性别
    /**
     * high and weight carry no unit and are never combined here. Any figure built from them must
     * be computed by the caller.
     */
    private String high;//身高
    private String weight;//体重
    /**
     * sp and dp are stored independently. No code compares them, so a record whose sp is below its
     * dp is accepted as it stands.
     */
    private String sp;//收缩压
    private String dp;//舒张压
    private String tel;//联系电话
    private String adress;//常住地址
    private String pr;//心率
    private String sv;//每搏量
    private String co;//心输出量
    private String si;//每搏指数
    private String ci;//心脏指数
    private String vpe;//外周阻力
    private String ewk;//射血能力
    private String hoi;//心脏负担能力
    private String hov;//心脏负担能力
    private String lvwi;//左心室做功
    private String cmbr;//舒张末房脉冲波
    private String cmbv;//舒张末容脉冲波
    private String cmbn;//收缩脉冲波
    private String svr;////总阻力
    private String rsvr;
    private String pp;//脉压
    private String msp;//平均收缩压
    private String mdp;//平均舒张压
    private String map;//平均动脉压
    /**
     * Paired with npd by name only. The two are set through separate setters and nothing keeps
     * them in step.
     */
    private String n;
    private String ac;//加速指数
    private String ccp;//重搏前功能波
    private String blk;
    private String fek;
    private String par;
    private String pap;
    private String bv;
    private String npd;
    /**
     * Unlike most base fields, nn has no pd counterpart, and its accessors sit at the very end of
     * the class.
     */
    private String nn;
    private String nr;
    private String mhr;
    private String mrt;
    private String mst;
    private String zhduan;
    /**
     * From here on, each field ending in pd matches a base field with the same prefix, for example
     * prpd for pr and svpd for sv. The pairing exists only in the names: setting pr never touches
     * prpd, so the caller must fill both to keep a record consistent.
     */
    private String prpd;////心率百分位点
    private String svpd;//每搏量
    private String copd;//心输出量
    private String sipd;//每搏指数
    private String cipd;//心脏指数
    private String vpepd;//外周阻力
    private String ewkpd;//射血能力
    private String hoipd;
    private String hovpd;
    private String lvwipd;//左心室做功
    private String cmbrpd;
    private String cmbvpd;
    private String cmbnpd;
    private String svrpd;//总阻力
    private String rsvrpd;
    private String pppd;////脉压百分位点
    private String msppd;////平均收缩压百分位点
    private String mdppd;////平均舒张压百分位点
    private String mappd;////平均动脉压百分位点
    private String acpd;
    private String ccppd;
    private String blkpd;
    private String fekpd;
    /**
     * tpr, spr, ver and pawp are base values even though they are declared among the pd fields.
     * Their own pd fields are declared after result.
     */
    private String tpr;
    private String spr;
    private String ver;
    private String pawp;
    private String parpd;
    private String pappd;
    private String bvpd;
    private String nrpd;
    private String mhrpd;
    private String mrtpd;
    private String mstpd;
    private String zhduanpd;
    /**
     * Set on its own, with no link to the measured or pd fields, so it can disagree with them
     * unless the caller keeps it aligned.
     */
    private String result;
    private String tprpd;
    private String sprpd;
    private String verpd;
    private String pawppd;

    /**
     * Returns the capitalised field. Under JavaBeans naming this accessor pair forms the property
     * dateDetection, while a tool that reads fields directly sees DateDetection.
     */
    public String getDateDetection() {
        return DateDetection;
    }

    /**
     * The assignment needs no "this." only because the parameter dateDetection differs in case
     * from the field DateDetection. If the parameter were renamed to DateDetection, the line would
     * assign the parameter to itself and the field would stay null.
     */
    public void setDateDetection(String dateDetection) {
        DateDetection = dateDetection;
    }

    public String getDate() {
        return date;
    }

    /**
     * The text is stored verbatim with no date parsing, so any format, including an empty string,
     * is accepted.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getNono() {
        return nono;
    }

    public void setNono(String nono) {
        this.nono = nono;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Reads the capitalised field Sex. The bean property is still named sex because of the getter
     * name.
     */
    public String getSex() {
        return Sex;
    }

    /**
     * As with setDateDetection, this works without "this." because the parameter sex and the field
     * Sex differ in case. Giving the parameter the field's exact name would turn the line into a
     * self-assignment.
     */
    public void setSex(String sex) {
        Sex = sex;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSp() {
        return sp;
    }

    /**
     * Overwrites any earlier value, and null is accepted, which clears the stored text.
     */
    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getPr() {
        return pr;
    }

    public void setPr(String pr) {
        this.pr = pr;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getVpe() {
        return vpe;
    }

    public void setVpe(String vpe) {
        this.vpe = vpe;
    }

    public String getEwk() {
        return ewk;
    }

    public void setEwk(String ewk) {
        this.ewk = ewk;
    }

    public String getHoi() {
        return hoi;
    }

    public void setHoi(String hoi) {
        this.hoi = hoi;
    }

    public String getHov() {
        return hov;
    }

    public void setHov(String hov) {
        this.hov = hov;
    }

    public String getLvwi() {
        return lvwi;
    }

    public void setLvwi(String lvwi) {
        this.lvwi = lvwi;
    }

    public String getCmbr() {
        return cmbr;
    }

    public void setCmbr(String cmbr) {
        this.cmbr = cmbr;
    }

    public String getCmbv() {
        return cmbv;
    }

    public void setCmbv(String cmbv) {
        this.cmbv = cmbv;
    }

    public String getCmbn() {
        return cmbn;
    }

    public void setCmbn(String cmbn) {
        this.cmbn = cmbn;
    }

    public String getSvr() {
        return svr;
    }

    public void setSvr(String svr) {
        this.svr = svr;
    }

    public String getRsvr() {
        return rsvr;
    }

    public void setRsvr(String rsvr) {
        this.rsvr = rsvr;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getMsp() {
        return msp;
    }

    public void setMsp(String msp) {
        this.msp = msp;
    }

    public String getMdp() {
        return mdp;
    }

    public void setMdp(String mdp) {
        this.mdp = mdp;
    }

    /**
     * Returns the String field named map, not a java.util.Map.
     */
    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getCcp() {
        return ccp;
    }

    public void setCcp(String ccp) {
        this.ccp = ccp;
    }

    public String getBlk() {
        return blk;
    }

    public void setBlk(String blk) {
        this.blk = blk;
    }

    public String getFek() {
        return fek;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public String getTpr() {
        return tpr;
    }

    public void setTpr(String tpr) {
        this.tpr = tpr;
    }

    public String getSpr() {
        return spr;
    }

    public void setSpr(String spr) {
        this.spr = spr;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getPawp() {
        return pawp;
    }

    public void setPawp(String pawp) {
        this.pawp = pawp;
    }

    public String getPar() {
        return par;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public String getPap() {
        return pap;
    }

    public void setPap(String pap) {
        this.pap = pap;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    /**
     * Returns null until setN has been called, since no constructor fills it.
     */
    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getMhr() {
        return mhr;
    }

    public void setMhr(String mhr) {
        this.mhr = mhr;
    }

    public String getMrt() {
        return mrt;
    }

    public void setMrt(String mrt) {
        this.mrt = mrt;
    }

    public String getMst() {
        return mst;
    }

    public void setMst(String mst) {
        this.mst = mst;
    }

    /**
     * Like every other getter here, this returns the stored reference with no trimming or
     * defaulting.
     */
    public String getZhduan() {
        return zhduan;
    }

    public void setZhduan(String zhduan) {
        this.zhduan = zhduan;
    }

    /**
     * Independent of getPr. A record may carry a prpd with no pr, or the other way round.
     */
    public String getPrpd() {
        return prpd;
    }

    public void setPrpd(String prpd) {
        this.prpd = prpd;
    }

    public String getSvpd() {
        return svpd;
    }

    public void setSvpd(String svpd) {
        this.svpd = svpd;
    }

    public String getCopd() {
        return copd;
    }

    public void setCopd(String copd) {
        this.copd = copd;
    }

    public String getSipd() {
        return sipd;
    }

    public void setSipd(String sipd) {
        this.sipd = sipd;
    }

    public String getCipd() {
        return cipd;
    }

    public void setCipd(String cipd) {
        this.cipd = cipd;
    }

    public String getVpepd() {
        return vpepd;
    }

    public void setVpepd(String vpepd) {
        this.vpepd = vpepd;
    }

    public String getEwkpd() {
        return ewkpd;
    }

    public void setEwkpd(String ewkpd) {
        this.ewkpd = ewkpd;
    }

    public String getHoipd() {
        return hoipd;
    }

    public void setHoipd(String hoipd) {
        this.hoipd = hoipd;
    }

    public String getHovpd() {
        return hovpd;
    }

    public void setHovpd(String hovpd) {
        this.hovpd = hovpd;
    }

    public String getLvwipd() {
        return lvwipd;
    }

    public void setLvwipd(String lvwipd) {
        this.lvwipd = lvwipd;
    }

    public String getCmbrpd() {
        return cmbrpd;
    }

    public void setCmbrpd(String cmbrpd) {
        this.cmbrpd = cmbrpd;
    }

    public String getCmbvpd() {
        return cmbvpd;
    }

    public void setCmbvpd(String cmbvpd) {
        this.cmbvpd = cmbvpd;
    }

    public String getCmbnpd() {
        return cmbnpd;
    }

    public void setCmbnpd(String cmbnpd) {
        this.cmbnpd = cmbnpd;
    }

    public String getSvrpd() {
        return svrpd;
    }

    public void setSvrpd(String svrpd) {
        this.svrpd = svrpd;
    }

    public String getRsvrpd() {
        return rsvrpd;
    }

    public void setRsvrpd(String rsvrpd) {
        this.rsvrpd = rsvrpd;
    }

    public String getPppd() {
        return pppd;
    }

    public void setPppd(String pppd) {
        this.pppd = pppd;
    }

    public String getMsppd() {
        return msppd;
    }

    public void setMsppd(String msppd) {
        this.msppd = msppd;
    }

    public String getMdppd() {
        return mdppd;
    }

    public void setMdppd(String mdppd) {
        this.mdppd = mdppd;
    }

    public String getMappd() {
        return mappd;
    }

    public void setMappd(String mappd) {
        this.mappd = mappd;
    }

    public String getAcpd() {
        return acpd;
    }

    public void setAcpd(String acpd) {
        this.acpd = acpd;
    }

    public String getCcppd() {
        return ccppd;
    }

    public void setCcppd(String ccppd) {
        this.ccppd = ccppd;
    }

    public String getBlkpd() {
        return blkpd;
    }

    public void setBlkpd(String blkpd) {
        this.blkpd = blkpd;
    }

    public String getFekpd() {
        return fekpd;
    }

    public void setFekpd(String fekpd) {
        this.fekpd = fekpd;
    }

    public String getTprpd() {
        return tprpd;
    }

    public void setTprpd(String tprpd) {
        this.tprpd = tprpd;
    }

    public String getSprpd() {
        return sprpd;
    }

    public void setSprpd(String sprpd) {
        this.sprpd = sprpd;
    }

    public String getVerpd() {
        return verpd;
    }

    public void setVerpd(String verpd) {
        this.verpd = verpd;
    }

    /**
     * Last of the four pd fields declared after result. Its base value is read through getPawp.
     */
    public String getPawppd() {
        return pawppd;
    }

    public void setPawppd(String pawppd) {
        this.pawppd = pawppd;
    }

    public String getParpd() {
        return parpd;
    }

    public void setParpd(String parpd) {
        this.parpd = parpd;
    }

    public String getPappd() {
        return pappd;
    }

    public void setPappd(String pappd) {
        this.pappd = pappd;
    }

    public String getBvpd() {
        return bvpd;
    }

    public void setBvpd(String bvpd) {
        this.bvpd = bvpd;
    }

    /**
     * Reads npd, which is declared beside nn rather than with the other pd fields. Accessor order
     * does not follow declaration order, so search by name rather than by position.
     */
    public String getNpd() {
        return npd;
    }

    public void setNpd(String npd) {
        this.npd = npd;
    }

    public String getNrpd() {
        return nrpd;
    }

    public void setNrpd(String nrpd) {
        this.nrpd = nrpd;
    }

    public String getMhrpd() {
        return mhrpd;
    }

    public void setMhrpd(String mhrpd) {
        this.mhrpd = mhrpd;
    }

    public String getMrtpd() {
        return mrtpd;
    }

    public void setMrtpd(String mrtpd) {
        this.mrtpd = mrtpd;
    }

    public String getMstpd() {
        return mstpd;
    }

    public void setMstpd(String mstpd) {
        this.mstpd = mstpd;
    }

    public String getZhduanpd() {
        return zhduanpd;
    }

    public void setZhduanpd(String zhduanpd) {
        this.zhduanpd = zhduanpd;
    }

    /**
     * Returns null unless setNn was called, since nn has no constructor argument and no default.
     */
    public String getNn() {
        return nn;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }

    public String getResult() {
        return result;
    }

    /**
     * Replaces the result text wholesale and nothing else changes. Re-evaluating the other fields
     * afterwards does not update it.
     */
    public void setResult(String result) {
        this.result = result;
    }
}
