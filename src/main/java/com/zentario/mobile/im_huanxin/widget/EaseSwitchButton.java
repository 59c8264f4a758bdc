package com.zentario.mobile.im_huanxin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch that only shows its state: the screen flips it in its click listener through
 * openSwitch / closeSwitch. Drawn greyed out when disabled.
 */
public class EaseSwitchButton extends View {

    private boolean mOpen = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        mRect.set(left, top, right, bottom);
        int on = isEnabled() ? 0xff407cff : 0xffa8c2ff;
        mPaint.setColor(mOpen ? on : 0xffdddddd);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(0xffffffff);
        float cx = mOpen ? right - h / 2 : left + h / 2;
        canvas.drawCircle(cx, top + h / 2, h / 2 - dp(2), mPaint);
    }

    public boolean isSwitchOpen() {
        return mOpen;
    }

    public void openSwitch() {
        mOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        mOpen = false;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }
}
