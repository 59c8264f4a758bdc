/*
 * A Serializable wrapper around one list of SearchMoreItem entries, in data.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class SearchMoreResultEntity implements Serializable {

	public List<SearchMoreItem> data;
}
