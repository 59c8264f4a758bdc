/*
 * Pairs a top-level filter name with its TwoOb sub-entries; the constructor keeps the given list
 * reference rather than copying it.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;
import java.util.List;

/** 
 * 筛选父类信息
 * **/
public class NearByFilterEntity implements Serializable{
	public String onename; 
	public List<TwoOb> twolist;
	public NearByFilterEntity(String onename, List<TwoOb> twolist) {
		super();
		this.onename = onename;
		this.twolist = twolist;
	} 
}
