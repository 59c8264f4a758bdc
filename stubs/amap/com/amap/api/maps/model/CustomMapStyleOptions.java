// Stand-in for AMap custom map style options (the stand-in map draws no tiles, so no style).
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
}
