/*
 * One subscription row parsed by Gson, with every field kept as a string, contype included.
 * Whether a row is a heading is decided by description alone.
 */
package com.melnedor.models;

/**
 * 订阅列表的一行：description 为 "订阅大标题" 的是订阅标题，其余是订阅内容
 */
public class POQDSubscribeModel {
	private String id;
	private String title;
	private String description;
	private String litpic;
	/** 订阅内容的类型："0"、"1"、"2" */
	private String contype;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLitpic() {
		return litpic;
	}

	public String getContype() {
		return contype;
	}
}
