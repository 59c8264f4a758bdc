/*
 * A ScrollView that calls an OnGetBottomListener each time a scroll change leaves it exactly at
 * the bottom of its content. The listener is supplied with setBottomListener and may be null.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnGetBottomListener onGetBottomListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This guard avoids getChildAt(-1) when the view has no children.
        if (getChildCount() >= 1) {
            int height = getHeight();
            int scrollY = getScrollY();
            int sc = getChildAt(getChildCount() - 1).getBottom();
            // The test uses exact equality. For example, height 800 plus scrollY 1200 equal to a
            // child bottom of 2000 fires onBottom, and every further scroll event landing there
            // fires it again.
            if (height + scrollY == sc) {
                if (onGetBottomListener != null) {
                    onGetBottomListener.onBottom();
                }
            }
        }
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public interface OnGetBottomListener {
        void onBottom();
    }

    public void setBottomListener(OnGetBottomListener onGetBottomListener) {
        this.onGetBottomListener = onGetBottomListener;
    }
}
