/*
 * Adds payment details to CommonRes: a total amount, a count, a photo string and a list of
 * PhuserPymentInfo entries. Each is set on its own.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.PhuserPymentInfo;

import java.util.List;

public class UserPaymentRes extends CommonRes {
	/**
	 * A boxed Double, so it can be null, and unboxing a null would throw NullPointerException.
	 */
	private Double allMoney;
	/**
	 * A primitive int, so it reads 0 when unset; it is not derived from the list's size.
	 */
	private int count;
	private String photo;
	private List<PhuserPymentInfo> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Double getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(Double allMoney) {
		this.allMoney = allMoney;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public List<PhuserPymentInfo> getList() {
		return list;
	}

	public void setList(List<PhuserPymentInfo> list) {
		this.list = list;
	}

}
