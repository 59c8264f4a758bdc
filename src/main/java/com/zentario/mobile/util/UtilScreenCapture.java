/*
 * Renders an Activity's whole window, taken from its decor view, into a new ARGB_8888 bitmap the
 * size of that view, or returns null when there is no activity or the view has no size yet.
 */
package com.zentario.mobile.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 当前界面的截图
 */
public class UtilScreenCapture {

    /** 窗口内容画成的图片；界面尚未布局时为 null */
    public static Bitmap getDrawing(Activity activity) {
        if (activity == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        // Before layout, width or height is 0, and Bitmap.createBitmap throws for non-positive
        // sizes. Returning null avoids that.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
