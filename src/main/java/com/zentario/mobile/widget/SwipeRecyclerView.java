/*
 * Feeds every touch event to a GestureDetector before the list handles it. A mostly horizontal
 * left fling over a row is treated as a request for that row's action.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows can be swiped to the left: a left fling over a row calls the
 * OnRightClickListener with the row's position and its tag (the row's id, when the adapter set
 * one).
 */
public class SwipeRecyclerView extends RecyclerView {

    private OnRightClickListener mRightListener;
    private final GestureDetector mDetector;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without a start event or a listener there is no row to report.
                if (e1 == null || mRightListener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The fling must go left, more than twice as far across as down, and longer than a
                // quarter of the list width. Example: a width of 1080 needs dx below -270, so dx
                // -300 with dy 100 passes.
                if (dx < 0 && Math.abs(dx) > Math.abs(dy) * 2 && Math.abs(dx) > getWidth() / 4f) {
                    View child = findChildViewUnder(e1.getX(), e1.getY());
                    if (child != null) {
                        int position = getChildAdapterPosition(child);
                        // Skips a row that has no adapter position, such as one being removed.
                        if (position != NO_POSITION) {
                            Object tag = child.getTag();
                            mRightListener.onRightClick(position, tag == null ? null : String.valueOf(tag));
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    public void setRightClickListener(OnRightClickListener listener) {
        this.mRightListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's answer is ignored, so the list still scrolls and its rows still get the
        // same events.
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface OnRightClickListener {
        void onRightClick(int position, String id);
    }
}
