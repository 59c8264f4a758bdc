/*
 * Sends a badge-count broadcast naming this package and its launcher activity, so a launcher that
 * listens for that action can show the number on the icon.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标上的未读数角标
 */
public class AppShortCutUtil {

    /** 通过启动器的角标广播设置未读数，count 小于 0 时按 0 处理 */
    public static void setCount(int count, Context context) {
        if (context == null) {
            return;
        }
        // Example: a count of -3 is sent as 0.
        int value = Math.max(0, count);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to an empty class name when the package has no launch intent or that intent
        // has no component.
        String launcher = launch != null && launch.getComponent() != null ? launch.getComponent().getClassName() : "";
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", value);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher);
        context.sendBroadcast(intent);
    }
}
