package com.zentario.mobile.view.datedialog;

import com.zentario.mobile.util.datetime.NumericWheelAdapter;

/**
 * Numbers from min to max for a WWheelView (hours 0-23, minutes 0-59).
 */
public class WNumericWheelAdapter extends NumericWheelAdapter implements DateWheelAdapter {

    public WNumericWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    public WNumericWheelAdapter(int minValue, int maxValue, String format) {
        super(minValue, maxValue, format);
    }
}
