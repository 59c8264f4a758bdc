/*
 * A response envelope with returnCode, returnInfo and a result flag; its data holds counts kept as
 * Strings (total, totalPage, companyCount, humanCount) and a list of SearchEntity hits.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class SearchEyeEntity implements Serializable {

	public String returnCode;
	public String returnInfo;
	public boolean result;
    public SearchEyeChild data;



	public class SearchEyeChild {
		public String state;
		public String message;
		public String total;
		public String totalPage;
		public String companyCount;
		public String humanCount;
		public String special;
		public List<SearchEntity> data;
	}

}
