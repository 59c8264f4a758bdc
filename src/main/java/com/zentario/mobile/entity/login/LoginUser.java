/*
 * Serializable result of a login call: a success flag, return text and numeric code, plus a
 * binding string and the nested user details.
 */
package com.zentario.mobile.entity.login;

import java.io.Serializable;

public class LoginUser implements Serializable {

	private String binding;
	private boolean result;
	private String returnInfo;
	private int returnCode;
	/**
	 * The field has the same name as its type LoginUserInfo, and where a name could mean either,
	 * Java reads it as the field, which is what the constructor and setter assignments depend on.
	 */
	private LoginUserInfo LoginUserInfo;

	public LoginUser(String binding, boolean result, String returnInfo, int returnCode, LoginUserInfo loginUserInfo) {
		super();
		this.binding = binding;
		this.result = result;
		this.returnInfo = returnInfo;
		this.returnCode = returnCode;
		LoginUserInfo = loginUserInfo;
	}

	/**
	 * Leaves result false, returnCode 0 and the object fields null until setters run.
	 */
	public LoginUser() {
		super();
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(String returnInfo) {
		this.returnInfo = returnInfo;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public LoginUserInfo getLoginUserInfo() {
		return LoginUserInfo;
	}

	public void setLoginUserInfo(LoginUserInfo loginUserInfo) {
		LoginUserInfo = loginUserInfo;
	}

}
