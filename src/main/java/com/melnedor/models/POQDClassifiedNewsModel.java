/*
 * One channel entry parsed by Gson: its name, a type code (0 for a list, 1 for a web page) and an
 * address.
 */
package com.melnedor.models;

/**
 * 一个频道：名称、类型（0 本地新闻列表，1 网页）、网页地址
 */
public class POQDClassifiedNewsModel {
	private String cart;
	private int type;
	private String domain;

	public String getCart() {
		return cart;
	}

	public int getType() {
		return type;
	}

	public String getDomain() {
		return domain;
	}
}
