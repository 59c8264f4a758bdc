/*
 * Response model whose data wraps an addressList of code entries, each with type, value, id,
 * default flag and sort order as Strings.
 */
package com.torrimex.bean;

import java.util.List;

public class CountryBean {

	public boolean result;
	public String returnCode;
	public String returnInfo;
	public CountryData data;

	public class CountryData {
		public List<CountryListItem> addressList;

		public class CountryListItem {
			public String codetype;
			public String codevalue;
			public String id;
			public String isdefaultvalue;
			public String sortorder;
		}

	}

}
