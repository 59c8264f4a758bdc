/*
 * Draws a dial whose grey track and blue fill share one stroked arc and whose middle holds four
 * stacked lines of text. The setters store a value and call invalidate(), and onDraw reads all the
 * stored state on the next frame. Sizes are pixels: initAttr converts its sp and dp defaults
 * through the display metrics, while setTextSize and setTextSize2 take pixel values as given.
 */
package com.zentario.mobile.widget.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The home screen's performance dial: a 240 degree arc, filled up to the percent set by
 * setPercent, with two lines of text in its middle (a label over a value, twice: the amount
 * done and the rate done).
 */
public class DashboardView extends View {

    /**
     * Android measures angles clockwise from three o'clock, so the arc runs from 150 to 390 (30)
     * degrees and leaves a 120 degree opening centred on the bottom.
     */
    private static final int START_ANGLE = 150;
    private static final int SWEEP_ANGLE = 240;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Always within 0..100, kept so by setPercent.
     */
    private int mPercent;
    private String mLabel1 = "", mValue1 = "", mLabel2 = "", mValue2 = "";
    private float mTextSize;
    private float mTextSize2;
    private float mStrokeWidth;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr();
    }

    /**
     * Back to the starting look: default text sizes and arc width, nothing filled.
     */
    public void initAttr() {
        // Only the sizes and the paints' style, cap and alignment are set here; mPercent and the
        // four texts keep whatever they hold.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        mTextSize2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        invalidate();
    }

    /**
     * 0 to 100.
     */
    public void setPercent(int percent) {
        // Out-of-range input is clamped rather than rejected: 130 becomes 100 and -5 becomes 0.
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return mPercent;
    }

    public void setText(String label1, String value1, String label2, String value2) {
        // Null becomes "", so onDraw always passes drawText a string.
        mLabel1 = label1 == null ? "" : label1;
        mValue1 = value1 == null ? "" : value1;
        mLabel2 = label2 == null ? "" : label2;
        mValue2 = value2 == null ? "" : value2;
        invalidate();
    }

    /**
     * Size of the two labels, in px.
     */
    public void setTextSize(float size) {
        mTextSize = size;
        invalidate();
    }

    /**
     * Size of the two values, in px.
     */
    public void setTextSize2(float size) {
        mTextSize2 = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke straddles the oval's edge, so the width is taken off to keep it inside: a
        // 300x200 content area with a 10px stroke gives a 190px square.
        float size = Math.min(w, h) - mStrokeWidth;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        mRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setColor(0xffe6ecf5);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        // At 0 the fill arc is not drawn at all.
        if (mPercent > 0) {
            mArcPaint.setColor(0xff407cff);
            // 240 * percent / 100f gives the fill's sweep: 50 gives 120 degrees, ending at the top
            // centre.
            canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * mPercent / 100f, false, mArcPaint);
        }

        // The gap follows the label size only. With the defaults at density 1 (11, 20, 4.4), y
        // starts at cy - 37.6, and the four baselines fall at cy - 26.6, cy - 4.4, cy + 11 and cy
        // + 33.2.
        float gap = mTextSize * 0.4f;
        float block = mTextSize + mTextSize2 + gap;
        float y = cy - block - gap / 2;
        // One paint draws all four lines, so its colour and size are set again before each one.
        mTextPaint.setColor(0xff888888);
        mTextPaint.setTextSize(mTextSize);
        y += mTextSize;
        canvas.drawText(mLabel1, cx, y, mTextPaint);
        mTextPaint.setColor(0xff333333);
        mTextPaint.setTextSize(mTextSize2);
        y += mTextSize2 + gap / 2;
        canvas.drawText(mValue1, cx, y, mTextPaint);
        mTextPaint.setColor(0xff888888);
        mTextPaint.setTextSize(mTextSize);
        y += mTextSize + gap;
        canvas.drawText(mLabel2, cx, y, mTextPaint);
        mTextPaint.setColor(0xff333333);
        mTextPaint.setTextSize(mTextSize2);
        y += mTextSize2 + gap / 2;
        canvas.drawText(mValue2, cx, y, mTextPaint);
    }
}
