// Stand-in for the AMap location client. There is no location service here: the position comes
// from the Java system properties stub.location.latitude / stub.location.longitude (and the
// optional stub.location.address, stub.location.country, stub.location.province,
// stub.location.city and stub.location.district) that a run or test sets. Without them every request reports
// a failure. One result is delivered on the main thread per startLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code of a failed request: no position could be had. */
    private static final int ERROR_NO_LOCATION = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = currentLocation();
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lastKnownLocation = location;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** The last position this client found, or null when it has found none. */
    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** The location the run's settings give, or a failed result when they give none. */
    private static AMapLocation currentLocation() {
        AMapLocation loc = new AMapLocation("stub");
        String lat = System.getProperty("stub.location.latitude");
        String lng = System.getProperty("stub.location.longitude");
        try {
            if (lat == null || lng == null) {
                throw new NumberFormatException("no location set");
            }
            loc.setLatitude(Double.parseDouble(lat.trim()));
            loc.setLongitude(Double.parseDouble(lng.trim()));
            loc.setTime(System.currentTimeMillis());
            loc.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
            String address = System.getProperty("stub.location.address");
            if (address != null) {
                loc.setAddress(address);
            }
            loc.setCountry(System.getProperty("stub.location.country", ""));
            loc.setProvince(System.getProperty("stub.location.province", ""));
            loc.setCity(System.getProperty("stub.location.city", ""));
            loc.setDistrict(System.getProperty("stub.location.district", ""));
        } catch (NumberFormatException e) {
            loc.setErrorCode(ERROR_NO_LOCATION);
            loc.setErrorInfo("no location available");
            loc.setLocationDetail("stub.location.latitude/longitude not set");
        }
        return loc;
    }
}
