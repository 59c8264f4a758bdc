/*
 * A Serializable wrapper whose only field, data, is a list of SearchEntity records, each with its
 * own nested list.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class SearchResultEntity implements Serializable {

	/**
	 * returnCode : 0
	 * data : [{"id":"1","name":"我的客户","matchType":0,"list":[]},{"id":"2","name":"所有客户","matchType":0,"list":[]},{"id":"3","name":"最近访问","matchType":0,"list":[]}]
	 */

	public List<SearchEntity> data;

}
