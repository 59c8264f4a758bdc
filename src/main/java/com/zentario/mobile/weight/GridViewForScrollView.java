package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.widget.MyGridView;

/**
 * Grid inside a scroll view: a MyGridView, measured at its full height so every cell shows.
 */
public class GridViewForScrollView extends MyGridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
