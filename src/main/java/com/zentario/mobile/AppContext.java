/*
 * Application-level class that sets up process-wide services at startup and posts the app's
 * background notification. onCreate registers with the event engine, runs the base setup, installs
 * the activity lifecycle callbacks, then the crash handler with crash reporting, and last the
 * default HTTPS socket factory. It holds static state that other classes use: AppManager lazily
 * creates and fills the activity stack kept here, and a selected-photo list and the current user's
 * nickname also live here. Push registration results arrive through the event engine and are only
 * logged.
 */
package com.zentario.mobile;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.im_huanxin.ui.UserActivityLifecycleCallbacks;
import com.zentario.mobile.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Stack;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class AppContext extends CApplication {
    /**
     * Created with the application and returned by getLifecycleCallbacks, so callers get the same
     * instance that onCreate registers.
     */
    private UserActivityLifecycleCallbacks mLifecycleCallbacks = new UserActivityLifecycleCallbacks();
    /**
     * Null until AppManager.getActivityStack first creates it.
     */
    public static Stack<Activity> activityStack;

    /**********************************************
     * 展示选择照片的容器
     **********************************************/
    public static ArrayList<String> selectPhotos = new ArrayList<>();


    public static String currentUserNick = "";

    @Override
    public void onCreate() {
        EventEngine.register(this);
        super.onCreate();
        registerActivityLifecycleCallbacks();
        initCrash();
        handleSSLHandshake();
    }

    /**
     * Builds a TLS context with the platform default key and trust managers (the two nulls) and a
     * fresh SecureRandom, and makes it the default factory for HttpsURLConnection; any failure is
     * swallowed and the previous default stays in place.
     */
    public static void handleSSLHandshake() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }


    private void initTbs() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        };
        QbSdk.initX5Environment(this, cb);
    }

    /**
     * Installs AppException as the default uncaught-exception handler first, then starts crash
     * reporting.
     */
    private void initCrash() {
        AppException.init();
        CrashReport.initCrashReport(this, "900014565", false);
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    /**
     * 单例模式中获取唯一的AppContext实例
     */
    public static AppContext getInstance() {
        return (AppContext) mInstance;
    }

    /**
     * Posts a custom-layout notification that opens the given intent when tapped and removes
     * itself on tap.
     */
    public void showNotification(Intent intent) {
        int id = 4;
        String title = "ZentaRio";
        String tickerText = getResources().getString(R.string.app_is_run_background);
        String content = tickerText;
        // 通知栏中通知信息展示
        long when = System.currentTimeMillis();

        // 自定义布局
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
        contentView.setImageViewResource(R.id.icon, R.drawable.icon);
        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.text, content);
        contentView.setLong(R.id.time, "setTime", when);

        // Request code 4 with FLAG_UPDATE_CURRENT means a later call reuses the same PendingIntent
        // and replaces its extras with those of the new intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
                .setContent(contentView).setTicker(tickerText).setAutoCancel(true).setWhen(when).setContentIntent(contentIntent).setDefaults(Notification.DEFAULT_VIBRATE);
        // From Android O a notification needs a channel; creating channel 111 again on later calls
        // keeps any settings the user has already changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "111";
            builder.setChannelId(channelId);
            //只在Android O之上需要渠道
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "zentario", NotificationManager.IMPORTANCE_DEFAULT);
            //如果这里用IMPORTANCE_NOENE就需要在系统的设置里面开启渠道，
            // 通知才能正常弹出
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();

        // Fixed id 4, so each call replaces the previous notification instead of adding another;
        // clearNotification(4) removes it.
        mNotificationManager.notify(id, notification);
    }

    public void clearNotification(int notificationId) {
        mNotificationManager.cancel(notificationId);
    }

    /**
     * Reached through the event engine registered in onCreate; only logs whether push registration
     * succeeded.
     */
    public void onEventMainThread(EventList.PushRegisterEvent event) {
        LogUtils.d("Push", "注册push结果:" + event.isOk());
    }

    public void onEventMainThread(EventList.PushCancleEvent event) {
        LogUtils.d("Push", "取消注册push结果:" + event.isOk());
    }

    public void onEvent(EventList.PushBindEvent event) {
    }
}
