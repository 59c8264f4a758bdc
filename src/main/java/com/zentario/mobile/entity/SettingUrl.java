package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "setting_url")
public class SettingUrl {
	/**
	 * Column names are lowercase and differ from the field names. Rows are matched by these
	 * strings, so changing one stops stored rows from loading into that field.
	 */
	@Column(column = "tagname")
	private String tagName;
	@Column(column = "yuming")
	private String yuMing;
	@Column(column = "allurl")
	private String allUrl; /** 保存为http://yuming?和operates的连接*/
	@Column(column = "id")
	private int id;
	
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getYuMing() {
		return yuMing;
	}

	public void setYuMing(String yuMing) {
		this.yuMing = yuMing;
	}

	public String getAllUrl() {
		return allUrl;
	}

	public void setAllUrl(String allUrl) {
		this.allUrl = allUrl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	
}
