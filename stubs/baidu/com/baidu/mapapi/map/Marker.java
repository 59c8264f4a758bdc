// Stand-in for a marker on the stand-in Baidu map: its options and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker extends Overlay {
    private final MarkerOptions options;
    private Bundle extraInfo;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
    public Bundle getExtraInfo() { return extraInfo; }
}
