/*
 * Static helpers for chart labels that turn date strings into Date objects, reformat date strings
 * from one pattern to another, count the days in a month, and format the Monday, Sunday, first
 * day, last day or a chosen day of the current week or month. Each call builds its own Calendar
 * and SimpleDateFormat from the current time in the default time zone and locale, so no state is
 * shared between calls. Most helpers catch their exceptions and return null or "-1" instead of
 * throwing.
 */
package com.callerex.oklib.view.chart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ChartDateUtil {

    /**
     * 去掉数值字符串中全为零的小数部分
     *
     * @param value
     * @return
     */
    public static String formatVirtualValue(String value) {
        // Only the text after the first dot is tested. "12.00" parses to 0 and returns "12", while
        // "12.50" is returned unchanged.
        if (value.contains(".")) {
            String[] split = value.split("\\.");
            double v = Double.valueOf(split[1]);
            if (v == 0) {
                value = split[0];
            }
        }
        return value;
    }


    /**
     * 通过格式将string 装换为date
     *
     * @param dateString
     * @param format
     */
    public static Date getDateByFormat(String dateString, String format) {
        // Only ParseException is caught, so an invalid pattern still throws
        // IllegalArgumentException, and unparseable text returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = sdf.parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;

    }


    /**
     * 获取当月最大的天数
     *
     * @return
     */
    public static int getCurrentMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // roll wraps within the month without carrying into MONTH, so stepping back from day 1
        // lands on the month's last day. A leap-year February gives 29.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 取得月天数
     *
     * @param year
     * @param month 月
     * @return
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month argument is 1-based and Calendar months are 0-based, so 3 becomes 2 for March.
        // DATE is then reset to 1 so that today's day number cannot overflow into the next month.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * @param S 字符串时间
     * @return data 返回星期几的名称，出错返回 -1
     */
    public static String getDayOfWeekByDate(String S) {//S格式：yyyy-MM-dd
        String data = "-1";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The "E" pattern yields the short day name in the default locale. Any failure leaves
            // the "-1" result in place.
            SimpleDateFormat sdf2 = new SimpleDateFormat("E");
            Date date = sdf.parse(S);
            data = sdf2.format(date);
        } catch (Exception e) {
            System.out.println("错误!");
        }
        return data;
    }

    /**
     * 获取本周一的时间
     *
     * @param pattern
     * @return
     */
    public static String getFirstDayOfWeek(String pattern) {
        return getDayOfWeek(pattern, Calendar.MONDAY);
    }


    /**
     * 获取本周日的时间
     *
     * @param pattern
     * @return
     */
    public static String getLastDayOfWeek(String pattern) {
        return getDayOfWeek(pattern, Calendar.SUNDAY);
    }

    /**
     * dayOfWeek uses Calendar constants (SUNDAY = 1 through SATURDAY = 7). The result is null if
     * the pattern is invalid.
     */
    public static String getDayOfWeek(String pattern, int dayOfWeek) {
        String date = null;
        try {
            final Calendar ca = new GregorianCalendar();
            final SimpleDateFormat format = new SimpleDateFormat(pattern);
            final int currentDayOfWeek = ca.get(Calendar.DAY_OF_WEEK);
            if (currentDayOfWeek == dayOfWeek) {
                date = format.format(ca.getTime());
            } else {
                // For Monday (2) the signed difference is used, less a week on Sunday. On Wednesday: 2 - 4 = -2
                // days.
                int daySetter = dayOfWeek - currentDayOfWeek;
                if (currentDayOfWeek == Calendar.SUNDAY) {
                    daySetter -= 7;
                }
                // 周日视为一周的最后一天，向后推算
                if (dayOfWeek == Calendar.SUNDAY) {
                    final int absDay = Math.abs(daySetter);
                    // For Sunday the offset always becomes forward. On Wednesday (4), 1 - 4 = -3,
                    // so the date moves 7 - 3 = 4 days ahead to the coming Sunday. On Monday, -1
                    // becomes 6.
                    daySetter = 7 - absDay;
                }

                ca.add(Calendar.DAY_OF_MONTH, daySetter);
                date = format.format(ca.getTime());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDayOfMonth(String pattern, int day) {
        String date = null;
        try {
            final Calendar ca = new GregorianCalendar();
            final SimpleDateFormat format = new SimpleDateFormat(pattern);
            // The calendar is lenient, so an out-of-range day carries into a neighbouring month.
            // Day 0 gives the last day of the previous month.
            ca.set(Calendar.DAY_OF_MONTH, day);
            date = format.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getFirstDayOfMonth(String pattern) {
        String date = null;
        try {
            final Calendar ca = new GregorianCalendar();
            final SimpleDateFormat format = new SimpleDateFormat(pattern);
            ca.set(Calendar.DAY_OF_MONTH, 1);
            date = format.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String getLastDayOfMonth(String pattern) {
        String date = null;
        try {
            final Calendar ca = new GregorianCalendar();
            final SimpleDateFormat format = new SimpleDateFormat(pattern);
            ca.set(Calendar.DAY_OF_MONTH, 1);
            // Same wrap as in getCurrentMonthDay, but the result is formatted as a date rather
            // than returned as a day count.
            ca.roll(Calendar.DAY_OF_MONTH, -1);
            date = format.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 转换日期
     * 2012年1月10日 ---》20120110 这种形式
     *
     * @param date
     * @param befor "yyyy年MM月dd日"
     * @param after 自定义的个数据
     * @return
     */
    public static String getStringByFormat(String date, String befor, String after) {
        String newString = null;
        try {
            final Calendar ca = new GregorianCalendar();
            final SimpleDateFormat format = new SimpleDateFormat(befor);
            // Parse failures and invalid patterns in either befor or after are caught, and the
            // method returns null.
            ca.setTime(format.parse(date));
            newString = new SimpleDateFormat(after).format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newString;
    }


}
