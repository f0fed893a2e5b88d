/*
 * Callback pair a WheelView observer implements to hear when scrolling starts and when it
 * finishes.
 */
package com.evmevik.driver.widget.wheel;

public interface OnWheelScrollListener {
    public void onScrollingStarted(WheelView wheel);

    public void onScrollingFinished(WheelView wheel);
}
