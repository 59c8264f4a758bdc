/*
 * Draws a round selection mark itself, with no child views or drawables. Unchecked is a
 * translucent disc with a white ring; checked is a filled disc carrying either a tick or a number.
 * setChecked and setCheckedNum both redraw and keep the two fields consistent: a number means
 * checked, and setChecked clears any number.
 */
package com.zentario.mobile.util.media.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The selection mark of a media or file cell: an empty ring, a filled ring with a tick
 * (setChecked) or with the selection's order number (setCheckedNum); drawn pale when disabled.
 */
public class CheckView extends View {

    /**
     * The same value SelectedItemManager.checkedNumOf returns for an unselected item, so that
     * result can be passed straight to setCheckedNum.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private boolean mChecked;
    private int mCheckedNum = UNCHECKED;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSize;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) mSize;
        // resolveSize keeps the 24dp square unless the parent forces or caps the size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        mCheckedNum = UNCHECKED;
        invalidate();
    }

    /**
     * The order number of the selection, or Integer.MIN_VALUE for none.
     */
    public void setCheckedNum(int checkedNum) {
        mCheckedNum = checkedNum;
        mChecked = checkedNum != UNCHECKED;
        invalidate();
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two pixels are taken off the radius so the ring's stroke is not clipped at the edge; a
        // 72 px view gives r 34 and a stroke width of about 5.7.
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        // A disabled mark draws at half opacity; setEnabled invalidates so that this is applied
        // again.
        setAlpha(isEnabled() ? 1f : 0.5f);
        mPaint.setStrokeWidth(r / 6);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xff407cff);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setColor(0xffffffff);
            if (mCheckedNum != UNCHECKED) {
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(r);
                // Ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down and centres the digits on cy; the text size equals the radius.
                canvas.drawText(String.valueOf(mCheckedNum), cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
                // The tick runs from left of centre down to just below it, then up to the right,
                // each point a fraction of r so it scales with the view.
                canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 2.5f, mPaint);
                canvas.drawLine(cx - r / 8, cy + r / 2.5f, cx + r / 2, cy - r / 2.5f, mPaint);
            }
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x33000000);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xffffffff);
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
