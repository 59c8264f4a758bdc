/*
 * Draws each visible row by asking the adapter for a view, passing back the view it returned for
 * the same drawn place in the previous frame, then measuring, laying out and painting that view at
 * the row's centre. The row height is measured once from item 0 and cached. setViewAdapter and the
 * adapter's data-set observer both reset that cache, so the next height request measures again.
 * onDraw resets the place counter before the base drawing, so each frame reuses places from the
 * first one.
 */
package com.zentario.mobile.view.datedialog.TaskDate.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.zentario.mobile.view.datedialog.BaseWheelView;
import com.zentario.mobile.view.datedialog.TaskDate.Adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of TaskDateActivity (year / month / day) whose rows are the views its WheelViewAdapter
 * makes; the row height is the height of the adapter's first row.
 */
public class WheelView extends BaseWheelView {

    private WheelViewAdapter viewAdapter;
    /** Row views handed back to the adapter for reuse, one per drawn place. */
    private final List<View> rowViews = new ArrayList<View>();
    /**
     * Index of the next reuse place within the current frame. onDraw sets it back to 0.
     */
    private int drawnRow;
    /**
     * Cached row height. A value of 0 means the height is not measured yet, which makes
     * getItemHeight measure it.
     */
    private int rowHeight;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change keeps the row views for reuse but drops the height, because new items may
            // measure differently.
            rowHeight = 0;
            onAdapterChanged();
        }

        @Override
        public void onInvalidated() {
            // Invalidation also drops the old views, so no outdated view is handed back to the
            // adapter as convertView.
            rowViews.clear();
            rowHeight = 0;
            onAdapterChanged();
        }
    };

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unregister from the old adapter first, so its later changes no longer reach this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rowViews.clear();
        rowHeight = 0;
        onAdapterChanged();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    @Override
    protected int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected int getItemHeight() {
        // Measured with unspecified specs so the row takes its natural height. If item 0 gives no
        // view, or a height of 0, the base height is used and measuring is tried again on the next
        // call.
        if (rowHeight == 0 && getItemsCount() > 0) {
            View row = viewAdapter.getItem(0, null, null);
            if (row != null) {
                row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = row.getMeasuredHeight();
            }
        }
        return rowHeight > 0 ? rowHeight : super.getItemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawnRow = 0;
        super.onDraw(canvas);
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float centerY, int itemHeight, boolean current) {
        // Example: the third row drawn in a frame gets rowViews[2] as convertView, and the view
        // returned replaces it. A view the adapter makes new therefore keeps the list current.
        View convert = drawnRow < rowViews.size() ? rowViews.get(drawnRow) : null;
        View row = viewAdapter.getItem(index, convert, null);
        // A null view leaves the place and the counter unchanged.
        if (row == null) {
            return;
        }
        if (drawnRow < rowViews.size()) {
            rowViews.set(drawnRow, row);
        } else {
            rowViews.add(row);
        }
        drawnRow++;
        // Exact specs force the row to the wheel's width and the given item height, whatever its
        // natural size.
        row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        row.layout(0, 0, getWidth(), itemHeight);
        canvas.save();
        // The row is laid out at 0,0, so the canvas is shifted to put its top at centerY minus
        // half the height. For example, centerY 150 with height 40 draws from y 130. save and
        // restore undo the shift before the next row.
        canvas.translate(0, centerY - itemHeight / 2f);
        row.draw(canvas);
        canvas.restore();
    }
}
