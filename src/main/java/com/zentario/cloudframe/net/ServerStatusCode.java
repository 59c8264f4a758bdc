/*
 * Defines shared status codes: 1 for success, parsing and timeout codes counted from 1000, network
 * codes from 1100, and negative codes for interceptor, parameter or server, and binding errors.
 */
package com.zentario.cloudframe.net;

public interface ServerStatusCode{
	public static final int SUCCESS_OK = 1;
	public static final int JSON_PARSER = 1000;
	public static final int JSON_PARSER_ERROR = JSON_PARSER + 1;
	public static final int TIME_OUT = JSON_PARSER + 4;

	public static final int NET_DATA = 1100;
	public static final int NET_DATA_EXCEPTION = NET_DATA + 1;
	public static final int NET_NO_NETWORK = NET_DATA + 2;

	/**
	 * Evaluates to -2002, below the other negative codes.
	 */
	public static final int NET_INTERCEPTOR = -2001 - 1;
	public static final int ERROR_PARAM_OR_SERVER = -1;
	public static final int ERROT_BINDING = -2;// 后台逻辑错误
}
