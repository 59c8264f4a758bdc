/*
 * Maps a wheel row index to the number minValue + index, formatted and then followed by the label.
 * Changing the label notifies the registered observers so that wheels redraw their rows.
 */
package com.zentario.mobile.view.datedialog.TaskDate.Adapter;

import android.content.Context;

/**
 * Numbers from min to max (optionally through a format such as "%02d"), each followed by the
 * label, e.g. "03 月".
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        // A null label is stored as an empty string, so getItemText never appends "null". The
        // change event lets every observing wheel measure and draw its rows again.
        this.label = label == null ? "" : label;
        notifyDataChangedEvent();
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Example: with min 1, index 2 gives the value 3; with format "%02d" and label " 月"
            // the row reads "03 月".
            int value = minValue + index;
            String text = format != null ? String.format(format, value) : Integer.toString(value);
            return text + label;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: min 1 and max 12 give 12 rows.
        return maxValue - minValue + 1;
    }
}
