/*
 * Keeps on/off in the inherited selected flag and draws it as a pill-shaped track with a white
 * round thumb, which sits at the right end when on and the left when off. The track colour is the
 * on colour, a lighter on colour when disabled, or the off colour. setSelected and setEnabled
 * redraw at once. A touch-up, when mToggleOnTouch is true and the view is enabled, flips the flag,
 * tells the listener and then runs performClick; calling setSelected from code does not tell the
 * listener.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. Its state is the view's selected
 * state (setSelected / isSelected); a tap flips it and tells the OnChangeListener.
 */
public class SlideSwitch extends View {

    private static final int COLOR_ON = 0xff407cff;
    private static final int COLOR_OFF = 0xffdddddd;
    private static final int COLOR_ON_DISABLED = 0xffa8c2ff;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnChangeListener listener;
    /**
     * false: a tap is only a click, and the owner flips the switch itself.
     */
    protected boolean mToggleOnTouch = true;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 50 x 30 dp plus padding; resolveSize lets an exact or at-most parent
        // spec override it.
        int w = resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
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
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isSelected() ? (isEnabled() ? COLOR_ON : COLOR_ON_DISABLED) : COLOR_OFF);
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // The thumb is 2 dp smaller than half the track height, leaving a 2 dp rim; a 30 dp track
        // gives a 13 dp radius.
        float radius = h / 2 - dp(2);
        // The centre sits half the height in from the chosen end, so the thumb is concentric with
        // that end's semicircle.
        float cx = isSelected() ? right - h / 2 : left + h / 2;
        mPaint.setColor(0xffffffff);
        canvas.drawCircle(cx, top + h / 2, radius, mPaint);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mToggleOnTouch) {
            // With toggling off, normal View handling runs, so an OnClickListener gets the tap
            // without the state flipping.
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            // A disabled switch does not consume the gesture, so it reaches the parents.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setSelected(!isSelected());
            if (listener != null) {
                listener.onChange(this, isSelected());
            }
            performClick();
        }
        // Down and move are consumed as well, so the up of the same gesture arrives here.
        return true;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onChange(SlideSwitch sb, boolean state);
    }
}
