// Stand-in for a Baidu POI detail answer (old form). The stand-in search never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String getName() { return null; }
    public String getAddress() { return null; }
}
