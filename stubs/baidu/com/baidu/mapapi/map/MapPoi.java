// Stand-in for a point of interest tapped on a Baidu map. The stand-in map never reports a tap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private String name;
    private LatLng position;

    public String getName() { return name; }
    public LatLng getPosition() { return position; }
}
