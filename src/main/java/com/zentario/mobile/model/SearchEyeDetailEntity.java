/*
 * A Serializable response with returnCode, returnInfo and a result flag; its data wraps a reason,
 * an error_code and one SearchDetailEntity.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class SearchEyeDetailEntity implements Serializable {

	public String returnCode;
	public String returnInfo;
    public boolean result;
	public SearchEyeDetailChild data;

	public class SearchEyeDetailChild implements Serializable {
		public String reason;
		public SearchDetailEntity result;
		public String error_code;
	}

}
