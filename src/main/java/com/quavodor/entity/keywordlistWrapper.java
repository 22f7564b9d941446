package com.quavodor.entity;

import java.util.ArrayList;

/**
 * The keywordlist answer: result code, error text and data.
 */
public class keywordlistWrapper {
	String result;
	String error;
	ArrayList<keywordlistEntity> data;
	public String getResult() {
		return result;
	}
	public String getError() {
		return error;
	}
	public ArrayList<keywordlistEntity> getData() {
		return data;
	}
}
