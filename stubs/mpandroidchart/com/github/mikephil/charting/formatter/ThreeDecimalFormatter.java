// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the app's own axis formatter, pattern "0.000".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class ThreeDecimalFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.000");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
