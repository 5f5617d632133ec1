/*
 * Bundles one person's customer data with one result object per examination type, such as bone
 * density, blood pressure, blood sugar, vision and stress, into a single report that also inherits
 * whatever CommonRes carries. Each field is set and read independently and stays null until set,
 * so an exam that was never filled in shows up as null rather than as an empty object.
 */
package com.selmeria.sl.dweller.entity;

import com.selmeria.ilibs.gson.CommonRes;

public class MedicalReport extends CommonRes {
	
	private TbCustomer tbCustomer;// 客户基本信息,//个人信息

	private BoneMineralDensity tbbmd;// 健康检测报告-骨密度
	
	private Cardiovascular xxg;// 检测报告-心血管
	
	/**
	 * The underscore in this field name is carried into getV_bloodpress and setV_bloodpress, so
	 * name-based lookups must use v_bloodpress exactly.
	 */
	private TbBloodpressure v_bloodpress;// 血压,

	private TbBloodSugar tbBloodSugar;// 血糖

	private TbHeightWeight tbHeightWeight;// 身高/体重

	private TbInBody tbInBody;// 身体成分 tbs_inbody

	private Vision dzsl;// 眼部检测-电子视力

	private ArteryHardening dmyh;//动脉硬化

	private Physique zytz;//体质
	
	private MentalStress jsyl;//眼部检测-压力报告

	public TbCustomer getTbCustomer() {
		return tbCustomer;
	}

	public void setTbCustomer(TbCustomer tbCustomer) {
		this.tbCustomer = tbCustomer;
	}

	public BoneMineralDensity getTbbmd() {
		return tbbmd;
	}

	public void setTbbmd(BoneMineralDensity tbbmd) {
		this.tbbmd = tbbmd;
	}

	public Cardiovascular getXxg() {
		return xxg;
	}

	public void setXxg(Cardiovascular xxg) {
		this.xxg = xxg;
	}

	public TbBloodpressure getV_bloodpress() {
		return v_bloodpress;
	}

	public void setV_bloodpress(TbBloodpressure v_bloodpress) {
		this.v_bloodpress = v_bloodpress;
	}

	public TbBloodSugar getTbBloodSugar() {
		return tbBloodSugar;
	}

	public void setTbBloodSugar(TbBloodSugar tbBloodSugar) {
		this.tbBloodSugar = tbBloodSugar;
	}

	public TbHeightWeight getTbHeightWeight() {
		return tbHeightWeight;
	}

	public void setTbHeightWeight(TbHeightWeight tbHeightWeight) {
		this.tbHeightWeight = tbHeightWeight;
	}

	public TbInBody getTbInBody() {
		return tbInBody;
	}

	public void setTbInBody(TbInBody tbInBody) {
		this.tbInBody = tbInBody;
	}

	public Vision getDzsl() {
		return dzsl;
	}

	public void setDzsl(Vision dzsl) {
		this.dzsl = dzsl;
	}

	public ArteryHardening getDmyh() {
		return dmyh;
	}

	public void setDmyh(ArteryHardening dmyh) {
		this.dmyh = dmyh;
	}

	public Physique getZytz() {
		return zytz;
	}

	public void setZytz(Physique zytz) {
		this.zytz = zytz;
	}

	public MentalStress getJsyl() {
		return jsyl;
	}

	public void setJsyl(MentalStress jsyl) {
		this.jsyl = jsyl;
	}


}
