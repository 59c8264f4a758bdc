/*
 * A ScrollView that takes a gesture away from its children once the finger has moved vertically
 * more than mSlop pixels from where it went down.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NewMyScroLL extends ScrollView {
    private float mDownX;
    private float mDownY;
    private GestureDetector mGestureDetector;
    /**
     * Threshold in view pixels, compared with the vertical distance from the ACTION_DOWN point.
     */
    private int mSlop = 10;
    public NewMyScroLL(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * 注意此处的distanceX distanceY 跟我们正常理解的相反
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // True when the scroll step is more vertical than horizontal. The sign of each
            // distance does not matter because both are compared as absolute values.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // For example, down at y 100 and a move to y 115 gives 15, which is greater than
                // 10, so the scroll view intercepts.
                float absY = Math.abs(Math.abs(y - mDownY));
                if(absY > mSlop){
                    return true;
                }
                break;
            default:
                break;
        }

        // Below the slop, it intercepts only if ScrollView itself would and the detector also sees
        // a mostly vertical scroll. Short or horizontal moves stay with the children.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

}
