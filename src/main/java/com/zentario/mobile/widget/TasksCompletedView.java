package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Score ring: a track ring, the part of it up to the score (out of 100) in the ring colour, and
 * the score written in the middle in the circle colour.
 */
public class TasksCompletedView extends View {

    private int mRingColor = 0xff407cff;
    private int mRingNullColor = 0xffe6ecf5;
    private int mCircleColor = 0xff407cff;
    private String mProgressText = "0";
    private float mProgress = 0;
    private float mStrokeDp = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TasksCompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmRingColor(int color) {
        mRingColor = color;
        invalidate();
    }

    public void setmRingNullColor(int color) {
        mRingNullColor = color;
        invalidate();
    }

    public void setcircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    /**
     * The score as text; it is written as given, and a number fills that much of the ring.
     */
    public void setProgress(String progress) {
        String text = progress == null ? "" : progress;
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            value = 0;
        }
        setRing(value, text);
    }

    /**
     * Fills the ring up to progress (out of 100) and writes text in the middle.
     */
    protected void setRing(float progress, String text) {
        mProgress = progress;
        mProgressText = text;
        invalidate();
    }

    protected void setStrokeDp(float dp) {
        mStrokeDp = dp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mStrokeDp, getResources().getDisplayMetrics());
        float size = Math.min(getWidth(), getHeight()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mRingNullColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mRingColor);
        canvas.drawArc(mOval, -90, 360 * Math.max(0, Math.min(100, mProgress)) / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCircleColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 4);
        canvas.drawText(mProgressText, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
