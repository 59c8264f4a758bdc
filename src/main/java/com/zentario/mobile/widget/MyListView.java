/*
 * A ListView that expands to the full height of its rows and shares touch handling with its
 * parent. While bottomFlag is true, set through setBottomFlag, it asks the parent not to
 * intercept, so the list handles drags. When a downward drag finds the first row at the list's
 * top, it clears bottomFlag and lets the parent intercept again.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {
    /**
     * Only setBottomFlag sets this to true. onTouchEvent clears it when the list is back at its
     * top.
     */
    boolean bottomFlag;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //bottomFlag 为 true 时请求父控件不拦截事件，由本列表优先处理
        if (bottomFlag) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Raw screen Y of the last ACTION_DOWN. It is not updated on moves, so deltaY is measured from
     * the down point.
     */
    int mLastMotionY;

    //下拉时，刚好滚动到顶部的瞬间，让外层ScrollView重新拦截事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down; for example, down at 500 and move
                // at 520 gives 20.
                int deltaY = y - mLastMotionY;
                if (deltaY > 0) {
                    View scrollView = getChildAt(0);
                    if (scrollView != null) {
                        // This exact check releases only when the first row's top is at 0. The
                        // tolerant check below also covers padding.
                        if (getFirstVisiblePosition() == 0 && scrollView.getTop() == 0) {
                            bottomFlag = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        int scrollViewTop = scrollView.getTop();
                        int scrollViewY = getPaddingTop();
                        final int pTop = scrollViewY;
                        // Releases when the first row's top is within 8 px of the top padding. For
                        // example, paddingTop 0 and row top -5 gives 5, so the parent may
                        // intercept again.
                        if (getFirstVisiblePosition() == 0 && Math.abs(scrollViewTop - pTop) <= 8) {
                            bottomFlag = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setBottomFlag(boolean bottomFlag) {
        this.bottomFlag = bottomFlag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
