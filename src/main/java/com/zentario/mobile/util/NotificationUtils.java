/*
 * Shows and clears system notifications by caller-supplied id; on Android O and later, a
 * default-importance channel "111" is created before posting.
 */
package com.zentario.mobile.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zentario.mobile.R;

public class NotificationUtils {
    /**
     * 显示通知
     */
    public static void showNotification(Context context, String title, String content, String des, int resid) {
        NotificationManager mNManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(context);
        mBuilder.setSmallIcon(R.drawable.icon);
        mBuilder.setTicker(des);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setWhen(System.currentTimeMillis());//设置通知时间
        mBuilder.setDefaults(Notification.DEFAULT_ALL);//铃声、呼吸灯、震动，需要权限，通过常量设置
        mBuilder.setAutoCancel(true);//点击后让通知将消失
        // On O and later a notification needs a channel to be shown. Calling
        // createNotificationChannel again with the same id does not add a second channel, so
        // repeating this on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("111");
            String mChannelID = "111";
            NotificationChannel channel = new NotificationChannel(mChannelID, "zentario", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mNManager.createNotificationChannel(channel);
        }
        // resid is the caller's notification id, which clearNotification later cancels.
        mNManager.notify(resid, mBuilder.build());
    }

    /**
     * 清除通知
     */
    public static void clearNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//创建通知管理对象
        // Removes the notification posted with this same id through showNotification; an id that
        // is not shown has no effect.
        nm.cancel(id);
    }
}
