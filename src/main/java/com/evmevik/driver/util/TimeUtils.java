/*
 * Formats server timestamps given in Unix seconds as date strings and parses date strings back
 * into Date objects, all with SimpleDateFormat in the default time zone. Each call builds its own
 * formatter, so the methods can run on several threads at once.
 */
package com.evmevik.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换：服务端时间为Unix秒（字符串）
 */
public class TimeUtils {

    private static String format(long seconds, String pattern) {
        // Seconds are multiplied by 1000 because Date takes milliseconds; for example 86400
        // becomes 1970-01-02 00:00 in UTC.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** 秒 -> yyyy-MM-dd HH:mm */
    public static String convert(String seconds) {
        // Long.parseLong throws NumberFormatException on a null, empty or non-numeric string, and
        // it is not caught here.
        return format(Long.parseLong(seconds), "yyyy-MM-dd HH:mm");
    }

    /** 秒 -> yyyy-MM-dd HH:mm:ss */
    public static String convertAll(String seconds) {
        return format(Long.parseLong(seconds), "yyyy-MM-dd HH:mm:ss");
    }

    public static String convertAll(int seconds) {
        // The int is widened to long before the multiplication by 1000, so the millisecond value
        // does not overflow.
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** 秒 -> yyyy-MM-dd */
    public static String mconvert(String seconds) {
        return format(Long.parseLong(seconds), "yyyy-MM-dd");
    }

    /** 秒 -> HH:mm */
    public static String converthhmm(String seconds) {
        return format(Long.parseLong(seconds), "HH:mm");
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** yyyy-MM-dd HH:mm -> Date */
    public static Date StringToDate(String time) {
        return parse(time, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss -> Date */
    public static Date strToLongDate(String time) {
        return parse(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static Date parse(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            // Text that does not fit the pattern returns null instead of throwing.
            return null;
        }
    }
}
