/*
 * Holds one tab's id, url, style, name and image id, with both camelCase and underscore versions
 * of style and name.
 */
package com.zentario.mobile.entity;

public class Tabs {
	private String id;
	private String url;
	/**
	 * tabStyle and tab_style, like tabName and tab_name, are separate fields: setting one leaves
	 * the other unchanged, so code reading either must know which one was filled.
	 */
	private String tabStyle;
	private String tab_style;
	private String tabName;
	private String tab_name;
	private String imageId;
	
	public Tabs() {
		super();
	}
	
	/**
	 * Arguments map to fields in declaration order; all seven are Strings, so order mistakes are
	 * not caught at compile time.
	 */
	public Tabs(String id, String url, String tabStyle, String tab_style,
			String tabName, String tab_name, String imageId) {
		super();
		this.id = id;
		this.url = url;
		this.tabStyle = tabStyle;
		this.tab_style = tab_style;
		this.tabName = tabName;
		this.tab_name = tab_name;
		this.imageId = imageId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTabStyle() {
		return tabStyle;
	}

	public void setTabStyle(String tabStyle) {
		this.tabStyle = tabStyle;
	}

	public String getTab_style() {
		return tab_style;
	}

	public void setTab_style(String tab_style) {
		this.tab_style = tab_style;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getTab_name() {
		return tab_name;
	}

	public void setTab_name(String tab_name) {
		this.tab_name = tab_name;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	/**
	 * Includes both spellings of style and name. For example, a tab with only tabStyle set prints
	 * as Tabs [id=1, url=u, tabStyle=s, tab_style=null, ...].
	 */
	@Override
	public String toString() {
		return "Tabs [id=" + id + ", url=" + url + ", tabStyle=" + tabStyle
				+ ", tab_style=" + tab_style + ", tabName=" + tabName
				+ ", tab_name=" + tab_name + ", imageId=" + imageId + "]";
	}
}
