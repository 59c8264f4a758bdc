/*
 * A wheel picker built on BaseWheelView that gets its item count and labels from a WheelAdapter.
 * It also fixes the row height at 40 dp and forwards the base class's selection and scroll events
 * to registered listeners. Setting an adapter tells the base class to rebuild through
 * onAdapterChanged. Each row is drawn as text, and null labels are skipped.
 */
package com.zentario.mobile.util.datetime;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zentario.mobile.view.datedialog.BaseWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择，中间一行为当前项（可带单位标签）；cyclic 时首尾相接。
 * 拖动与绘制见 BaseWheelView；行高 40dp。
 */
public class WheelView extends BaseWheelView {

    /**
     * Supplies the item count and labels. Without one, the wheel reports zero items.
     */
    private WheelAdapter adapter;
    /**
     * Listeners are kept in registration order, and each event is sent to every one in that order.
     * Adding the same listener twice means it is called twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The base class is notified only after the field is set, so it sees the new item count.
        onAdapterChanged();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected int getItemHeight() {
        // 40 dp converted with the screen density and truncated. For example, density 3.0 gives
        // 120 px, and density 2.625 gives 105 px.
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected int getItemsCount() {
        // Returns 0 with no adapter, so the base class has no rows to draw or select.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float centerY, int itemHeight, boolean current) {
        // A null label, such as an out-of-range index from NumericWheelAdapter, leaves that row
        // blank instead of failing.
        String text = adapter.getItem(index);
        if (text != null) {
            drawText(canvas, text, centerY, current);
        }
    }

    @Override
    protected void onCurrentItemChanged(int oldValue, int newValue) {
        // Passes the old and new index from the base class, so listeners can tell which way the
        // selection moved.
        for (OnWheelChangedListener l : changingListeners) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onScrollingStarted() {
        // Fired once when dragging begins. onScrollingFinished below pairs with it when the wheel
        // settles.
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingStarted(this);
        }
    }

    @Override
    protected void onScrollingFinished() {
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }
}
