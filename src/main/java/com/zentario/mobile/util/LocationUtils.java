/*
 * A process-wide singleton around the system LocationManager that returns the newest cached fix
 * among the enabled providers, without requesting a new fix.
 */
package com.zentario.mobile.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 系统定位服务最后一次已知的位置
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final LocationManager locationManager;

    private LocationUtils(Context context) {
        // The application context keeps the singleton from holding an activity; the context from
        // the first call is the one that is used.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /** 各定位来源中最近的一次位置；没有权限或没有位置时为 null */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, and the fix with the latest
            // timestamp wins, e.g. a network fix 10 seconds old beats a GPS fix 5 minutes old;
            // accuracy is not compared.
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws SecurityException, which is
            // returned as null, the same as having no fix.
            return null;
        }
        return best;
    }
}
