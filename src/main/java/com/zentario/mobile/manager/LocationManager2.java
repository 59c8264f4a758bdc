/*
 * Wraps an AmapLocationUtil in a lazily created process-wide singleton that runs location requests
 * and writes successful fixes to the log. init must run first, unless a util was injected through
 * setAmapLocationUtil. init builds the util if none is set and initializes it. Until a util
 * exists, getLocal, stopRequestLocal and unregisterlistener do nothing, because each checks it for
 * null. requestLocal checks the location permission group, then getLocal starts locating and
 * installs a callback that logs a good fix or restarts locating on a failed one. getDetailAddr and
 * log are static helpers that only read an AMapLocation.
 */
package com.zentario.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.local.AmapLocationUtil;
import com.zentario.mobile.util.LogUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class LocationManager2 {

    /**
     * The AppContext instance; used for the vibrator service and to build the util.
     */
    private AppContext context;


    /**
     * Shared by every caller of getInstance; when one is injected through the setter, init keeps
     * it instead of creating a new one.
     */
    private AmapLocationUtil amapLocationUtil;
    private Vibrator mVibrator;

    public AmapLocationUtil getAmapLocationUtil() {
        return amapLocationUtil;
    }

    public void setAmapLocationUtil(AmapLocationUtil amapLocationUtil) {
        this.amapLocationUtil = amapLocationUtil;
    }


    private static LocationManager2 instance;


    private LocationManager2(AppContext context) {
        this.context = context;
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static LocationManager2 getInstance() {
        if (null == instance) {
            instance = new LocationManager2(AppContext.getInstance());
        }
        return instance;
    }

    /**
     * Calling this again reuses the existing util and only repeats initLocation.
     */
    public void init(){
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (null == amapLocationUtil){
            amapLocationUtil=new  AmapLocationUtil(context);

        }
        amapLocationUtil.initLocation();
     }


    /**
     * 请求定位
     *
     * @param activity 用于申请定位权限的Activity
     */
    public void requestLocal(Activity activity) {
        // Only a non-null activity on API 23 or later goes through the runtime permission check;
        // in every other case locating starts straight away.
        if(null!=activity&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!XXPermissions.isHasPermission(activity, Permission.Group.LOCATION)) {
                XXPermissions.with(activity)
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // getLocal runs whether all of the group or only part of it was
                                // granted.
                                if (isAll) {
                                    getLocal();
                                } else {
                                    getLocal();
                                }
                            }

                            // When everything is denied, nothing is started, so no location
                            // callback follows.
                            @Override
                            public void noPermission(List<String> denied, boolean quick) {


                            }
                        });

            } else {
                getLocal();

            }
        }else{
            getLocal();

        }


    }

    /**
     * Re-initializes before each start, then installs a fresh callback. A result with isOk false
     * calls startLocation again from inside the callback, so a failed fix immediately asks for
     * another one.
     */
    private void getLocal() {
        if (null != amapLocationUtil) {
            amapLocationUtil.initLocation();
            amapLocationUtil.startLocation();

        }
        if (null != amapLocationUtil) {
            amapLocationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {
                @Override
                public void onCallBack(double latitude, double longitude, AMapLocation location, boolean isOk, String addString) {
                    if (isOk) {
                        log(location);
                    } else {
                        amapLocationUtil.startLocation();

                    }
                }
            });

        }

    }


    /**
     * 停止定位
     */
    public void stopRequestLocal() {
        // No-op while no util exists.
        if (null != amapLocationUtil)
            amapLocationUtil.stopLocation();
    }

    /**
     * 释放定位监听
     */
    public void unregisterlistener() {
        // Calls destroyLocation rather than stopLocation; no-op while no util exists.
        if (null != amapLocationUtil)
            amapLocationUtil.destroyLocation();
    }


    /**
     * 获取详细的位置信息
     *
     * @param isMore 是否换行显示
     */
    public static String getDetailAddr(AMapLocation point, boolean isMore) {
        // A null location or an empty address yields an empty string, so a description alone is
        // never returned.
        if (null == point) {
            return "";
        }
        if (TextUtils.isEmpty(point.getAddress())) {
            return "";
        }
        // Example: address "A", isMore true and description "在B附近" give "A", a newline, then that
        // description after StringUtils.remove with "在".
        StringBuilder address = new StringBuilder();
        address.append(point.getAddress());
        if (isMore) {
            address.append("\n");

        }
        // The description is appended only when non-empty; with isMore false it follows the
        // address with no separator.
        if (!TextUtils.isEmpty(point.getDescription())) {
            String Description = point.getDescription();
            Description = StringUtils.remove(Description, "在");


            address.append(Description);

        }
        return address.toString();
    }

    /**
     * Builds a multi-line dump of the fix and writes it through LogUtils.d. The leading labels are
     * written for every fix; the block at the end depends on getLocationType.
     */
    public static void log(AMapLocation location) {
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());//获取定位的时间
        sb.append("\nerror code : ");
        sb.append(location.getLocationType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());//获取纬度
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());//获取经度
        sb.append("\nradius : ");
        sb.append("\nCountryCode : ");
        sb.append(location.getCityCode());
        sb.append("\nCountry : ");
        sb.append(location.getCountry());//获取国家名称
        sb.append("\ncitycode : ");
        sb.append(location.getCityCode());//城市编码
        sb.append("\ncity : ");
        sb.append(location.getCity());//获取城市
        sb.append("\nDistrict : ");
        sb.append(location.getDistrict());//区
        sb.append("\nStreet : ");
        sb.append(location.getStreet());//街道
        sb.append("\naddr : ");
        sb.append(location.getAddress());
        sb.append("\nDescribe: ");
        sb.append(location.getDescription());
        sb.append("\nDirection(not all devices have value): ");
        sb.append("\nPoi: ");
        // GPS fixes add speed, satellite count and altitude; wifi, cell and offline fixes add only
        // a describe line.
        if (location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS) {
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());// 获取当前的速度
            sb.append("\nsatellite : ");
            sb.append(location.getSatellites());//星数
            sb.append("\nheight : ");
            sb.append(location.getAltitude());//获取海拔高度
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
        } else if (location.getLocationType() == AMapLocation.LOCATION_TYPE_WIFI || location.getLocationType() == AMapLocation.LOCATION_TYPE_CELL) {
            sb.append("\noperationers : ");
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else if (location.getLocationType() == AMapLocation.LOCATION_TYPE_OFFLINE) {
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocationType() == 8) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        }
        LogUtils.d("baidumap", sb.toString());
    }


}
