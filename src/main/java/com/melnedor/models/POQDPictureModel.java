/*
 * One news item as parsed by Gson from the list response. Fields are filled by name, so they must
 * match the JSON keys, including ID and the post_ prefixes.
 */
package com.melnedor.models;

/**
 * 新闻列表中的一条新闻
 */
public class POQDPictureModel {
	/**
	 * Declared as an int, so a JSON ID that is not a number fails the whole parse.
	 */
	private int ID;
	private String post_title;
	private String post_content;
	private String post_link;
	private String item_small_pic;
	/** 新闻类型：0 普通、1 图集、2 专题、3 直播、6 广告 ... */
	private String post_cart;
	/** "1" 为头条大图 */
	private String post_hd;
	/** 图集的图片地址，以 | 分隔 */
	private String pics;
	private String post_tuji;
	private String post_zhuti;
	private String post_zhibo;

	public int getID() {
		return ID;
	}

	public String getPost_title() {
		return post_title;
	}

	public String getPost_content() {
		return post_content;
	}

	public String getPost_link() {
		return post_link;
	}

	public String getItem_small_pic() {
		return item_small_pic;
	}

	public String getPost_cart() {
		return post_cart;
	}

	public String getPost_hd() {
		return post_hd;
	}

	public String getPics() {
		return pics;
	}

	public String getPost_tuji() {
		return post_tuji;
	}

	public String getPost_zhuti() {
		return post_zhuti;
	}

	public String getPost_zhibo() {
		return post_zhibo;
	}
}
