/*
 * Shows a DateWheelAdapter's items on a BaseWheelView and passes the wheel's events on to
 * listeners. The base class pulls the item count and each row's text through getItemsCount and
 * drawItem. It calls the three event hooks, which report to every registered listener in the order
 * it was added. setAdapter hands the new adapter to the base class through onAdapterChanged.
 */
package com.zentario.mobile.view.datedialog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of DateTimePopupWindow (year, month, day, hour, minute), reporting changes and drags to
 * DateOnWheelChangedListener / DateOnWheelScrollListener.
 */
public class DateWheelView extends BaseWheelView {

    private DateWheelAdapter adapter;
    /**
     * Listeners are never removed, and one added twice is called twice.
     */
    private final List<DateOnWheelChangedListener> changingListeners = new ArrayList<DateOnWheelChangedListener>();
    private final List<DateOnWheelScrollListener> scrollingListeners = new ArrayList<DateOnWheelScrollListener>();

    public DateWheelView(Context context) {
        super(context);
    }

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DateWheelAdapter adapter) {
        this.adapter = adapter;
        onAdapterChanged();
    }

    public DateWheelAdapter getAdapter() {
        return adapter;
    }

    public void addChangingListener(DateOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(DateOnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected int getItemsCount() {
        // With no adapter set, the wheel counts zero items.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float centerY, int itemHeight, boolean current) {
        String text = adapter.getItem(index);
        // A null item is drawn as an empty row, not skipped.
        drawText(canvas, text == null ? "" : text, centerY, current);
    }

    @Override
    protected void onCurrentItemChanged(int oldValue, int newValue) {
        // Each listener gets this wheel and the previous and new item indexes.
        for (DateOnWheelChangedListener l : changingListeners) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onScrollingStarted() {
        for (DateOnWheelScrollListener l : scrollingListeners) {
            l.onScrollingStarted(this);
        }
    }

    @Override
    protected void onScrollingFinished() {
        for (DateOnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }
}
