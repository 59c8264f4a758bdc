package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.widget.CustomViewPager;

/**
 * ViewPager of the home dashboards (fragment_manager / fragment_salesman) that cannot be swiped;
 * pages change only through setCurrentItem.
 */
public class NoScrollViewPager extends CustomViewPager {

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollEnabled(false);
    }
}
