// Stand-in for a Baidu reverse geocoding answer: here always "result not found", with no address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public String getAddress() { return null; }
}
