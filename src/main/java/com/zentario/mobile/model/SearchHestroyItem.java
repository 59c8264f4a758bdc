package com.zentario.mobile.model;

import java.io.Serializable;

public class SearchHestroyItem implements Serializable {

	/**
	 * recordid : 8a90d83f6ad500ef016b1a46d0a845e7
	 * recordname : Accountname   8a90d83f6ad500ef016b1a46d0a845e7
	 * isduixiang : false
	 * prefix : a12
	 * label : Account
	 */

	public String recordid;
	public String recordname;
	/**
	 * A real boolean, unlike most flags in these models, so an unset value stays false.
	 */
	public boolean isduixiang;
	public String prefix;
	public String label;
}
