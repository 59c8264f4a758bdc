/*
 * A ListView that measures itself at the full height of all its rows instead of a clipped height,
 * for placing inside another scrolling container.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MatchListView extends ListView {


    public MatchListView(Context context) {
        super(context);
    }
    public MatchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec. With AT_MOST, the list can
        // grow to the total height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
