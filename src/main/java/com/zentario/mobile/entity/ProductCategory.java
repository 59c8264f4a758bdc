/*
 * Holds one product category with its id, fatherid, cpxl and codevalue, plus a childList of Child
 * entries.
 */
package com.zentario.mobile.entity;

import java.util.List;

/**
 * 功能简述:产品分类
 */
public class ProductCategory {
	/*{
		"id":"001a0000016yBGTAA2",
		"cpxl":"500,",
		"fatherid":"001a0000016yBGOAA2",
		"codevalue":"500,",
		"childList":[
		            {"codevalue":"500,","fatherid":"001a0000016yBGTAA2","id":"001a0000016yBGNAA2"}
				]
	}*/
	
	public static class Child{
		/**
		 * Child is a static nested class, so Child objects can be created without a
		 * ProductCategory instance.
		 */
		public String codevalue;
		
		public String id;
		public String fatherid;
	}
	
	public String id;
	public String fatherid;
	public String cpxl;
	public String codevalue;
	public List<Child> childList;
	
}
