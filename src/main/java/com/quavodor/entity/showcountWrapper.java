package com.quavodor.entity;

/**
 * The showcount answer: result code, error text and data.
 */
public class showcountWrapper {
	String result;
	String error;
	showcountEntity data;
	public String getResult() {
		return result;
	}
	public String getError() {
		return error;
	}
	public showcountEntity getData() {
		return data;
	}
}
