/*
 * Supplies a wheel with every integer from minValue to maxValue inclusive, each formatted as text.
 * Item i is minValue + i. Indexes outside the range give null, and the widest label width is
 * estimated from the digits of the larger magnitude.
 */
package com.zentario.mobile.util.datetime;

/**
 * 数字范围 [minValue, maxValue] 的滚轮数据，format 为 String.format 的格式（如 "%02d"）
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included. For example, minutes 0..59 give 60 items, and years 1..12 give
        // 12.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes return null, which WheelView.drawItem skips.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d", value 5 becomes "05". Without a format, the plain decimal digits are
        // used.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getMaximumLength() {
        // The digit count of the larger magnitude, plus one for a minus sign when the range
        // reaches below zero. For example, -12..5 gives "12", so 2 + 1 = 3. The format string is
        // not taken into account.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int len = Integer.toString(max).length();
        return minValue < 0 ? len + 1 : len;
    }
}
