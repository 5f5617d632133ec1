/*
 * Mutable holder for one relative-care application, made of strings with getters and setters and
 * no checks, so formats such as the phone number or the time text are left to whoever fills it.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 一条亲友看护申请：申请人（亲友）的编号、姓名、手机、与本人的关系和申请时间。
 */
public class RelativeApply {
	private String relativeOrFriendUserId;
	private String name;
	private String phone;
	private String relation;
	/**
	 * Time is kept as raw text; parse it before sorting or comparing.
	 */
	private String createTime;

	public String getRelativeOrFriendUserId() {
		return relativeOrFriendUserId;
	}

	public void setRelativeOrFriendUserId(String relativeOrFriendUserId) {
		this.relativeOrFriendUserId = relativeOrFriendUserId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
