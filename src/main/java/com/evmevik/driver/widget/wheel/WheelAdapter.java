/*
 * Supplies a wheel's item count, each item's text by index, and the maximum item length.
 */
package com.evmevik.driver.widget.wheel;

public interface WheelAdapter {
    public int getItemsCount();

    public String getItem(int index);

    public int getMaximumLength();
}
