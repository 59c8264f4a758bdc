package com.zentario.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.EventTaskEngineImpl;
import com.zentario.mobile.entity.DingWei;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 定位上报服务: while running (started from the main screen and the settings), it takes a
 * location fix every report interval and sends it as an employee-location record (ygdw). The
 * interval is the one the settings screen saved for the user ("time" under userId+"islocation",
 * 20 minutes until one is saved). Stopping the service, or AppContext.isStopLocation, ends the
 * reports.
 */
public class DingWeiService extends Service {
    /**
     * Differs from protectDingWeiService's id, so the two notifications don't replace each other.
     */
    private static final int SERVICE_ID = 1002;
    /** 默认上报间隔 20 分钟, as the settings screen writes on first run */
    private static final long DEFAULT_TIME = 1200000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final EventTaskEngineImpl mEngine = new EventTaskEngineImpl();
    private boolean isRequesting = false;

    private final Runnable mReportTask = new Runnable() {
        @Override
        public void run() {
            if (AppContext.isStopLocation) {
                stopSelf();
                return;
            }
            requestLocation();
            mHandler.postDelayed(this, getReportTime());
        }
    };

    private final AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // One fix per interval (the location manager asks for a single fix).
            isRequesting = false;
            // A failed fix (error code other than 0) sends nothing.
            if (location == null || location.getErrorCode() != 0) {
                return;
            }
            sendLocation(location);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService from API 26, so it must enter the foreground, with
        // a notification on the app's channel "111" (as NotificationUtils makes it).
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentTitle("定位上报");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("111", "zentario", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder.setChannelId("111");
        }
        startForeground(SERVICE_ID, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppContext.isStopService = false;
        mHandler.removeCallbacks(mReportTask);
        mHandler.post(mReportTask);
        return START_STICKY;
    }

    /**
     * AppContext.locationtime is set when the user picks an interval; otherwise the saved one.
     */
    private long getReportTime() {
        if (AppContext.locationtime > 0) {
            return AppContext.locationtime;
        }
        try {
            Map<String, Object> timemap = new SharePreferece(this)
                    .getShare(UserManager.getManager().getUser().userId + "islocation");
            if (timemap != null && timemap.get("time") != null) {
                return Long.parseLong(String.valueOf(timemap.get("time")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_TIME;
    }

    private void requestLocation() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        LocationManager.getInstance().startLocation(this, mListener);
    }

    /**
     * The record is sent as a one-element JSON array: yg is the user, wz the address with its
     * coordinates, sj the time of the fix.
     */
    private void sendLocation(AMapLocation location) {
        String userId = RunTimeManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        DingWei dingWei = new DingWei();
        dingWei.setYg(userId);
        dingWei.setYgccname(RunTimeManager.getInstance().getUserName());
        String address = location.getAddress();
        String wz = (TextUtils.isEmpty(address) ? "" : address + " ")
                + location.getLatitude() + "," + location.getLongitude();
        dingWei.setWz(wz);
        dingWei.setSj(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        dingWei.setMobiletype("android");
        DingWei[] arrays = new DingWei[]{dingWei};
        mEngine.sendDingwei(GsonUtil.Object2Json(arrays), new RequestListener() {
            @Override
            public void onSuccess(Object entity) {
                LogUtils.d("app", "定位上报成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.d("app", "定位上报失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mReportTask);
        if (isRequesting) {
            LocationManager.getInstance().stopRequestLocal();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
