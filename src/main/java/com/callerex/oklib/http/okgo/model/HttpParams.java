/*
 * Holds request form parameters as a map from key to a list of values, kept in insertion order.
 * Each put stores a fresh one-element list, so put never leaves a key with more than one value.
 */
package com.callerex.oklib.http.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Form parameters of a request, kept in the order they were put. A put replaces any earlier value
 * of the same key.
 */
public class HttpParams {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }
}
