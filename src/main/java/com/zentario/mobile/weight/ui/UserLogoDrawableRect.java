package com.zentario.mobile.weight.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The default avatar as a rounded square instead of a circle.
 */
public class UserLogoDrawableRect extends UserLogoDrawable {

    public UserLogoDrawableRect(int colorPosition, float textSize, String name) {
        super(colorPosition, textSize, name);
    }

    @Override
    protected void drawShape(Canvas canvas, Rect b) {
        float r = Math.min(b.width(), b.height()) / 8f;
        canvas.drawRoundRect(new RectF(b), r, r, mPaint);
    }
}
