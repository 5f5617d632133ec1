/*
 * Carries one artery hardening test record: identity fields, test timing, the F group of readings
 * with their pd counterparts, a Tresult note, and the B group with its own pd values. Every field
 * is a String with a matching getter and setter. Nothing is computed, parsed or validated, so a
 * reading goes in and comes out in whatever text form the caller gave. Fields start as null, and
 * any setter accepts null or empty text.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 血管硬化实体类
 *
 */
public class ArteryHardening {
	/**
	 * ID 用户唯一标识码
	 * name  姓名
	sex  性别
	age  年龄
	DateDetection 检测时间
	TestDate 测试日期
	TestTime 测试时间
	f_b_l 左踝肱指数
	f_b_R 右踝肱指数
	f_a_l 左踝脉波传导速度
	f_a_R 右踝脉波传导速度
	F_PWV_1 第一次脉波传导速度
	F_PWV_2 第二次脉波传导速度
	F_PWV_3 第三次脉波传导速度
	F_PWV_4 第四次脉波传导速度
	F_PWV_5 第五次脉波传导速度
	F_abi_l 左踝肱指数
	F_abi_r 右踝肱指数
	
	Tresult 团队说明信息
	f_b_lpd 左踝肱脉搏
	f_b_Rpd 右踝肱脉搏
	f_a_lpd 左侧脉波传导脉搏
	f_a_Rpd 右侧脉波传导脉搏
	F_PWV_1pd 第一次脉波传导脉搏
	F_PWV_2pd 第二次脉波传导脉搏
	F_PWV_3pd 第三次脉波传导脉搏
	F_PWV_4pd 第四次脉波传导脉搏
	F_PWV_5pd 第五次脉波传导脉搏
	F_abi_lpd  左踝脉波传导脉搏
	F_abi_rpd 右踝脉波传导脉搏
	
	B_PWV_1	 第一次脉波传导速度
	B_PWV_2	 第二次脉波传导速度
	B_A_L	左侧踝肌指数
	B_A_R	右侧踝肌指数
	B_B_L	左踝肱指数
	B_B_R	右踝肱指数
	B_PWV_1pd 第一次脉波传导脉搏
	B_PWV_2pd 第二次脉波传导脉搏
	 */
	private String ID;
	/**
	 * Age is text like the readings. Parse it before doing arithmetic or ordering, since in string
	 * order "9" comes after "10".
	 */
	private String name;
	private String sex;
	private String age;
	/**
	 * The field name is capitalised, but under JavaBeans naming the property exposed through
	 * getDateDetection is dateDetection. Tools that bind by property and tools that bind by field
	 * therefore see different names.
	 */
	private String DateDetection;
	/**
	 * TestDate and TestTime are kept as separate strings, and the class never joins them into one
	 * moment.
	 */
	private String TestDate;
	private String TestTime;
	/**
	 * getF_b_l gives the bean property f_b_l and getF_PWV_1 gives f_PWV_1. A leading capital is
	 * lowered when the next character is not also a capital.
	 */
	private String f_b_l;
	private String f_b_R;
	private String f_a_l;
	private String f_a_R;
	/**
	 * The five numbered readings are separate fields, not an array. A sixth would need its own
	 * field, getter and setter.
	 */
	private String F_PWV_1;
	private String F_PWV_2;
	private String F_PWV_3;
	private String F_PWV_4;
	private String F_PWV_5;
	private String F_abi_l;
	private String F_abi_r;
	
	/**
	 * Through getTresult the bean property is tresult, while the field keeps its capital.
	 */
	private String Tresult;
	/**
	 * Each pd field pairs with the reading of the same stem, for example f_b_lpd with f_b_l.
	 * Nothing keeps the two in step, so setting one leaves the other unchanged.
	 */
	private String f_b_lpd;
	private String f_b_Rpd;
	private String f_a_lpd;
	private String f_a_Rpd;
	private String F_PWV_1pd;
	private String F_PWV_2pd;
	private String F_PWV_3pd;
	private String F_PWV_4pd;
	private String F_PWV_5pd;
	private String F_abi_lpd;
	private String F_abi_rpd;
	
	/**
	 * The B group is kept apart from the F group, and its accessors are declared first, ahead of
	 * all the others.
	 */
	private String B_PWV_1;
	private String B_PWV_2;
	private String B_A_L;
	private String B_A_R;
	private String B_B_L;
	private String B_B_R;
	private String B_PWV_1pd;
	private String B_PWV_2pd;
	

