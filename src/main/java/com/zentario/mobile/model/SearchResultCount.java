package com.zentario.mobile.model;

import java.io.Serializable;

public class SearchResultCount implements Serializable {
    /**
     * success : true
     * code : 0
     * msg :
     * data : {"recordCount":6}
     */
	public Data data;
}
