/*
 * Maps wheel indices to the integers from minValue to maxValue inclusive, as text through the
 * optional DecimalFormat. Index 0 is minValue.
 */
package com.evmevik.driver.widget.wheel;

import java.text.DecimalFormat;

/**
 * Items are the numbers minValue..maxValue, optionally formatted, e.g. "05" with DecimalFormat("00").
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final DecimalFormat format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, DecimalFormat format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive, so 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Indices out of range give null instead of throwing.
        if (index < 0 || index >= getItemsCount()) return null;
        int value = minValue + index;
        return format != null ? format.format(value) : Integer.toString(value);
    }

    @Override
    public int getMaximumLength() {
        // Only the two end items are measured; for 0..59 that gives 2.
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }
}
