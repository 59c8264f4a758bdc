package com.zentario.mobile.view.datedialog;

import java.util.List;

/**
 * The days list of WheelWeekMain (one formatted text per day) for a WWheelView: rows min..max-1
 * of the list.
 */
public class WeekAdapter implements DateWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final List<String> list;

    public WeekAdapter(int minValue, int maxValue, List<String> list) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return list.get(minValue + index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String s : list) {
            max = Math.max(max, s.length());
        }
        return max;
    }
}
