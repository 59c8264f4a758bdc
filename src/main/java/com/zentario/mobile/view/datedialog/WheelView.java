package com.zentario.mobile.view.datedialog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zentario.mobile.adapter.RegisteredWheelAdapter;

/**
 * Single wheel of the bottom option picker (layout_bottom_wheel_option, Util.alertBottomWheelOption):
 * shows the adapter's items by their text; getCurrentItem is the chosen item's position.
 */
public class WheelView extends BaseWheelView {

    private RegisteredWheelAdapter<?> adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RegisteredWheelAdapter<?> adapter) {
        this.adapter = adapter;
        onAdapterChanged();
    }

    public RegisteredWheelAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int size) {
        setTextSizeSp(size);
    }

    @Override
    protected int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float centerY, int itemHeight, boolean current) {
        Object item = adapter.getItem(index);
        drawText(canvas, item == null ? "" : item.toString(), centerY, current);
    }
}
