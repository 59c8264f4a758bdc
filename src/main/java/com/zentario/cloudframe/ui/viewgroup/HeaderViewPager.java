package com.zentario.cloudframe.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the current page's
 * scrollable view (set through setCurrentScrollableContainer) scrolls, and comes back only once
 * that view is at its top. The other children get the full height, so they fill the screen when
 * the header is gone.
 */
public class HeaderViewPager extends LinearLayout {

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private final int mTouchSlop;
    private View mHeadView;
    private int mMaxY = 0;
    private float mDownX, mDownY, mLastY;
    private boolean mVerticalDrag;
    private boolean mDecided;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        mScrollHelper.setCurrentScrollableContainer(scrollableContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView == null && getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
        if (mHeadView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
        mMaxY = mHeadView.getMeasuredHeight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // the pages are as high as this layout, so the layout itself is header + that height
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mMaxY, MeasureSpec.EXACTLY));
    }

    public int getMaxY() {
        return mMaxY;
    }

    public boolean isHeadTop() {
        return getScrollY() >= mMaxY;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y > mMaxY) {
            y = mMaxY;
        } else if (y < 0) {
            y = 0;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                mDecided = false;
                mVerticalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - ev.getY();
                mLastY = ev.getY();
                if (!mDecided) {
                    float sx = Math.abs(ev.getX() - mDownX);
                    float sy = Math.abs(ev.getY() - mDownY);
                    if (sx > mTouchSlop || sy > mTouchSlop) {
                        mDecided = true;
                        mVerticalDrag = sy > sx;
                    }
                }
                if (mVerticalDrag) {
                    // up: the header goes first; down: the page's view goes first, then the header
                    boolean headerMoves = (dy > 0 && !isHeadTop())
                            || (dy < 0 && getScrollY() > 0 && mScrollHelper.isTop());
                    if (headerMoves) {
                        int step = Math.round(dy);
                        scrollBy(0, step);
                        // keep the part of the movement that did not make a whole pixel
                        mLastY += dy - step;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
