// Stand-in for a Baidu point of interest (the stand-in searches never return any; the project
// builds its own from a location).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
