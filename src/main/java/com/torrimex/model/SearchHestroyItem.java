/*
 * History entry of string fields; isduixiang defaults to false when unset.
 */
package com.torrimex.model;

public class SearchHestroyItem {

	/**
	 * 搜索历史记录
	 */
	public String recordid;
	public String recordname;
	public String label;
	public String prefix;
	public boolean isduixiang;//是否属于"全部客户"
}
