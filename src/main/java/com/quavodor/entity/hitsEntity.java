/*
 * One device's click count, impression count and click rate, each kept as an unparsed string.
 */
package com.quavodor.entity;

public class hitsEntity {


	String hits;// 点击量
	String showcount;// 展示量	
	String device ;//设备	
	String hits_rate ; // 点击率
	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
	}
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
	public String getHits_rate() {
		return hits_rate;
	}
	public void setHits_rate(String hits_rate) {
		this.hits_rate = hits_rate;
	}
	
}
