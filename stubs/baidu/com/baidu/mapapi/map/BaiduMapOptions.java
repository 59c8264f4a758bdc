// Stand-in for the Baidu map view options: the starting map status.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }
}
