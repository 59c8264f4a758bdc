/*
 * Adapts the parent layout's open and close callbacks, which take no argument, to a listener that
 * receives this row. One listener shared by many rows can then tell which one opened or closed.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The record list's swipe-to-reveal row: widget.SwipeLayout, whose open/close listener is told
 * which layout moved.
 */
public class SwipeLayout extends com.zentario.mobile.widget.SwipeLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwipeSlideListener(final OnSwipeSlideListener listener) {
        if (listener == null) {
            // null is passed straight on, so the parent's current listener is removed rather than
            // wrapped.
            super.setOnSwipeSlideListener(null);
            return;
        }
        super.setOnSwipeSlideListener(new com.zentario.mobile.widget.SwipeLayout.OnSwipeSlideListener() {
            @Override
            public void onOpen() {
                // SwipeLayout.this is the row itself, not the anonymous wrapper.
                listener.onOpen(SwipeLayout.this);
            }

            @Override
            public void onClose() {
                listener.onClose(SwipeLayout.this);
            }
        });
    }

    public interface OnSwipeSlideListener {
        void onOpen(SwipeLayout swipeLayout);

        void onClose(SwipeLayout swipeLayout);
    }
}
