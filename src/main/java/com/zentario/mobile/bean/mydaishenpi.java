/*
 * Wraps one daiShenPin record; result is a String here, unlike the boolean in moredata.
 */
package com.zentario.mobile.bean;

public class mydaishenpi {
	public daiShenPin data;
	public String result;
	public String returnCode;
	public String returnInfo;
}
