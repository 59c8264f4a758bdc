/*
 * Wraps two location SDKs behind one process-wide instance. The AMap side makes one-shot requests:
 * each startLocation builds its own single-use client and keeps the newest one in client. When
 * that client answers, it is destroyed and a successful fix is stored in lastLocation. The Baidu
 * side uses one client built on first use: callers register listeners, requestLocal starts it or
 * asks it for a new fix, and stopRequestLocal stops it. Address text and logging for AMap results
 * are handed to LocationManager2; the Baidu versions are done here.
 */
package com.zentario.mobile.manager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.util.LogUtils;

import java.util.List;

/**
 * 定位（高德）：按需做一次定位，并记住最后一次定位结果
 */
public class LocationManager {

    private static LocationManager instance;

    /**
     * The newest AMap one-shot client still waiting for its answer; cleared when it answers or
     * when stopRequestLocal runs.
     */
    private AMapLocationClient client;
    /**
     * Set only from results with error code 0.
     */
    private AMapLocation lastLocation;
    /** 百度定位：老页面以 registerListener / requestLocal 的方式使用 */
    private LocationClient bdClient;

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
        // 每次定位用自己的单次定位客户端，不取消其他页面尚未返回的定位
        try {
            // The application context is used so the client holds no page. A null context falls
            // back to AppContext.
            Context app = context != null ? context.getApplicationContext() : AppContext.getInstance();
            final AMapLocationClient once = new AMapLocationClient(app);
            // Replaces any earlier pending client in the field. An earlier client still answers
            // its own listener but can no longer be reached through client.
            client = once;
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One fix with address, after which the client is destroyed in the callback.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    once.onDestroy();
                    // The field is cleared only if no newer request has replaced this client.
                    if (client == once) {
                        client = null;
                    }
                    // Failed results still reach the listener but never replace lastLocation.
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
            if (listener != null) {
                // A failure while building or starting the client is reported as a location with
                // the init-failure code, so callers handle it like an SDK failure.
                AMapLocation failed = new AMapLocation("");
                failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
                listener.onLocationChanged(failed);
            }
        }
    }

    /** 页面为 Fragment 时，用其 Context 定位 */
    public void startLocation(Fragment fragment, AMapLocationListener listener) {
        // A detached fragment gives a null context, and the application context is used instead.
        startLocation(fragment.getContext(), listener);
    }

    /** 最后一次成功的定位；还没有时取定位服务缓存的结果 */
    public AMapLocation getLastKnownLocation() {
        // Falls back to the pending client's cached result; null when there is neither a stored
        // fix nor a pending client.
        if (lastLocation == null && client != null) {
            return client.getLastKnownLocation();
        }
        return lastLocation;
    }

    /**
     * Built on first use with GPS on, bd09ll coordinates, address and location description; the
     * client and its listeners are kept until the process ends.
     */
    private LocationClient bdClient() {
        if (bdClient == null) {
            bdClient = new LocationClient(AppContext.getInstance());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            bdClient.setLocOption(option);
        }
        return bdClient;
    }

    /** 注册百度定位监听 */
    public void registerListener(BDLocationListener listener) {
        bdClient().registerLocationListener(listener);
    }

    /** 释放百度定位监听 */
    public void unregisterlistener(BDLocationListener listener) {
        // Even unregistering builds the client if it does not exist yet.
        bdClient().unRegisterLocationListener(listener);
    }

    /** 请求一次百度定位，结果交给已注册的监听 */
    public void requestLocal() {
        LocationClient client = bdClient();
        // The first call starts the client; later calls while it runs ask for a new fix. The
        // results go to the registered listeners.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    /**
     * 请求定位
     *
     * @param activity 用于申请定位权限的Activity
     */
    public void requestLocal(Activity activity) {
        // Permission is requested only when an activity is given and the location group is not
        // granted; a null activity skips the check. On denial nothing is requested.
        if (activity != null && !XXPermissions.isHasPermission(activity, Permission.Group.LOCATION)) {
            XXPermissions.with(activity).permission(Permission.Group.LOCATION).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    // Runs even when only part of the group was granted.
                    requestLocal();
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                }
            });
        } else {
            requestLocal();
        }
    }

    /** 停止定位 */
    public void stopRequestLocal() {
        // Stops Baidu updates but keeps the client and its listeners for the next requestLocal.
        if (bdClient != null) {
            bdClient.stop();
        }
        // Stops and destroys only the newest pending AMap client; clients replaced earlier by
        // newer requests are not reached.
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

    /**
     * 详细地址（百度）：地址 + （可换行）去掉"在"的位置描述
     */
    public static String getDetailAddr(BDLocation point, boolean isMore) {
        // No address gives an empty string, even when a description exists.
        if (null == point || TextUtils.isEmpty(point.getAddrStr())) {
            return "";
        }
        StringBuilder address = new StringBuilder(point.getAddrStr());
        if (isMore) {
            // The newline is added whenever isMore is set, even if no description follows.
            address.append("\n");
        }
        if (!TextUtils.isEmpty(point.getLocationDescribe())) {
            // Every "在" is removed, so an address "X路1号" with the description "在X大厦附近" gives
            // "X路1号\nX大厦附近" when isMore is true.
            address.append(StringUtils.remove(point.getLocationDescribe(), "在"));
        }
        return address.toString();
    }

    public static void log(BDLocation location) {
        if (location == null) {
            return;
        }
        // Debug log of the result type, coordinates, address and description.
        LogUtils.d("baidumap", "error code : " + location.getLocType()
                + "\nlatitude : " + location.getLatitude()
                + "\nlontitude : " + location.getLongitude()
                + "\naddr : " + location.getAddrStr()
                + "\nDescribe: " + location.getLocationDescribe());
    }
}
