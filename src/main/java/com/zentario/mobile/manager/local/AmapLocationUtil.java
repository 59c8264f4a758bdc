/*
 * Wraps an AMap location client and reports one position fix to a single callback. startLocation
 * sets up on first use: it records privacy consent, creates the client, applies options chosen by
 * connectivity and attaches the listener. It then starts continuous positioning. The listener
 * stores coordinates in static fields, forwards them with the district, and stops positioning
 * after the first success. Failures are forwarded as zeros. destroyLocation releases the client,
 * and a later startLocation builds a new one.
 */
package com.zentario.mobile.manager.local;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;

public class AmapLocationUtil {
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private Context mContext;
    private onCallBackListener mOnCallBackListener = null;
    /* 经纬度 */
    public static double longitude;
    public static double latitude;

    /**
     * On success flage is true and city carries getDistrict(). On failure the coordinates are 0.0,
     * city is "" and loc may be null.
     */
    public interface onCallBackListener {
        void onCallBack(double Longitude,
                        double Latitude,
                        final AMapLocation loc,
                        boolean flage,
                        String city);
    }

    public AmapLocationUtil(Context context) {
        mContext = context;
    }


    /* 初始化定位模块 */
    public void initLocation() {

        // Consent is recorded before the client is constructed. If the constructor throws, the
        // catch below absorbs it and leaves locationClient null.
        ServiceSettings.updatePrivacyShow(mContext, true, true);

        ServiceSettings.updatePrivacyAgree(mContext, true);
        try {
            // An existing client is reused, but options and listener are applied again on every
            // call.
            if (null == locationClient) {
                locationClient = new AMapLocationClient(mContext);
            }
            // 获取定位参数
            locationOption = getDefaultOption();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);

            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            // When this is reached with no client built, startLocation does nothing and no
            // callback fires.
            e.printStackTrace();
        }
    }

    /* 用于设置定位参数,默认参数设置 */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // The mode is fixed by connectivity at init time: connected gives Hight_Accuracy,
        // otherwise Device_Sensors. A later network change has no effect until initLocation runs
        // again.
        if (NetStateUtils.isNetworkConnected(mContext)) {
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mOption.setGpsFirst(true);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        } else {
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            mOption.setGpsFirst(true);
        }
        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        // Success stops positioning, so this 2000 ms interval matters only while fixes keep
        // failing. Then the failure callback repeats roughly every two seconds.
        mOption.setInterval(2000);// 可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);// 可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);// 可选，默认false,设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static, so the protocol applies to all location options in the process,
        // not only this object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 可选，
        // 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP

        mOption.setSensorEnable(true);// 可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            StringBuilder sb = new StringBuilder();
            // A null result is handled as a failure, like a non-zero error code.
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    // 经度
                    longitude = loc.getLongitude();
                    // 纬度
                    latitude = loc.getLatitude();

                    String city = loc.getDistrict();
                    // The value passed as city is the district from getDistrict.
                    locationSuccess(longitude, latitude, true, loc, city);
                    // 关闭位置监听
                    stopLocation();
                } else {
                    // The StringBuilder is used only to build this log text.
                    LogUtils.e("---> 定位失败", sb.append("定位失败\n")
                            .append("错误码:" + loc.getErrorCode() + "\n")
                            .append("错误信息:" + loc.getErrorInfo() + "\n")
                            .append("错误描述:" + loc.getLocationDetail() + "\n")
                            .toString());
                    // 失败
                    LocationFarile(false, loc);
                }
            } else {
                // 失败
                LocationFarile(false, loc);
            }
        }
    };

    // 定位失败
    private void LocationFarile(boolean flag, AMapLocation lo) {
        // Always reports 0.0, 0.0 and an empty city with success false, whatever flag is passed.
        if (mOnCallBackListener != null) {
            mOnCallBackListener.onCallBack(0.0, 0.0, lo, false, "");
        }
    }

    // 定位成功
    public void locationSuccess(double longitude, double latitude, boolean b, final AMapLocation loc, String city) {
        // Always reports success true, whatever b is passed.
        if (mOnCallBackListener != null) {
            mOnCallBackListener.onCallBack(longitude, latitude, loc, true, city);
        }
    }

    /**
     * Only one listener is held. Setting a new one replaces the old, and null silences all
     * reports.
     */
    public void setOnCallBackListener(onCallBackListener callback) {
        this.mOnCallBackListener = callback;
    }

    // 启动定位
    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        } else {
            // Builds the client on first start. If construction failed, locationClient stays null
            // and the start is skipped.
            initLocation();
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    // 停止定位
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Nulling the client makes the next startLocation go through initLocation again.
     */
    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
