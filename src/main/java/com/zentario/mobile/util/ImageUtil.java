/*
 * Bitmap helpers that render a view into a bitmap, stamp a watermark or a line of text onto a copy
 * of a picture, read an image file, and resolve a content Uri to a path. The watermark and text
 * methods take paddings and font size in dp, convert them with the private dp2px, and draw only on
 * a copy. All three Uri methods call Utils.getPathUrl, differing only in parameter order.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * 图片水印、视图截图与 Uri 路径
 */
public class ImageUtil {

    /**
     * Uses the same rounding as DisplayUtil.dip2px, so paddings and font size convert the same way
     * there and here.
     */
    private static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 把视图画成图片（未布局的视图先按内容测量） */
    public static Bitmap convertViewToBitmap(View view) {
        // A view that has never been laid out has zero size; measuring it UNSPECIFIED lets it take
        // its content size, such as a layout inflated but never attached, so it can be drawn.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws for a zero dimension, so Math.max makes an empty view produce a 1x1
        // bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 在左上角（左、上边距为 dp）叠加水印图 */
    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        if (src == null) {
            return null;
        }
        // Drawing into a mutable ARGB_8888 copy leaves src unchanged and works even when src
        // itself is immutable.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            Canvas canvas = new Canvas(result);
            // Paddings are in dp, e.g. 10 at density 3 places the mark 30 px from the left edge.
            canvas.drawBitmap(watermark, dp2px(context, paddingLeft), dp2px(context, paddingTop), null);
        }
        return result;
    }

    /** 在左下角写一行文字；size 为字号（dp），左边距与下边距为 dp */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap src, String text, int size, int color,
                                              int paddingLeft, int paddingBottom) {
        if (src == null) {
            return null;
        }
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        // Null or empty text still returns a copy, so for a non-null src the caller always
        // receives a new bitmap.
        if (text == null || text.isEmpty()) {
            return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, size));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Canvas canvas = new Canvas(result);
        // drawText takes the baseline as y, so paddingBottom is the distance from the bottom edge
        // to the baseline, and letters such as g can reach below it.
        canvas.drawText(text, dp2px(context, paddingLeft), result.getHeight() - dp2px(context, paddingBottom), paint);
        return result;
    }

    /** 读取本地图片文件，不存在时为 null */
    public static Bitmap getDiskBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // decodeFile gives null when the file exists but cannot be decoded as an image.
        return BitmapFactory.decodeFile(path);
    }

    public static String getPath(Context context, Uri uri) {
        return Utils.getPathUrl(context, uri);
    }

    public static String getRealPathFromURI(Uri uri, Context context) {
        return Utils.getPathUrl(context, uri);
    }

    public static String getAbsoluteImagePath(Uri uri, Context context) {
        return Utils.getPathUrl(context, uri);
    }
}
