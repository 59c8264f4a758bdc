/*
 * Adds nothing to LazyViewPager: both constructors pass straight through, so it behaves exactly
 * like that pager.
 */
package com.zentario.cloudframe.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old feed screen's pager (a LazyViewPager).
 */
public class CustomViewpager extends LazyViewPager {

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
