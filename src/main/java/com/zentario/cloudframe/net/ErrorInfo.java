/*
 * Wraps a request failure as an integer code plus a message, built through either constructor or
 * the static get factories. When no message was given, getErrorMessage fills one in from
 * MessageManager for three known codes and keeps it in the field, so later calls reuse it. Other
 * codes keep their empty or null message.
 */
package com.zentario.cloudframe.net;

import android.text.TextUtils;

import com.zentario.cloudframe.plugin.MessageManager;

public class ErrorInfo implements ServerStatusCode{
	/**
	 * 封装请求失败返回信息
	 * 
	 */
	private int errorCode;
	private String errorMessage;

	/**
	 * 根据错误码获取对应信息 内部使用
	 * 
	 * @param errorCode
	 */
	public ErrorInfo(int errorCode) {
		// Starts with an empty message so that getErrorMessage resolves one from the code on first
		// use.
		this(errorCode, "");
	}

	public static ErrorInfo get(int errorCode) {
		return new ErrorInfo(errorCode);
	}

	public static ErrorInfo get(int errorCode, String errorMessage) {
		return new ErrorInfo(errorCode, errorMessage);
	}

	public ErrorInfo(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		if (errorMessage == null || TextUtils.isEmpty(errorMessage))
			getMessageByCode(errorCode);
		return errorMessage;
	}

	/**
	 * Only NET_NO_NETWORK, NET_DATA_EXCEPTION and JSON_PARSER_ERROR set a message; TIME_OUT (1004)
	 * or -1 leave it as it was, so the lookup repeats on every call.
	 */
	private void getMessageByCode(int errorCode) {
		MessageManager messageManager = MessageManager.getInstance();
		switch (errorCode) {
		case NET_NO_NETWORK:
			errorMessage = messageManager.getNoNet();
			break;
		case NET_DATA_EXCEPTION:
			errorMessage = messageManager.getDataNetException();
			break;
		case JSON_PARSER_ERROR:
			errorMessage = messageManager.getJsonError();
			break;
		}
	}


	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "RequestError [errorCode=" + errorCode + ", errorMessage="
				+ errorMessage + "]";
	}

}
