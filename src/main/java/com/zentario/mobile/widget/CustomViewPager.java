/*
 * Gates all of the pager's touch handling on one flag: when it is off, the pager neither takes
 * gestures from its children nor consumes touches itself. Page changes made from code do not go
 * through these methods.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setScrollEnabled(false)); setCurrentItem still
 * works.
 */
public class CustomViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super is not called at all and the gesture stays with the child.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here lets the touch pass on to the views below.
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
