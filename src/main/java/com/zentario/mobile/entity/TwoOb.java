/*
 * Holds one sub-filter name, set only through the constructor.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/** 
 * 筛选子类信息
 * **/
public class TwoOb implements Serializable{
	public String twoname;

	public TwoOb(String twoname) {
		super();
		this.twoname = twoname;
	}
}
