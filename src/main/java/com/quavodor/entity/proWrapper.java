package com.quavodor.entity;

import java.util.ArrayList;

/**
 * The pro answer: result code, error text and data.
 */
public class proWrapper {
	String result;
	String error;
	ArrayList<proInfo> data;
	public String getResult() {
		return result;
	}
	public String getError() {
		return error;
	}
	public ArrayList<proInfo> getData() {
		return data;
	}
}
