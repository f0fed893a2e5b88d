/*
 * Formats a count of seconds as hour:minute:second with each part padded to two digits, for
 * example 3725 becomes "01:02:05".
 */
package com.util.lib.util;

public class TimeToString {
    /**
     * 将时间转换成字符串
     * @param time 单位是s
     * @return 00:00:00
     */
    public static String getTimeStr(int time) {
        int hour = time / (60 * 60);
        int minute = (time / 60) % 60;
        int second = time % 60;
        String temp = "%s:%s:%s";
        // Only values below 10 get a leading zero, so 100 hours or more print with three or more
        // digits.
        return String.format(temp, hour > 9 ? "" + hour : "0" + hour, minute > 9 ? "" + minute : "0" + minute, second > 9 ? "" + second : "0" + second);
    }

}
