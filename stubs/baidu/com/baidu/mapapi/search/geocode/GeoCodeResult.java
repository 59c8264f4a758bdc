// Stand-in for a Baidu geocoding answer: here always "result not found", with no location.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public LatLng getLocation() { return null; }
}
