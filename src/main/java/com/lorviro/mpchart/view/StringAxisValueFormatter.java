package com.lorviro.mpchart.view;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Axis labels from a list of texts: the value is the index into the list; a value outside the
 * list (or between two indexes) gets no label.
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {

    private final List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs) {
        this.mStrs = strs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (mStrs == null || index < 0 || index >= mStrs.size() || index != value) {
            return "";
        }
        return mStrs.get(index);
    }
}