	public String getB_PWV_1pd() {
		return B_PWV_1pd;
	}
	public void setB_PWV_1pd(String b_PWV_1pd) {
		B_PWV_1pd = b_PWV_1pd;
	}
	public String getB_PWV_2pd() {
		return B_PWV_2pd;
	}
	public void setB_PWV_2pd(String b_PWV_2pd) {
		B_PWV_2pd = b_PWV_2pd;
	}
	public String getB_A_L() {
		return B_A_L;
	}
	public void setB_A_L(String b_A_L) {
		B_A_L = b_A_L;
	}
	public String getB_A_R() {
		return B_A_R;
	}
	public void setB_A_R(String b_A_R) {
		B_A_R = b_A_R;
	}
	public String getB_B_L() {
		return B_B_L;
	}
	public void setB_B_L(String b_B_L) {
		B_B_L = b_B_L;
	}
	public String getB_B_R() {
		return B_B_R;
	}
	public void setB_B_R(String b_B_R) {
		B_B_R = b_B_R;
	}
	public String getB_PWV_1() {
		return B_PWV_1;
	}
	public void setB_PWV_1(String b_PWV_1) {
		B_PWV_1 = b_PWV_1;
	}
	public String getB_PWV_2() {
		return B_PWV_2;
	}
	public void setB_PWV_2(String b_PWV_2) {
		B_PWV_2 = b_PWV_2;
	}
	public String getDateDetection() {
		return DateDetection;
	}

	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}

	/**
	 * Both leading letters are capitals, so the bean property stays ID and does not become iD or
	 * id.
	 */
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getTestDate() {
		return TestDate;
	}

	public void setTestDate(String testDate) {
		TestDate = testDate;
	}

	public String getTestTime() {
		return TestTime;
	}

	public void setTestTime(String testTime) {
		TestTime = testTime;
	}

	public String getF_b_l() {
		return f_b_l;
	}

	public void setF_b_l(String f_b_l) {
		this.f_b_l = f_b_l;
	}

	public String getF_b_R() {
		return f_b_R;
	}

	public void setF_b_R(String f_b_R) {
		this.f_b_R = f_b_R;
	}

	public String getF_a_l() {
		return f_a_l;
	}

	public void setF_a_l(String f_a_l) {
		this.f_a_l = f_a_l;
	}

	public String getF_a_R() {
		return f_a_R;
	}

	public void setF_a_R(String f_a_R) {
		this.f_a_R = f_a_R;
	}

	public String getF_PWV_1() {
		return F_PWV_1;
	}

	public void setF_PWV_1(String f_PWV_1) {
		F_PWV_1 = f_PWV_1;
	}

	public String getF_PWV_2() {
		return F_PWV_2;
	}

	public void setF_PWV_2(String f_PWV_2) {
		F_PWV_2 = f_PWV_2;
	}

	public String getF_PWV_3() {
		return F_PWV_3;
	}

	public void setF_PWV_3(String f_PWV_3) {
		F_PWV_3 = f_PWV_3;
	}

	public String getF_PWV_4() {
		return F_PWV_4;
	}

	public void setF_PWV_4(String f_PWV_4) {
		F_PWV_4 = f_PWV_4;
	}

	public String getF_PWV_5() {
		return F_PWV_5;
	}

	public void setF_PWV_5(String f_PWV_5) {
		F_PWV_5 = f_PWV_5;
	}

	public String getF_abi_l() {
		return F_abi_l;
	}

	public void setF_abi_l(String f_abi_l) {
		F_abi_l = f_abi_l;
	}

	public String getF_abi_r() {
		return F_abi_r;
	}

	public void setF_abi_r(String f_abi_r) {
		F_abi_r = f_abi_r;
	}

	public String getTresult() {
		return Tresult;
	}

	public void setTresult(String tresult) {
		Tresult = tresult;
	}

	public String getF_b_lpd() {
		return f_b_lpd;
	}

	public void setF_b_lpd(String f_b_lpd) {
		this.f_b_lpd = f_b_lpd;
	}

	public String getF_b_Rpd() {
		return f_b_Rpd;
	}

	public void setF_b_Rpd(String f_b_Rpd) {
		this.f_b_Rpd = f_b_Rpd;
	}

	public String getF_a_lpd() {
		return f_a_lpd;
	}

	public void setF_a_lpd(String f_a_lpd) {
		this.f_a_lpd = f_a_lpd;
	}

	public String getF_a_Rpd() {
		return f_a_Rpd;
	}

	public void setF_a_Rpd(String f_a_Rpd) {
		this.f_a_Rpd = f_a_Rpd;
	}

	public String getF_PWV_1pd() {
		return F_PWV_1pd;
	}

	public void setF_PWV_1pd(String f_PWV_1pd) {
		F_PWV_1pd = f_PWV_1pd;
	}

	public String getF_PWV_2pd() {
		return F_PWV_2pd;
	}

	public void setF_PWV_2pd(String f_PWV_2pd) {
		F_PWV_2pd = f_PWV_2pd;
	}

	public String getF_PWV_3pd() {
		return F_PWV_3pd;
	}

	public void setF_PWV_3pd(String f_PWV_3pd) {
		F_PWV_3pd = f_PWV_3pd;
	}

	public String getF_PWV_4pd() {
		return F_PWV_4pd;
	}

	public void setF_PWV_4pd(String f_PWV_4pd) {
		F_PWV_4pd = f_PWV_4pd;
	}

	public String getF_PWV_5pd() {
		return F_PWV_5pd;
	}

	public void setF_PWV_5pd(String f_PWV_5pd) {
		F_PWV_5pd = f_PWV_5pd;
	}

	public String getF_abi_lpd() {
		return F_abi_lpd;
	}

	public void setF_abi_lpd(String f_abi_lpd) {
		F_abi_lpd = f_abi_lpd;
	}

	public String getF_abi_rpd() {
		return F_abi_rpd;
	}

	public void setF_abi_rpd(String f_abi_rpd) {
		F_abi_rpd = f_abi_rpd;
	}
	
	
	

}
