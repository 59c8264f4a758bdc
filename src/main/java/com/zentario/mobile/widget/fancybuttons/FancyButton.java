/*
 * Text view that centres its text, accepts clicks and focus, and gives itself a rounded blue fill
 * with white text when no background came from its attributes or style.
 */
package com.zentario.mobile.widget.fancybuttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Rounded, filled button (the attendance check-in button): its text centred on a rounded
 * background in the app's blue.
 */
public class FancyButton extends AppCompatTextView {

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        // A background set in the layout or style is kept, and the text colour is then left as
        // given.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xff407cff);
            // The radius is 100dp in pixels (300px at density 3), so the ends are rounded.
            bg.setCornerRadius(getResources().getDisplayMetrics().density * 100);
            setBackground(bg);
            setTextColor(0xffffffff);
        }
    }
}
