package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.widget.MyGridView;

/**
 * Grid inside a list row: a MyGridView, measured at its full height so every cell shows.
 */
public class GridViewForListView extends MyGridView {

    public GridViewForListView(Context context) {
        super(context);
    }

    public GridViewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
