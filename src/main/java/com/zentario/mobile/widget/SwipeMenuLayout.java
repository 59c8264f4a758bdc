/*
 * Keeps its children side by side and reveals the menu by scrolling the whole group horizontally,
 * with scrollX running from 0 (closed) to mMenuWidth (open). onMeasure sets mMenuWidth, and the
 * touch handlers move scrollX while the finger drags. On release, a Scroller animation stepped by
 * computeScroll snaps the row open or closed.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with buttons hidden at its right: the first child fills the row, the others sit to
 * its right and are shown by dragging the row to the left (when swiping is enabled). A tap on
 * the open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean mSwipeEnable = true;
    private int mMenuWidth;
    private float mDownX, mLastX;
    private boolean mDragging;
    /**
     * Distance in pixels a finger must move before a touch counts as a drag rather than a tap.
     */
    private final int mTouchSlop;
    private final Scroller mScroller;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    /**
     * Stopping the Scroller first keeps computeScroll from moving the row again after the jump to
     * closed.
     */
    public void quickClose() {
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    public void smoothClose() {
        // Animates from the current scroll back to 0 over 200 ms. invalidate starts the frames
        // that computeScroll advances until the Scroller finishes.
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    private void smoothExpand() {
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the first visible child sets the row height, and it is given exactly the row's
            // width.
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // Menu children use their fixed layout width when one is set, otherwise their own
            // wanted width, and always the row height. Example: two 150px buttons give mMenuWidth
            // 300.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed one after another from x 0, so the menu starts at the row's
            // right edge and stays off screen until scrolled in.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, the gesture is taken from the children and the parent is told not
                // to take it, so a scrolling parent cannot steal the swipe.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on an open row closes it instead of clicking it
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // x is measured from the view's left, and the open menu covers its rightmost
                    // scrollX pixels. Example: width 1080 and scroll 300 mean a tap below x 780
                    // closes the row, while one at 780 or more reaches a menu button.
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the following move and up events arrive
                // here.
                mDownX = mLastX = ev.getX();
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                // A move to the left gives a positive dx and opens the row further, and the result
                // is held within 0 to mMenuWidth. Example: menu 300, scroll 250 and a finger 80px
                // to the left give 330, held at 300.
                int x = (int) Math.max(0, Math.min(mMenuWidth, getScrollX() + dx));
                scrollTo(x, 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // A short tap on a closed row gets the real up event so its click fires. Otherwise
                // a cancel copy is sent, so the press ends without a click.
                if (!mDragging && getScrollX() <= mTouchSlop) {
                    super.onTouchEvent(ev);
                } else {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Opens when more than half the menu shows. Example: with a 300px menu, scroll 160
                // opens and scroll 150 closes.
                if (getScrollX() > mMenuWidth / 2) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                mDragging = false;
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
