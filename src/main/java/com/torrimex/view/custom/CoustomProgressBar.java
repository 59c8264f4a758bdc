/*
 * Horizontal progress bar that draws a text after its normal drawing, with the text's right edge
 * at the end of the filled part. When the text would cross the left padding, it starts at the
 * fill's end instead. The text is vertically centred at 11sp and white until initDraw sets another
 * colour; an empty text draws nothing.
 */
package com.torrimex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of the home ranking lists that writes a text (the amount) at the end
 * of its filled part, in the colour given to initDraw.
 */
public class CoustomProgressBar extends ProgressBar {

    private String text = "";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public CoustomProgressBar(Context context) {
        this(context, null);
    }

    public CoustomProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style attribute is the default, so the one- and two-argument constructors
        // also give a horizontal bar.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CoustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Colour of the text, "#rrggbb".
     */
    public void initDraw(String color) {
        // Color.parseColor also accepts "#aarrggbb" and some colour names, and it throws
        // IllegalArgumentException for a string it cannot parse.
        mPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setTextProgress(String text) {
        // Null is stored as "", so onDraw can test the length without a null check.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.length() == 0) {
            return;
        }
        mPaint.getTextBounds(text, 0, text.length(), mBounds);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The fill length is proportional to progress: a content width of 300 with progress 40 of
        // 100 gives 120. A max of 0 gives 0 and avoids dividing by zero.
        float filled = getMax() == 0 ? 0 : width * (float) getProgress() / getMax();
        // With left padding 10 and a text 50 px wide, this gives x = 10 + 120 - 50 = 80, so the
        // text ends exactly where the fill ends.
        float x = getPaddingLeft() + filled - mBounds.width();
        if (x < getPaddingLeft()) {
            // With a fill of only 30 px, x would be -10, so the text starts at 40, just after the
            // fill.
            x = getPaddingLeft() + filled;
        }
        // Text bounds are measured from the baseline, so their centerY is negative. For a height
        // of 40 with bounds from -12 to 0, centerY is -6 and the baseline is at 26, which centres
        // the glyphs.
        float y = getHeight() / 2f - mBounds.centerY();
        canvas.drawText(text, x, y, mPaint);
    }
}
