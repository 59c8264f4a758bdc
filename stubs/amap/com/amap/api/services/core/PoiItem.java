// Stand-in for the AMap search SDK's point of interest. The stand-in POI search returns the places
// of its table (stub.places); the project also builds its own from a location.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getAdName() { return ""; }
    public String getCityName() { return ""; }
    public String getProvinceName() { return ""; }

    @Override
    public String toString() {
        return title;
    }
}
