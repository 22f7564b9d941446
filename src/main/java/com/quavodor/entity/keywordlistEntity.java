package com.quavodor.entity;

/**
 * One keyword's rank, shows, clicks and click rate, all kept as strings.
 */
public class keywordlistEntity {
	String rank;
	String word;
	String allshowcount;// 展示量
	String allhits;// 点击量
	String hits_rate;// 点击率
	public String getRank() {
		return rank;
	}
	public String getWord() {
		return word;
	}
	public String getAllshowcount() {
		return allshowcount;
	}
	public String getAllhits() {
		return allhits;
	}
	public String getHits_rate() {
		return hits_rate;
	}
}
