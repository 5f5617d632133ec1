/*
 * Set-only profile fields sent as the phUser payload of UserModifyReq; compared with PhUser it
 * adds birthday and userId and leaves out account and photo.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 修改用户资料（11接口）时提交的用户信息
 */
public class UserEntity {
	private String userId;
	private String sex;
	private String name;
	private String id_Card;
	private String birthday;
	private String user_add;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId_Card(String id_Card) {
		this.id_Card = id_Card;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setUser_add(String user_add) {
		this.user_add = user_add;
	}
}
