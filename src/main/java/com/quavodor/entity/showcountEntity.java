/*
 * Totals of clicks, impressions and click rate, plus a per-device breakdown list; all totals are
 * strings set from outside, not computed from the list.
 */
package com.quavodor.entity;

import java.util.ArrayList;

public class showcountEntity {

	/**
	 * Per-device rows; the getter returns this same list reference.
	 */
	ArrayList<hitsEntity> hits;
	String total_hits_rate; // 点击率
	String totalhits;// 点击量
	String totalshow;// 展示量	
	public String getTotalshow() {
		return totalshow;
	}
	public void setTotalshow(String totalshow) {
		this.totalshow = totalshow;
	}
	public String getTotalhits() {
		return totalhits;
	}
	public void setTotalhits(String totalhits) {
		this.totalhits = totalhits;
	}
	public String getTotal_hits_rate() {
		return total_hits_rate;
	}
	public void setTotal_hits_rate(String total_hits_rate) {
		this.total_hits_rate = total_hits_rate;
	}
	public ArrayList<hitsEntity> getHits() {
		return hits;
	}
	public void setHits(ArrayList<hitsEntity> hits) {
		this.hits = hits;
	}
}
