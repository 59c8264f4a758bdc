/*
 * Wraps one list of SearchMoreItem under data, with no result or code.
 */
package com.torrimex.model;

import java.util.List;

/**
 * @Description: 查看更多
 */
public class SearchMoreResultEntity {

    public List<SearchMoreItem> data;

}
