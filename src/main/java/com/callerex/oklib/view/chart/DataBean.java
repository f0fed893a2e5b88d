/*
 * A plain mutable holder with public fields and no checks; chart subclasses receive a list of
 * these in refreshData.
 */
package com.callerex.oklib.view.chart;

/**
 * One value of a chart: date as "yyyy-MM-dd HH...", the value and its lower end (a bar runs from
 * minValue up to value), and whether it is drawn in the light colour.
 */
public class DataBean {
    public String date;
    public float value;
    public float minValue;
    public boolean isLight;
}
