/*
 * Small view helpers. They set text while treating null as empty, attach an empty-state view next
 * to a list, and measure a view's natural height. They also total the height of every row of a
 * ListView plus its dividers. That last helper builds each row from the adapter and measures it
 * with getViewMeasuredHeight.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 视图工具
 */
public class ViewUtils {

    /** null 显示为空 */
    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            // Null text is shown as "", and a null view is ignored.
            textView.setText(text == null ? "" : text);
        }
    }

    /** 把 emptyView 加到列表的父布局中，作为列表的空视图 */
    public static void addListViewEmptyView(Context context, AbsListView listView, View emptyView) {
        if (listView == null || emptyView == null) {
            return;
        }
        // The empty view is added only if it has no parent yet, so calling this twice does not add
        // it twice. A list whose parent is not a ViewGroup still gets setEmptyView, but the view
        // is not placed in the layout.
        if (emptyView.getParent() == null && listView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) listView.getParent();
            parent.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // From here on, the list toggles between itself and emptyView by itself, whenever its
        // adapter is empty or not.
        listView.setEmptyView(emptyView);
    }

    /** 测量后的高度 */
    public static int getViewMeasuredHeight(View view) {
        // Both dimensions are UNSPECIFIED, so the view reports its natural size with no width
        // limit. Text that would wrap at the real width is measured on fewer lines.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /** 列表全部条目加分隔线的高度 */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh view is built for every position, with no convertView, so the cost grows
            // with the number of rows.
            View item = adapter.getView(i, null, listView);
            total += getViewMeasuredHeight(item);
        }
        // Dividers sit only between rows. For example, 3 rows of 100 px with a 2 px divider give
        // 300 + 2 * 2 = 304. An empty adapter gives 0.
        return total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }
}
