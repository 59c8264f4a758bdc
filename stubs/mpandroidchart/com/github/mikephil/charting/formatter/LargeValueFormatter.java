// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) LargeValueFormatter: large numbers shortened with k, m, b, t.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat mFormat = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return makePretty(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value);
    }

    /**
     * Divides by 1000 per suffix, one decimal kept: 123456 gives 123.5k; the library caps at five
     * characters.
     */
    private String makePretty(double number) {
        int i = 0;
        while (Math.abs(number) >= 1000 && i < SUFFIX.length - 1) {
            number /= 1000;
            i++;
        }
        return mFormat.format(number) + SUFFIX[i];
    }
}
