package com.zentario.cloudframe.ui.viewgroup;

import android.view.View;
import android.widget.AbsListView;

/**
 * Knows the scrollable view of the page now shown under a HeaderViewPager's header, and whether
 * that view is scrolled to its top (only then may the header come back down).
 */
public class HeaderScrollHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * Each page under the header hands its scrolling view (list, scroll view, web view) through
     * this.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (mCurrentScrollableContainer == null) {
            return null;
        }
        return mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * true when the current page's view can't scroll further up (or there is none).
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        }
        if (scrollableView instanceof AbsListView) {
            AbsListView list = (AbsListView) scrollableView;
            if (list.getChildCount() == 0) {
                return true;
            }
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return !scrollableView.canScrollVertically(-1);
    }

    /**
     * Passes a fling the header could not use on to the page's view.
     */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            ((AbsListView) scrollableView).smoothScrollBy(distance, duration);
        } else if (scrollableView != null) {
            scrollableView.scrollBy(0, distance);
        }
    }
}
