/*
 * Sets a ListView's height to the total height of all its rows plus dividers, so it shows every
 * row at once inside a scrolling parent.
 */
package com.zentario.mobile.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在滚动视图中的列表：按全部条目设置高度
 */
public class ListViewUtil {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with no recycled view, so the cost grows with the item count;
            // measure(0, 0) means UNSPECIFIED width and height, so each row takes its
            // unconstrained content height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, e.g. 5 rows of 100 px with 2 px dividers give 500 + 8 =
        // 508 px; the list's padding is not added.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
