/*
 * Holds one health hut as plain strings with no validation; flag is compared as text, so telling
 * the user's own hut from a roaming one means an equals check against "0", not a numeric test.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 健康小屋：flag 为 "0" 时是用户自己的小屋，其他为漫游小屋
 */
public class HutEntity {
	private String address;
	/**
	 * Any value other than exactly "0", null included, marks a roaming hut.
	 */
	private String flag;
	private String houseId;
	private String hutName;
	private String needBook;
	private String phone;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHutName() {
		return hutName;
	}

	public void setHutName(String hutName) {
		this.hutName = hutName;
	}

	public void setNeedBook(String needBook) {
		this.needBook = needBook;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
