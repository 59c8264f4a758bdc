// Stand-in for the AMap location source interface: the map activates it when its location layer
// is turned on, and the source reports positions to the listener it was given.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
