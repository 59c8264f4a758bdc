/*
 * Decides on each move whether to leave the gesture to a child, by comparing the horizontal and
 * vertical distances summed since the last down event.
 */
package com.zentario.cloudframe.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that takes only vertical drags: a mostly sideways drag is left to its children
 * (a pager or a horizontal list inside it).
 */
public class VerticalScrollView extends ScrollView {

    private float xDistance, yDistance, xLast, yLast;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down event, so each gesture is judged from scratch.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // For example, moves of (10, 3) and then (5, 4) sum to 15 against 7, so the child
                // keeps the touch. A tie goes to the ScrollView's own check.
                if (xDistance > yDistance) {
                    // Returns without calling super, so the ScrollView's own drag tracking does
                    // not see this move.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
