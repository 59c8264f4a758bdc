/*
 * Holds a name, a titles string and an isname flag, all set by the constructor and public
 * afterwards.
 */
package com.zentario.mobile.entity;

/**
 * 功能简述:相关资料
 */
public class RelevantDataEntity {
	public String name;
	public String titles;
	public boolean isname;
	
	public RelevantDataEntity(String name, String titles, boolean isname) {
		super();
		this.name = name;
		this.titles = titles;
		this.isname = isname;
	}
	
}
