// Stand-in for a point of interest tapped on an AMap map. The stand-in map never reports a tap.
package com.amap.api.maps.model;

public class Poi {
}
