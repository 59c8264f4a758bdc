/*
 * Column-name constants for a login table; the nested class implements BaseColumns, so it also
 * inherits the standard _ID and _COUNT names.
 */
package com.zentario.mobile.database;

import android.provider.BaseColumns;

/**
 * 登录表
 */
public final class LoginDBUser {

	//静态内部类,描述数据表的列
	public static final class Users implements BaseColumns{

		public static final String USERNAME = "username";
		
		public static final String PASSWORD = "password";
		
		public static final String ISSAVED = "issaved";
		
		public static final String ISAUTO = "isauto";
		
	}
	
}
