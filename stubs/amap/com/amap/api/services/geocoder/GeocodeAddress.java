// Stand-in for one AMap geocoding hit. The stand-in GeocodeSearch never returns any.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private LatLonPoint latLonPoint;

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
