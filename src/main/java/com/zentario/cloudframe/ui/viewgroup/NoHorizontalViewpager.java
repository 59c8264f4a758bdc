package com.zentario.cloudframe.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that is not swiped by hand: pages change only through setCurrentItem, so the pages'
 * own horizontal gestures reach them.
 */
public class NoHorizontalViewpager extends ViewPager {

    public NoHorizontalViewpager(Context context) {
        super(context);
    }

    public NoHorizontalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Switches without the sliding animation.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
