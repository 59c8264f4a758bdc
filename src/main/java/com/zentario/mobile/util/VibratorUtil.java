/*
 * Vibrates the device for the given number of milliseconds through the activity's Vibrator system
 * service.
 */
package com.zentario.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 振动提示
 */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null, for example where no vibrator service exists, and then
        // nothing happens.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
