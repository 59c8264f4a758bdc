package com.zentario.mobile.weight.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Default avatar: a round badge in one of the avatar colours with the person's (short) name
 * written in white.
 */
public class UserLogoDrawable extends Drawable {

    /**
     * The avatar colours, chosen by colour position.
     */
    protected static final int[] COLORS = {0xff5ec2f1, 0xff7fc56e, 0xfff5a623, 0xffef6b6b, 0xff9b8ae6,
            0xff4ab7a7, 0xff6b8ee8, 0xfff28bb4, 0xffd1a35e, 0xff76a7d8, 0xff8ab95b};

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final String mName;
    private final float mTextSize;

    /**
     * @param colorPosition which avatar colour
     * @param textSize      text size in px, or -1 for a size fitted to the badge
     * @param name          the text written on it
     */
    public UserLogoDrawable(int colorPosition, float textSize, String name) {
        mPaint.setColor(COLORS[Math.abs(colorPosition) % COLORS.length]);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextSize = textSize;
        mName = name == null ? "" : name;
    }

    protected void drawShape(Canvas canvas, Rect b) {
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, mPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        drawShape(canvas, b);
        float size = mTextSize > 0 ? mTextSize : Math.min(b.width(), b.height()) / 3f;
        mTextPaint.setTextSize(size);
        float y = b.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mName, b.exactCenterX(), y, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
