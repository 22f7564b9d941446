/*
 * Holds a member's id, phone, password and the id of the project viewed last as plain strings,
 * read and written through getters and setters; each field is null until it is set.
 */
package com.quavodor.entity;

/**
 * The member: id, phone, password and the project shown last.
 */
public class UserInfoEntity {
	String id;
	String phone;
	String password;
	String lastproject_id;// 最后查看的项目
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getLastproject_id() {
		return lastproject_id;
	}
	public void setLastproject_id(String lastproject_id) {
		this.lastproject_id = lastproject_id;
	}
}
