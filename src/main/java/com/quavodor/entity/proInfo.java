package com.quavodor.entity;

/**
 * One project (楼盘): its cycle in days, its created day and its saved period.
 */
public class proInfo {
	String id;
	String proname;
	String cycle;// 周期（天）
	String created;
	String start_time;
	String end_time;
	public String getId() {
		return id;
	}
	public String getProname() {
		return proname;
	}
	public void setProname(String proname) {
		this.proname = proname;
	}
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
}
