/*
 * Wraps a list of SearchHestroyItem entries under data, with no status fields.
 */
package com.torrimex.model;

import java.util.List;

public class SearchhestroyResultEntity {


	/**
	 *   搜索页面的返回
	 *
	 *
	 */
	public List<SearchHestroyItem> data;

}
