/*
 * Coordinates are view pixels with y growing downward, so a bar of positive height has y above
 * min_y. The constructor only copies its arguments.
 */
package com.callerex.oklib.view.chart;

/**
 * Screen position of one bar: left x, top y, bottom min_y, and its colour choice.
 */
public class DataPoint {
    public float x;
    public float y;
    public float min_y;
    public boolean isLight;

    public DataPoint(float x, float y, float min_y, boolean isLight) {
        this.x = x;
        this.y = y;
        this.min_y = min_y;
        this.isLight = isLight;
    }
}
