/*
 * A Serializable wrapper holding only a list of SearchHestroyItem records, in data.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class SearchhestroyResultEntity implements Serializable {
	/**
	 * returnInfo
	 * returnCode : 0
	 * data : []
 */

	public List<SearchHestroyItem> data;
}
