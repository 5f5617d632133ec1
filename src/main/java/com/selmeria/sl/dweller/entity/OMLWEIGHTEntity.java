/*
 * Height, weight and BMI are kept as strings, so no unit conversion or BMI calculation happens
 * here; the text supplied is stored and returned unchanged.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 身高体重数据：身高（cm）、体重（kg）、BMI
 */
public class OMLWEIGHTEntity {
	private String height;
	private String weight;
	private String BMI;

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBMI() {
		return BMI;
	}

	public void setBMI(String BMI) {
		this.BMI = BMI;
	}
}
