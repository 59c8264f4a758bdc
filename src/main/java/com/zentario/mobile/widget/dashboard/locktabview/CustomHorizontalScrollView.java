/*
 * Passes every scroll position change of a horizontal scroll view to one listener, along with the
 * view that moved, so the caller can copy the offset to other views.
 */
package com.zentario.mobile.widget.dashboard.locktabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll to an onScrollChangeListener, so the table's rows
 * can be scrolled together.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    /**
     * One listener at a time: each set replaces the last, and null stops the reports.
     */
    private onScrollChangeListener mOnScrollChangeListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This takes this class's own interface, so it overloads the platform's
     * View.setOnScrollChangeListener rather than overriding it.
     */
    public void setOnScrollChangeListener(onScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            // Only the new position goes to the listener; the old values are dropped.
            mOnScrollChangeListener.onScrollChanged(this, l, t);
        }
    }

    public interface onScrollChangeListener {
        void onScrollChanged(HorizontalScrollView scrollView, int scrollX, int scrollY);
    }
}
