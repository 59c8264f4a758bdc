// Stand-in for a Baidu indoor POI answer. The stand-in search never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
