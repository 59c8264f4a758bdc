/*
 * A single-method contract that takes a URL string to load.
 */
package com.zentario.mobile.view.web;

/**
 * 
 * 类描述：适用于window环境的控制类
 */
public interface IWebControl {

	public void load(String url);

}
