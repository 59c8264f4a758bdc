/*
 * Keeps one shared set of watermark settings. Each show call builds a drawable from them and sets
 * it as the background of a new full-size layer added over the activity's content view. The
 * drawable repeats the text in staggered rows across a canvas rotated by mRotation degrees.
 */
package com.zentario.mobile.widget;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws the user's watermark text, tilted and repeated, over a whole screen. Set the text,
 * colour and size, then show(activity) lays it over that activity's content; touches pass
 * through it.
 */
public class Watermark {

    private String mText = "";
    private int mTextColor = 0xAEAEAEAE;
    private float mTextSize = 18;
    /**
     * Degrees passed to Canvas.rotate; a negative value turns the text counter-clockwise.
     */
    private float mRotation = -25;

    private static Watermark sInstance;

    private Watermark() {
    }

    /**
     * Double-checked creation. The setters return this same instance so their calls can be
     * chained.
     */
    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                if (sInstance == null) {
                    sInstance = new Watermark();
                }
            }
        }
        return sInstance;
    }

    public Watermark setText(String text) {
        mText = text;
        return sInstance;
    }

    public Watermark setTextColor(int color) {
        mTextColor = color;
        return sInstance;
    }

    /**
     * In sp.
     */
    public Watermark setTextSize(float size) {
        mTextSize = size;
        return sInstance;
    }

    public void show(Activity activity) {
        show(activity, mText);
    }

    public void show(Activity activity, String text) {
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mText = text;
        drawable.mTextColor = mTextColor;
        // The stored size is in sp and is turned into pixels for this activity's display.
        drawable.mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                activity.getResources().getDisplayMetrics());
        drawable.mRotation = mRotation;

        ViewGroup rootView = activity.findViewById(android.R.id.content);
        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackground(drawable);
        layout.setClickable(false);
        layout.setFocusable(false);
        layout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Each call adds one more layer on top, and layers from earlier calls stay in place.
        rootView.addView(layout);
    }

    private static class WatermarkDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        @Override
        public void draw(Canvas canvas) {
            // Null or empty text draws nothing.
            if (mText == null || mText.length() == 0) {
                return;
            }
            int width = getBounds().right;
            int height = getBounds().bottom;
            // Example: a 1080 by 1920 bounds gives diagonal 2202, so rows fall every 220px from y
            // 220 to 2200. The Math.max in the loop keeps the step at least 1 for very small
            // bounds.
            int diagonal = (int) Math.sqrt(width * width + height * height);

            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mTextSize);
            float textWidth = mPaint.measureText(mText);

            canvas.drawColor(0x00000000);
            canvas.save();
            canvas.rotate(mRotation);

            int index = 0;
            float fromX;
            // rows over the whole diagonal, each row offset a little from the one before
            for (int positionY = diagonal / 10; positionY <= diagonal; positionY += Math.max(1, diagonal / 10)) {
                // Odd rows start one text width further right, and copies in a row are two text
                // widths apart. This puts each row's text under the gaps of the row above.
                fromX = -width + (index++ % 2) * textWidth;
                for (float positionX = fromX; positionX < width; positionX += textWidth * 2) {
                    canvas.drawText(mText, positionX, positionY, mPaint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
