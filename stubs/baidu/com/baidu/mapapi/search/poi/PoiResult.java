// Stand-in for a Baidu POI search answer: here always "result not found", with no POIs.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    public List<PoiInfo> getAllPoi() { return null; }
}
