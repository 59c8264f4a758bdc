/*
 * Wraps a list of SearchEntity groups under data, with no status fields.
 */
package com.torrimex.model;

import java.util.List;

public class SearchResultEntity {



	/**
	 *   搜索返回实体类
	 *   为全部业务，首页，全部客户
	 */
	public List<SearchEntity> data;

}
