/*
 * Draws a checkable picture: the image view paints its picture first, then onDraw adds a round
 * badge in the top right corner whose fill and mark come from the one checked flag. setChecked,
 * toggle and isChecked all work on that flag, and each real change of it requests a redraw so the
 * badge follows.
 */
package com.zentario.mobile.weight.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A photo cell of the picture picker: the picture, with a tick in its top right corner while it
 * is checked.
 */
public class CheckImage extends AppCompatImageView implements Checkable {

    private boolean mChecked;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckImage(Context context) {
        super(context);
    }

    public CheckImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change invalidates, so repeated calls with the same value cause no redraw.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn first so the badge lands on top of it.
        super.onDraw(canvas);
        // The badge radius is an eighth of the shorter side and its centre sits 1.5 radii in from
        // the top and right edges; a 160x160 view gives r=20 and centre (130, 30), leaving a 10px
        // margin.
        float r = Math.min(getWidth(), getHeight()) / 8f;
        float cx = getWidth() - r * 1.5f;
        float cy = r * 1.5f;
        mPaint.setStyle(Paint.Style.FILL);
        // The fill pass uses blue when checked and translucent black otherwise; the same paint is
        // then switched to a white stroke r/4 wide.
        mPaint.setColor(mChecked ? 0xff407cff : 0x66000000);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 4);
        mPaint.setColor(0xffffffff);
        // With r=20 and centre (130, 30) the tick runs (120,30) to (127.5,38) to (140,22);
        // unchecked draws a white ring over the disc instead.
        if (mChecked) {
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 2.5f, mPaint);
            canvas.drawLine(cx - r / 8, cy + r / 2.5f, cx + r / 2, cy - r / 2.5f, mPaint);
        } else {
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
