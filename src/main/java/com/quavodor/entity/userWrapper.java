package com.quavodor.entity;

/**
 * The login answer; data holds the member's summary.
 */
public class userWrapper {
	UserInfo data;
	public UserInfo getData() {
		return data;
	}
}
