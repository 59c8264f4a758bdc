/*
 * A Serializable response whose data carries two lists: list_tyc entries, each with apiname, name,
 * id and type, and relation entries, each pairing an accountFieldId with a tianyanchaFieldId. All
 * three nested types are non-static inner classes.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class SearchEyeDuiYingEntity implements Serializable {

	public String returnCode;
	public String returnInfo;
    public boolean result;
	public SearchEyeDuiYingChild data;



	public class SearchEyeDuiYingChild implements Serializable {
		public List<SearchEyelist> list_tyc;
		public List<SearchEyeDuiYing> relation;

	}

    public class SearchEyelist implements Serializable {

		public String apiname;
		public String name;
		public String id;
		public String type;
	}
	public  class SearchEyeDuiYing implements Serializable{

        public String accountFieldId;
        public String tianyanchaFieldId;
    }
}
