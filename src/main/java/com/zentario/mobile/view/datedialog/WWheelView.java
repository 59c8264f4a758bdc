package com.zentario.mobile.view.datedialog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Wheel of the day / hour / minute picker (WheelWeekMain, wshow_week_popup_window*). TEXT_SIZE,
 * when set above 0, is the text size in pixels.
 */
public class WWheelView extends BaseWheelView {

    /** Text size in px; 0 keeps the default. */
    public int TEXT_SIZE;

    private DateWheelAdapter adapter;

    public WWheelView(Context context) {
        super(context);
    }

    public WWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DateWheelAdapter adapter) {
        this.adapter = adapter;
        onAdapterChanged();
    }

    public DateWheelAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TEXT_SIZE > 0 && itemPaint.getTextSize() != TEXT_SIZE) {
            setTextSizePx(TEXT_SIZE);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float centerY, int itemHeight, boolean current) {
        String text = adapter.getItem(index);
        drawText(canvas, text == null ? "" : text, centerY, current);
    }
}
