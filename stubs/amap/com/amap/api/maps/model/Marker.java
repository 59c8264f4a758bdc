// Stand-in for a marker on the stand-in AMap map: its options, attached object and info-window flag.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() { return options.position; }
    public String getTitle() { return options.title; }
    public String getSnippet() { return options.snippet; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
