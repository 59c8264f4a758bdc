/*
 * Draws the 27 entries of b stacked in equal slices of the view's height and maps a touch's y to a
 * slice index. choose holds the touched index, drawn in the highlight colour. It changes only when
 * the finger enters a different slice; each change notifies the listener and updates the optional
 * TextView, and up or cancel clears both. b is public and static, so every SideBar shares one
 * array.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar for the sorted lists: A-Z and #. Touching or sliding over a letter reports it
 * to the listener and shows it in the TextView set by setTextView.
 */
public class SideBar extends View {

    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The big letter shown in the middle of the screen while touching.
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Integer division, e.g. 540 px / 27 = 20 px per slice; any leftover pixels at the bottom
        // stay empty.
        int singleHeight = height / b.length;
        // 80% of a slice, capped at 12 sp; a 20 px slice gives 16 px unless 12 sp is smaller on
        // that screen.
        float textSize = Math.min(singleHeight * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#407cff") : Color.parseColor("#888888"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            float xPos = width / 2f - paint.measureText(b[i]) / 2;
            // Each letter's baseline is the bottom of its slice, e.g. slice 3 at 20 px has its
            // baseline at y 80.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
            // reset clears every paint setting, which is why all of them are set again on each
            // pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Maps y proportionally to an index, e.g. y 100 on a 540 px view gives 100/540*27 = 5.0,
        // so "F"; a touch above or below the view gives an index outside 0..26, which the range
        // check below skips.
        final int c = (int) (y / getHeight() * b.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Nothing happens while the finger stays in one slice, so the listener hears each
                // letter once per entry.
                if (oldChoose != c && c >= 0 && c < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Always true, so this view takes every gesture that starts on it.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
