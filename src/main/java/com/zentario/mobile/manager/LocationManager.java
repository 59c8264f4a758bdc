package com.zentario.mobile.manager;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zentario.mobile.AppContext;

/**
 * 定位（高德）：按需做一次定位，并记住最后一次定位结果
 */
public class LocationManager {

    private static LocationManager instance;

    private AMapLocationClient client;
    private AMapLocation lastLocation;

    private LocationManager() {
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * 开始一次定位，结果交给 listener（失败时也回调，由 getErrorCode 区分）
     */
    public void startLocation(Context context, final AMapLocationListener listener) {
        stopRequestLocal();
        try {
            Context app = context != null ? context.getApplicationContext() : AppContext.getInstance();
            client = new AMapLocationClient(app);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null && location.getErrorCode() == 0) {
                        lastLocation = location;
                    }
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }
            });
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 最后一次成功的定位；还没有时取定位服务缓存的结果 */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation == null && client != null) {
            return client.getLastKnownLocation();
        }
        return lastLocation;
    }

    /** 停止定位 */
    public void stopRequestLocal() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    /**
     * 详细地址：地址 + （可换行）去掉"在"的位置描述
     */
    public static String getDetailAddr(AMapLocation point, boolean isMore) {
        return LocationManager2.getDetailAddr(point, isMore);
    }

    public static void log(AMapLocation location) {
        LocationManager2.log(location);
    }
}
