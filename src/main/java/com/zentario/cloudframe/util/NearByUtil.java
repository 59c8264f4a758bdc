/*
 * Helpers for the map screen: draws a number onto a copy of a marker bitmap, reads the status bar
 * height from system resources, checks whether another app is present in two ways, launches
 * external navigation apps with view intents, and turns views with short rotation animations. No
 * method keeps state between calls.
 */
package com.zentario.cloudframe.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * 附近（地图）页面的辅助方法：编号标记图、状态栏高度、导航应用、箭头动画
 */
public class NearByUtil {

    /** 在标记图上居中写编号，文字颜色为 colorRes */
    public static Bitmap createDrawable(int number, Bitmap marker, int colorRes, Context context) {
        // The copy is mutable so Canvas can draw on it, and the caller's marker is left unchanged.
        Bitmap result = marker.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        // Text size scales with the bitmap, so a 100px-wide marker gets 40px text.
        paint.setTextSize(result.getWidth() / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = String.valueOf(number);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Align.CENTER makes x the text centre. The baseline sits at 40% of the height plus half
        // the text height; for a 100px marker with 30px-high text the baseline is at 55, so the
        // glyphs span roughly 25 to 55.
        canvas.drawText(text, result.getWidth() / 2f, result.getHeight() / 2.5f + bounds.height() / 2f, paint);
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimen is looked up by name, and an id of 0 means it was not found, which
        // yields a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 应用的数据目录是否存在（是否安装过） */
    public static boolean isInstallByRead(String packageName) {
        // Checks only whether a data folder exists at that path.
        return new File("/data/data/" + packageName).exists();
    }

    public static boolean isInstallByRead(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no such package is installed, which
            // is mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 用百度地图导航到目的地 */
    public static void startBaiduMap(String latitude, String longitude, Context context) {
        // The coordinate strings are concatenated into the URI as given, without encoding, and
        // coord_type=gcj02 is passed along unchanged.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/direction?destination=" + latitude + "," + longitude + "&coord_type=gcj02&mode=driving"));
        // NEW_TASK lets this start from a non-Activity context. startActivity throws
        // ActivityNotFoundException if nothing handles the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 用高德地图导航到目的地 */
    public static void startGaode(String latitude, String longitude, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0"));
        // setPackage limits the intent to that one package, so it fails if that package is not
        // installed even when another app could handle the URI.
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void rotate(View view, float from, float to) {
        // Animates the view's rotation property over 200 ms. The start value is given explicitly,
        // so the view jumps to from before turning.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(200);
        animator.start();
    }

    /** 箭头展开：转到 180 度 */
    public static void startPropertyAnim(View view) {
        rotate(view, 0, 180);
    }

    /** 箭头收起：转回 0 度 */
    public static void startPropertyAnim2(View view) {
        rotate(view, 180, 0);
    }

    /** 加号转成叉：转到 45 度 */
    public static void startPropertyAnim45(View view) {
        rotate(view, 0, 45);
    }

    /** 叉转回加号 */
    public static void startPropertyAnim00(View view) {
        rotate(view, 45, 0);
    }
}
