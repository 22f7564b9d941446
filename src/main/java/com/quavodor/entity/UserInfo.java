/*
 * Holds one user's statistics as returned data: a time range, a day, product and member objects, a
 * keyword list and several counts stored as strings, with plain getters and setters that store and
 * return values unchanged.
 */
package com.quavodor.entity;

import java.util.ArrayList;

public class UserInfo {
	/**
	 * Start and end times of the period these figures cover.
	 */
	TimeEntity time;
	String day;
	 proInfo pro;
	 UserInfoEntity memberinfo;
	 String hits;//点击量
	 String showcount;//展示量
	 String visit;//访问量
	 String phonevisit;//手机访问量
	 String webvisit;//网站访问量
	 String hycount;//圈子访问量
	 String totalkeywords;//关键词总数	
	 public TimeEntity getTime() {
		return time;
	}
	public void setTime(TimeEntity time) {
		this.time = time;
	}

	 /**
	  * The getter hands back this same list, so changes made by a caller show up here.
	  */
	 ArrayList<keywordEntity> keyword;
	public ArrayList<keywordEntity> getKeyword() {
		return keyword;
	}
	public void setKeyword(ArrayList<keywordEntity> keyword) {
		this.keyword = keyword;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public proInfo getPro() {
		return pro;
	}
	public void setPro(proInfo pro) {
		this.pro = pro;
	}
	public UserInfoEntity getMemberinfo() {
		return memberinfo;
	}
	public void setMemberinfo(UserInfoEntity memberinfo) {
		this.memberinfo = memberinfo;
	}
	/**
	 * Returned as text; callers must parse it before doing arithmetic.
	 */
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	public String getShowcount() {
		return showcount;
	}
	public void setShowcount(String showcount) {
		this.showcount = showcount;
	}
	public String getVisit() {
		return visit;
	}
	public void setVisit(String visit) {
		this.visit = visit;
	}
	public String getPhonevisit() {
		return phonevisit;
	}
	public void setPhonevisit(String phonevisit) {
		this.phonevisit = phonevisit;
	}
	public String getWebvisit() {
		return webvisit;
	}
	public void setWebvisit(String webvisit) {
		this.webvisit = webvisit;
	}
	public String getHycount() {
		return hycount;
	}
	public void setHycount(String hycount) {
		this.hycount = hycount;
	}
	public String getTotalkeywords() {
		return totalkeywords;
	}
	public void setTotalkeywords(String totalkeywords) {
		this.totalkeywords = totalkeywords;
	}

}
