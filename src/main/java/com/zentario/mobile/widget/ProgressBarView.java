/*
 * Draws a rounded bar whose height is 6dp plus padding. onDraw paints the full track in the
 * unreached colour, then paints the reached part on top of it from the left edge. The setters only
 * store a value and call invalidate, so the next draw uses it.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Flat horizontal progress bar (the record score bar): the reached part in one colour, the rest
 * in another.
 */
public class ProgressBarView extends View {

    private int mMax = 100;
    private float mProgress = 0;
    private int mReachedBarColor = 0xff407cff;
    private int mUnreachedBarColor = 0xffe6ecf5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bar thickness of 6dp in pixels. Padding is added to it, and resolveSize keeps the result
        // within an AT_MOST or EXACTLY height spec. The width is always the spec's size, whatever
        // its mode.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // A corner radius of half the height gives fully round ends.
        float r = (bottom - top) / 2;
        mPaint.setColor(mUnreachedBarColor);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // The mMax check avoids a division by zero. Example: a track 300px wide with max 100 and
        // progress 45.8 gives reached = left + 137.4. Progress above max is held at the full
        // width.
        if (mProgress > 0 && mMax > 0) {
            float reached = left + (right - left) * Math.min(mProgress, mMax) / mMax;
            mPaint.setColor(mReachedBarColor);
            mRect.set(left, top, reached, bottom);
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
    }

    public void setReachedBarColor(int color) {
        mReachedBarColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        mUnreachedBarColor = color;
        invalidate();
    }

    /** The full float is drawn, so 45.8 fills 45.8 of the bar. */
    public void setProgress(float progress) {
        mProgress = Math.max(0, progress);
        invalidate();
    }

    /**
     * Truncates the stored float, so 45.8 reads back as 45.
     */
    public int getProgress() {
        return (int) mProgress;
    }
}
