/*
 * Wraps a permission reply: a result flag, return info and code, plus a JurisdictionBean of six
 * add, modify, query and delete booleans.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 说明：获取用户权限返回值
 * 
 * */
public class UserJurisdictionEntity implements Serializable{
	public boolean result;
	public String returnInfo;
	public String returnCode;
	public JurisdictionBean data;
	
	public static class JurisdictionBean implements Serializable {
		public boolean add;
		public boolean modify;
		public boolean query;
		public boolean delete;
		public boolean queryAll;
		public boolean modifyAll;
	}
	
}
