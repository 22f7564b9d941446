package com.quavodor.entity;

import java.util.ArrayList;

/**
 * The selectpro answer; data holds the chosen project.
 */
public class selectproWrapper {
	ArrayList<proInfo> data;
	public ArrayList<proInfo> getData() {
		return data;
	}
}
