/*
 * Holds only string constants, used as keys for a web page's name, URL, source flag and target
 * function.
 */
package com.zentario.mobile.view.web;

/**
 * 
 * 类描述：用于控制webview名字 地址等参数
 */
public interface IWebView {
	public final static String KEY_NAME = "web.name";
	public final static String KEY_URL = "web.url";
	// 来源标识
	public final static String KEY_FLAG = "source";
	// 目标函数
	public final static String TARGET_FUN = "source.fun";
}
