/*
 * Logged-in user record made of string fields; account and photo have getters only, while the
 * other fields can also be set, so a profile edit can update name, id card, sex and address on the
 * instance already held.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 登录用户
 */
public class PhUser {
	private String id;
	private String user_Account;
	private String name;
	private String id_Card;
	private String sex;
	private String user_Photo;
	private String user_add;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_Account() {
		return user_Account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId_Card() {
		return id_Card;
	}

	public void setId_Card(String id_Card) {
		this.id_Card = id_Card;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUser_add() {
		return user_add;
	}

	public String getUser_Photo() {
		return user_Photo;
	}

	public void setUser_add(String user_add) {
		this.user_add = user_add;
	}
}
