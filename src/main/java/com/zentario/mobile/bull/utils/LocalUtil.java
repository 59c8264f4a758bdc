/*
 * Requests one Baidu location fix per getLoc call and hands the result to a Res callback. getLoc
 * stops any client left from an earlier call and stores a new one in mLocationClient. It then lets
 * initLocation configure that field, registers a listener and starts the client. The listener
 * shows an alert for network or permission failures, stops its own client and passes every result
 * on, failed or not.
 */
package com.zentario.mobile.bull.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocalUtil {


    /**
     * Replaced on each getLoc call and read by initLocation, so it must be set before initLocation
     * runs.
     */
    LocationClient mLocationClient;


    public void getLoc(final Context context, final Res res) {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(context);
        // The listener stops this captured client rather than the field, so a later getLoc that
        // replaces mLocationClient does not make an older listener stop the newer client.
        final LocationClient client = mLocationClient;
        initLocation();
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    double speed = location.getSpeed();
                    double s = location.getSatelliteNumber();
                    double altitude = location.getAltitude();
                    double direction = location.getDirection();
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    int operators = location.getOperators();
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation
                        || location.getLocType() == BDLocation.TypeServerError) {
                    // no prompt for offline results or server errors
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    // Only network exceptions and criteria exceptions raise an alert; every other
                    // type reaches the callback silently.
                    AlertUtils.alertShow(context, "网络不通，定位失败");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    AlertUtils.alertShow(context, "定位失败，请开启定位权限！");
                }
                // Stopping here ends the single request. The result is then passed on even for
                // failure types, so callers must check getLocType themselves.
                client.stop();
                res.getLoc(location);
            }
        });
        // start comes last so the options and listener are in place before any result arrives.
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come back in Baidu's bd09ll latitude and longitude system, not WGS84.
        option.setCoorType("bd09ll");
        option.setScanSpan(0); // 0: locate once only
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                double speed = location.getSpeed();
                double s = location.getSatelliteNumber();
                double altitude = location.getAltitude();
                double direction = location.getDirection();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                int operators = location.getOperators();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation
                    || location.getLocType() == BDLocation.TypeServerError) {
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {

            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            }
        }
    }

    /**
     * Receives the location whatever its type, including failures.
     */
    public interface Res {
        void getLoc(BDLocation location);
    }
}
