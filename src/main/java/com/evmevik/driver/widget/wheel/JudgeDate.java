package com.evmevik.driver.widget.wheel;

import java.text.SimpleDateFormat;

/**
 * Static helpers for checking whether a string is a valid date in a given format.
 */
public class JudgeDate {
    /**
     * 验证日期字符串是否符合指定格式
     *
     * @param str 需验证的日期字符串
     * @param FormatStr 日期格式
     * @return boolean true 有效
     */
    public static boolean isDate(String str, String FormatStr) {
        boolean isDate = false;
        if (!isNull(str)) {
            SimpleDateFormat formatter = new SimpleDateFormat(FormatStr);

            // Strict parsing rejects out-of-range fields such as month 13 or day 32 instead of
            // rolling them into the next month or year.
            formatter.setLenient(false);

            try {

                // Only parse can fail here, and the formatted result is discarded; a null str
                // returns false without parsing.
                formatter.format(formatter.parse(str));

                isDate = true;

            } catch (Exception e) {
                // 解析失败，就说明格式不对
                isDate = false;
            }
        }

        return isDate;
    }

    /**
     * 判断字符串是否为null.
     *
     * @param s 需要判断是否为空的参数，类型为String。
     * @return true 为null. false不为null
     */
    public static boolean isNull(String s) {
        if (s == null)// 为null，返回true
            return true;
        else
            return false;

    }
}
