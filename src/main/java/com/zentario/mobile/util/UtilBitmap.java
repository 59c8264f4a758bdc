/*
 * Blurs the bitmap an ImageView is showing and puts the result back into the view. The image is
 * first scaled down by 8 and copied into a mutable ARGB_8888 bitmap. A box blur then runs as two
 * separable passes, horizontal then vertical, with an optional colour layer drawn on top. Views
 * whose drawable is not a BitmapDrawable, or that hold no bitmap, are left untouched.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片模糊
 */
public class UtilBitmap {

    /**
     * 模糊 imageView 当前显示的图片：radius 为模糊半径（像素，缩小后计算），
     * color 不为 0 时再盖一层该颜色
     */
    public static void blurImageView(Context context, ImageView imageView, float radius, int color) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        if (source == null) {
            return;
        }
        // Blurring at one eighth of the size cuts the work and widens the blur once the view
        // scales the image back up. For example, 800x600 becomes 100x75. Math.max keeps each side
        // at least 1 px for images smaller than 8 px.
        int scale = 8;
        // The copy to a mutable ARGB_8888 bitmap is what lets setPixels in boxBlur and the Canvas
        // below write into it.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / scale),
                Math.max(1, source.getHeight() / scale), true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius is divided by 4 and rounded, with a floor of 1. A radius of 20 gives a box
        // radius of 5, and a radius of 1 gives round(0.25) = 0, which is raised to 1.
        boxBlur(small, Math.max(1, Math.round(radius / 4)));
        if (color != 0) {
            // drawColor uses the default SRC_OVER mode. A translucent colour therefore tints the
            // blur instead of replacing it.
            new Canvas(small).drawColor(color);
        }
        imageView.setImageBitmap(small);
    }

    /** 横向与纵向各做一次均值模糊 */
    private static void boxBlur(Bitmap bitmap, int r) {
        // The first pass writes from pixels into out, and the second reads out and writes back
        // into pixels. That is why pixels holds the final result that is copied into the bitmap.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        pass(pixels, out, w, h, r, true);
        pass(out, pixels, w, h, r, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * For each row (horizontal) or each column (vertical), every pixel becomes the per-channel
     * mean of the pixels within r of it along that line. The cost is about w*h*(2r+1) reads per
     * pass.
     */
    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int outer = horizontal ? h : w;
        int inner = horizontal ? w : h;
        for (int o = 0; o < outer; o++) {
            for (int i = 0; i < inner; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped to the line, and n counts only the samples actually read.
                // With r = 2, index 0 averages indices 0 to 2, so n = 3 instead of 5, and edges
                // are not darkened.
                for (int k = Math.max(0, i - r); k <= Math.min(inner - 1, i + r); k++) {
                    int p = horizontal ? in[o * w + k] : in[k * w + o];
                    // The unsigned shift keeps alpha in 0 to 255. A signed shift of an opaque
                    // pixel would otherwise sign-extend.
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? o * w + i : i * w + o;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
