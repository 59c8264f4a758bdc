package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.widget.MatchListView;

/**
 * List inside a scroll view: a MatchListView, measured at its full height so every row shows.
 */
public class ListViewForScrollView extends MatchListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
