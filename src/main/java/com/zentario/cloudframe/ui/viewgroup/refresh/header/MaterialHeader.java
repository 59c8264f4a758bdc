/*
 * Draws the pull-to-refresh header as one stroked arc, centred horizontally and sized to a fixed
 * ring. PtrFrameLayout drives it through the PtrUIHandler callbacks. onUIPositionChange feeds the
 * pull fraction, which sets the arc length and, while idle, its rotation. onUIRefreshBegin sets
 * mRunning, so each onDraw advances the rotation and posts another frame. onUIRefreshComplete and
 * onUIReset clear the flag, which ends that loop. Every callback only updates fields that onDraw
 * reads and then invalidates, so all drawing happens in onDraw.
 */
package com.zentario.cloudframe.ui.viewgroup.refresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrUIHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;
import com.zentario.cloudframe.ui.viewgroup.refresh.util.PtrLocalDisplay;

/**
 * Material style header: a ring that grows with the pull and spins through the colour scheme
 * while refreshing.
 */
public class MaterialHeader extends View implements PtrUIHandler {

    /**
     * Default single colour. mColorIndex is reduced modulo the array length in onDraw, so the
     * index may keep growing while refreshing without going out of range.
     */
    private int[] mColors = {0xff407cff};
    private int mColorIndex = 0;
    private float mPercent = 0;
    private float mRotation = 0;
    private boolean mRunning = false;
    private PtrFrameLayout mPtrFrameLayout;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Computed once when the view is built, from the system display density.
     */
    private final int mRingSize = PtrLocalDisplay.dp2px(40);

    public MaterialHeader(Context context) {
        super(context);
        initView();
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(PtrLocalDisplay.dp2px(3));
    }

    public void setColorSchemeColors(int[] colors) {
        // A null or empty array is ignored, so mColors is never empty and the modulo in onDraw
        // never divides by zero.
        if (colors != null && colors.length > 0) {
            mColors = colors;
            mColorIndex = 0;
            invalidate();
        }
    }

    public void setPtrFrameLayout(PtrFrameLayout layout) {
        mPtrFrameLayout = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly the ring plus vertical padding, whatever the parent asks
        // for. Width still comes from the parent's spec.
        int height = mRingSize + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        // The oval is inset by one stroke width on each side so the round-capped stroke is not
        // clipped. For example, at density 2 the ring is 80px and the stroke 6px, so size is 68
        // and top is paddingTop + 6.
        float top = getPaddingTop() + stroke;
        float size = mRingSize - stroke * 2;
        mOval.set(cx - size / 2, top, cx + size / 2, top + size);
        mPaint.setColor(mColors[mColorIndex % mColors.length]);
        // While refreshing, the arc is a fixed 270 degrees. Otherwise the pull fraction, capped at
        // 1, scales up to 300 degrees; a fraction of 0.5 gives 150.
        float sweep = mRunning ? 270 : Math.min(1f, mPercent) * 300;
        // Subtracting 90 starts the arc at the top, because drawArc measures 0 degrees from the 3
        // o'clock position.
        canvas.drawArc(mOval, mRotation - 90, sweep, false, mPaint);
        if (mRunning) {
            // Each frame turns the arc 12 degrees. The value drops below 12 exactly once per full
            // turn, so the colour advances once every 360 degrees, about every 30 frames.
            mRotation = (mRotation + 12) % 360;
            if (mRotation < 12) {
                mColorIndex++;
            }
            // Schedules the next frame. The loop continues until a callback clears mRunning and
            // the next onDraw skips this branch.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mRunning = false;
        mPercent = 0;
        mRotation = 0;
        mColorIndex = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mRunning = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mRunning = false;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        mPercent = ptrIndicator.getCurrentPercent();
        if (!mRunning) {
            // While idle, the rotation follows the pull, so a fraction of 1.2 turns the arc 216
            // degrees. During a refresh the rotation is left to the animation in onDraw.
            mRotation = mPercent * 180;
        }
        invalidate();
    }
}
