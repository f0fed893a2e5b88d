/*
 * Thin wrappers over fastjson's JSON.parseObject and JSON.parseArray: they turn JSON text into one
 * bean of the given class, or into a list of them.
 */
package com.callerex.oklib.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to beans with fastjson.
 */
public class FastJsonUtil {

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> json2List(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
