package com.quavodor.entity;

/**
 * The number of keywords of one type (1 品牌词, 2 竞品词, 3 区域词, 4 通用词).
 */
public class keywordEntity {
	int type;
	String num;
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
}
