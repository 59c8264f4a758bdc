package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid of the work page: a MyGridView, as high as all its cells.
 */
public class AutoGridView extends MyGridView {

    public AutoGridView(Context context) {
        super(context);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
