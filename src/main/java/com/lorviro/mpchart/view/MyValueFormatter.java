/*
 * Formats the values drawn on bars with the default locale's grouping and up to two decimals. The
 * entry, the data set index and the view port are ignored, so every data set gets the same format.
 */
package com.lorviro.mpchart.view;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Bar values written with thousands separators and up to two decimals.
 */
public class MyValueFormatter implements IValueFormatter {

    /**
     * For example, 12345.5 gives "12,345.5" and 7 gives "7", with no trailing zeros.
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.##");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
