// Stand-in for the AMap "my location" layer style: kept as state.
package com.amap.api.maps.model;

/**
 * Nothing reads these values back, so the interval, colours and icon change nothing, unlike the
 * real location layer.
 */
public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean showMyLocation = true;
    private long interval = 1000;
    private int radiusFillColor;
    private int strokeColor;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) { this.myLocationType = type; return this; }
    public MyLocationStyle showMyLocation(boolean show) { this.showMyLocation = show; return this; }
    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }
    public MyLocationStyle radiusFillColor(int color) { this.radiusFillColor = color; return this; }
    public MyLocationStyle strokeColor(int color) { this.strokeColor = color; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.myLocationIcon = icon; return this; }
}
