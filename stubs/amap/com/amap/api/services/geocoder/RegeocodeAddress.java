// Stand-in for the address of an AMap reverse geocoding answer: no address is known here.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    public String getFormatAddress() { return ""; }
}
