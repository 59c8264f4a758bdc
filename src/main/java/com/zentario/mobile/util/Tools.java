/*
 * App-wide helpers for toasts, exception logging, null-like string checks, version and font
 * lookups, storage paths and notification ids. Others cover date formatting, regex positions,
 * address trimming, Play services detection and a per-install random key. The methods are mostly
 * independent. getCharacterPositionOrEnd builds on getCharacterPosition, and every time helper
 * goes through format.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.zentario.cloudframe.CApplication;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具：提示、异常处理、时间字符串、文件路径等
 */
public class Tools {

    private static final String TAG = "Tools";
    /** 通知编号，从当前时间起递增，每次调用不同 */
    private static final AtomicInteger NUM = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000));

    /** 弹出短提示 */
    public static void showInfo(Context context, String msg) {
        // Null context or message is ignored, so callers need not check.
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 处理捕获的异常：记录日志 */
    public static void handle(Throwable e) {
        if (e != null) {
            // Passing the throwable as the third argument logs its stack trace, not just the
            // message.
            Log.e(TAG, e.toString(), e);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, int value) {
        Log.i(tag, String.valueOf(value));
    }

    /** null、空串或 "null" */
    public static boolean isNull(String text) {
        // Trims before testing, so "  " and " NULL " both count as null.
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    /** 应用的版本名 */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 菜单文字大小（sp），随屏幕密度略作调整 */
    public static float getFontSize(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, density 1.5 gives 14 and density 2.0 gives 15.
        return density <= 1.5f ? 14 : 15;
    }

    /** 存储根目录下的 path 目录（不存在时创建），返回其完整路径 */
    public static String getImagePath(String path) {
        // The shared external storage root is used only when the application object is unset or
        // the app's own external files directory is unavailable.
        File root = Environment.getExternalStorageDirectory();
        if (CApplication.getApp() != null) {
            File own = CApplication.getApp().getExternalFilesDir(null);
            if (own != null) {
                root = own;
            }
        }
        File dir = new File(root, path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        String full = dir.getAbsolutePath();
        // getAbsolutePath drops a trailing slash, so one is added back when the caller's path had
        // one, e.g. "photos/" gives ".../photos/".
        return path.endsWith("/") ? full + "/" : full;
    }

    /** 一个新的通知编号 */
    public static int getNum() {
        return NUM.incrementAndGet();
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd HH:mm"（水印时间） */
    public static String getTime2(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** "MM-dd HH:mm"（推送消息时间） */
    public static String getTime3(long time) {
        return format(time, "MM-dd HH:mm");
    }

    /** 用作文件名的时间 "yyyyMMddHHmmssSSS" */
    public static String getTimeName(long time) {
        return format(time, "yyyyMMddHHmmssSSS");
    }

    /** "yyyy-MM-dd" */
    public static String getYMDTime(long time) {
        return format(time, "yyyy-MM-dd");
    }

    private static String format(long time, String pattern) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe. Times
        // use the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** regex 在 text 中第 n 次（从 1 起）出现的位置；没有时为 -1 */
    public static int getCharacterPosition(String text, String regex, int n) {
        // The regex is compiled on every call, and an n of 0 or less is never reached, giving -1.
        // For example, "a,b,c" with "," and n 2 gives 3.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        int count = 0;
        while (matcher.find()) {
            count++;
            if (count == n) {
                return matcher.start();
            }
        }
        return -1;
    }

    /** Like getCharacterPosition, but the text's length when there is no n-th match, so a substring up to it runs to the end. */
    public static int getCharacterPositionOrEnd(String text, String regex, int n) {
        int position = getCharacterPosition(text, regex, n);
        // For example, "a,b" with "," and n 2 gives 3, so text.substring(0, 3) returns the whole
        // string.
        return position == -1 ? text.length() : position;
    }

    /** 去掉地址中省、市、区（县）的部分，例如 "北京市海淀区中关村大街1号" → "中关村大街1号" */
    public static String subAddress(String address) {
        if (address == null) {
            return null;
        }
        // Marks are tried in this order, cutting after the last occurrence of the first mark that
        // is not the final character. In the example, "区" at index 5 leaves the street. "北京市"
        // comes back unchanged, since its "市" is the last character.
        for (String mark : new String[]{"区", "县", "市", "省"}) {
            int i = address.lastIndexOf(mark);
            if (i >= 0 && i < address.length() - 1) {
                return address.substring(i + 1);
            }
        }
        return address;
    }

    /** 是否装有 Google Play 服务 */
    public static boolean isGooglePlayServiceAvailable(Context context) {
        try {
            // Checks only that the package is installed, not its version or whether it is enabled.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本地保存密码时用的密钥：首次使用时随机生成，保存在本应用的 SharedPreferences 中
     */
    public static synchronized String getpassword() {
        SharedPreferences sp = CApplication.getApp().getSharedPreferences("zentario_key", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[32];
            // 32 random bytes become 64 lowercase hex characters. synchronized makes concurrent
            // first callers in the process share one generated key.
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            key = sb.toString();
            // commit writes synchronously, so the key is on disk before it is returned.
            sp.edit().putString("key", key).commit();
        }
        return key;
    }
}
