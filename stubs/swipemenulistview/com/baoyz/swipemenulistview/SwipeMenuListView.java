// Stand-in for SwipeMenuListView 1.3 (com.baoyz.swipemenulistview) SwipeMenuListView: a ListView that keeps the menu listener, the swipe direction and
// the row whose menu is open. The project sets no menu creator, so there are no menu items to show or click.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mDirection = DIRECTION_LEFT;
    private int mOpenPosition = -1;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    public void smoothOpenMenu(int position) {
        if (position >= getFirstVisiblePosition() && position <= getLastVisiblePosition()) {
            mOpenPosition = position;
        }
    }
}
