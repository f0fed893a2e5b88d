/*
 * Static helpers that convert between epoch milliseconds, Date, Calendar and formatted strings,
 * and compute offsets, ages and durations. Calendar-based helpers use the device's default time
 * zone. Those that move a field with set rely on the calendar's lenient mode to roll over into
 * neighbouring hours, days or months. A value of 0 milliseconds acts as "no time": dataParser,
 * dataCalendar and timeToDate return null for it, and timeToMills returns it when parsing fails.
 * Each formatting call builds its own SimpleDateFormat, so no formatter instance is shared between
 * calls.
 */
package com.evmevik.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 功能说明： 时间转换工具类
 */
public class DateUtils {

    /**
     * 判断是否是白天
     *
     * @return
     */
    public static boolean isDayTime() {
        // True only for hours 7 through 17 on the local clock; because both bounds are strict,
        // 6:xx and 18:xx count as night.
        int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return currentTime > 6 && currentTime < 18;
    }

    /**
     * 计算date几小时以后
     *
     * @param date
     * @param hour
     * @return
     */
    public static long timeAfterHour(Date date, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting HOUR_OF_DAY past 23 rolls forward leniently: at 22:15 with hour 5 the field
        // becomes 27, which reads back as 03:15 the next day; a negative hour rolls backward the
        // same way.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + hour);
        return calendar.getTimeInMillis();
    }

    /**
     * 将服务端时间转换成正常时间
     *
     * @param format
     * @param result
     */
    public static String dataParser(String format, long result) {
        // Zero is treated as an absent server time and yields null rather than the epoch instant;
        // the pattern is applied in the default locale and time zone, and an invalid pattern
        // throws from the SimpleDateFormat constructor.
        if (0 != result) {
            SimpleDateFormat date = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(result);
            return date.format(calendar.getTime());
        }
        return null;
    }

    /**
     * 将服务端时间转换成正型
     * @param result
     * @return
     */
    public static Calendar dataCalendar(long result){
        // Same zero-means-absent rule as dataParser: 0 returns null, so callers must check before
        // reading fields.
        if(0 != result) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(result);
            return calendar;
        }
        return null;
    }

    /**
     * 日期转毫秒数
     *
     * @param date
     * @return
     */
    public static long dateMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    /**
     * 将年月日时分秒字符串转换成毫秒数
     *
     * @param date
     * @return
     */
    public static long timeToMills(String date) {
        // Expects the full date-and-time form, read in the default time zone; a date-only string
        // fails to parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = simpleDateFormat.parse(date);
            return dateMillis(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so 0 doubles as the failure value, and timeToDate
        // maps it back to null.
        return 0;
    }

    /**
     * 将毫秒转换成型标准字符串格式yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String timeToDate(long date) {
        return dataParser("yyyy-MM-dd HH:mm:ss", date);
    }

    //根据毫秒数计算年龄
    public static int getAge(long birthDay) {
        long now = System.currentTimeMillis();
        // Divides the elapsed milliseconds by one day and then by 365, so leap days are ignored;
        // 100 days elapsed gives about 0.27 years.
        float year = (now - birthDay) / (24 * 60 * 60 * 1000f) / 365f;
        // The cast truncates and one is then added, so the count starts at 1: 0.27 becomes 1, and
        // exactly 365 days elapsed (1.0) becomes 2.
        return (int) year + 1;
    }

    /**
     * 获取十二小时前
     *
     * @return
     */
    public static Calendar getHalfBeforeDay() {
        Calendar beforeCalendar = Calendar.getInstance();
        // A negative hour rolls back into the previous day: at 08:30 the field becomes -4, read as
        // 20:30 the day before; minutes, seconds and milliseconds keep their current values.
        beforeCalendar.set(Calendar.HOUR_OF_DAY, beforeCalendar.get(Calendar.HOUR_OF_DAY) - 12);
        return beforeCalendar;
    }

    /**
     * 获取一天前
     *
     * @return
     */
    public static Calendar getBeforeDay() {
        Calendar beforeCalendar = Calendar.getInstance();
        // On the first of a month the field becomes 0, which lenient mode reads as the last day of
        // the previous month.
        beforeCalendar.set(Calendar.DAY_OF_MONTH, beforeCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        return beforeCalendar;
    }

    /**
     * 获取三天前
     *
     * @return
     */
    public static Calendar getThreeBeforeDay() {
        Calendar beforeCalendar = Calendar.getInstance();
        // Same lenient rollback as getBeforeDay: on the 2nd the field becomes -1, read as the
        // second-to-last day of the previous month; the time of day stays current.
        beforeCalendar.set(Calendar.DAY_OF_MONTH, beforeCalendar.get(Calendar.DAY_OF_MONTH) - 3);
        return beforeCalendar;
    }

    /**
     * 获取time传入天数后的时间
     *
     * @param time
     * @param day
     * @return long
     */
    public static Long getDateAddDay(Long time, Integer day) {
        // Both parameters are unboxed, so a null time or day throws NullPointerException; a
        // negative day moves backward.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // add carries overflow into month and year itself, unlike the set-based helpers above,
        // which depend on leniency.
        calendar.add(Calendar.DATE, day);
        return calendar.getTime().getTime();
    }

    public static String getFormatTime(long time, String timeFormat) {
        // Stays empty when building the formatter or formatting throws, for example on an invalid
        // pattern, so callers get "" instead of an exception.
        String data = "";
        Date d2 = new Date(time);
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
            data = formatter.format(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取英文时间
     */
    public static String getFormatEnglishDate(long time, String timeFormat) {
        String data = "";
        Date date = new Date();
        date.setTime(time);
        try {
            // Locale.ENGLISH makes text fields such as MMM or EEE come out as English month and
            // weekday names whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
            data = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取当前是周几
     *
     * @param dateStr
     * @return
     */
    public static int dayForWeek(String dateStr) {
        int result = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // If parsing fails, c keeps the current time, so the result is today's weekday rather
            // than an error value.
            date = formatter.parse(dateStr);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        result = c.get(Calendar.DAY_OF_WEEK);
        // Maps Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to Monday-first:
        // Friday's 6 becomes 5 and Sunday's 1 becomes 7.
        if (result != 1) {
            result = c.get(Calendar.DAY_OF_WEEK) - 1;
        } else {
            result = 7;
        }
        return result;
    }

    /**
     * 根据传入的秒值返回时间字符串，格式为：01:00:00
     *
     * @param varTime
     * @return
     */
    public static String hourMinSecTime(long varTime) {
        int h = 0;
        int d = 0;
        int s = 0;
        // varTime is in seconds, and hours are not wrapped at 24, so 90000 gives "25:00:00".
        long temp = varTime % 3600;
        h = (int) (varTime / 3600);
        d = (int) (temp / 60);
        if (temp % 60 != 0) {
            s = (int) (temp % 60);
        }
        // Each part below 10 gets a leading zero: 3725 gives h 1, remainder 125, d 2 and s 5, so
        // "01:02:05".
        return (h < 10 ? ("0" + h) : h) + ":" + (d < 10 ? ("0" + d) : d) + ":" + (s < 10 ? ("0" + s) : s);
    }

    /**
     * 计算两个毫秒时间的间隔，不足一小时返回 分'秒"，否则返回 时:分:秒
     *
     * @param start
     * @param end
     * @return
     */
    public static String betweenTime(long start, long end) {
        // An end of 0 means the interval has not finished and gives an empty string; start is not
        // checked.
        if (end == 0) {
            return "";
        }
        // Whole seconds, truncated: 125000 ms gives 125, then h 0, d 2 and s 5, so the short form
        // 02'05".
        long between_time = (end - start) / 1000;
        int h = (int) (between_time / 3600);
        int d = (int) ((between_time - h * 3600) / 60);
        int s = (int) ((between_time - h * 3600) % 60);
        // From one hour up the colon form is used: 3725000 ms gives "01:02:05".
        if (h == 0) {
            return (d < 10 ? ("0" + d) : d) + "'" + (s < 10 ? ("0" + s) : s) + "\"";
        } else {
            return (h < 10 ? ("0" + h) : h) + ":" + (d < 10 ? ("0" + d) : d) + ":" + (s < 10 ? ("0" + s) : s);
        }
    }

    /**
     * 判断是否是同一天
     */
    public static boolean isSameDay(long timeMillis, long timeMillis1) {
        // Two instants match when their yyyyMMdd strings in the default time zone are equal, so
        // 23:59 and 00:01 on consecutive days differ.
        if (getFormatTime(timeMillis, "yyyyMMdd").equals(getFormatTime(timeMillis1, "yyyyMMdd"))) {
            return true;
        }
        return false;
    }

    /**
     * 获取当天时间00:00:00
     */
    public static long getCurrentDayTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date date = calendar.getTime();
        return date.getTime();
    }

    /**
     * 获取次日时间00:00:00
     */
    public static long getNextDayTime() {
        Calendar calendar = Calendar.getInstance();
        // The day is advanced before the time fields are cleared, so the result is midnight at the
        // start of tomorrow.
        calendar.add(Calendar.DATE, 1);// +1今天的时间加一天
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date date = calendar.getTime();
        return date.getTime();
    }

    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {
        // Locale.CHINA selects the Gregorian calendar in the default time zone, so year, month and
        // day follow the device clock.
        return Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so the +1 gives 1 for January through 12 for December.
        return Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH) + 1;
    }

    /**
     * 当前月的第几天
     *
     * @return
     */
    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 给定日期获取当前年，月，日
     *
     * @param date yyyy-MM-dd--》2017-05-05
     * @return
     */
    public static int[] getYearMonthDay(String date) {
        int[] currentYearMonthDay = new int[3];
        // Needs at least three "-"-separated numeric parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException, while "05"
        // parses to 5.
        String[] split = date.split("-");
        int year = Integer.valueOf(split[0]);
        int month = Integer.valueOf(split[1]);
        int day = Integer.valueOf(split[2]);
        currentYearMonthDay[0] = year;
        currentYearMonthDay[1] = month;
        currentYearMonthDay[2] = day;
        return currentYearMonthDay;
    }

    /**
     * 返回小时
     * @param time
     * @return
     */
    public static int getHour(long time) {
        long currentTime = System.currentTimeMillis();
        // Takes the absolute distance, so past and future times give the same result.
        long difference = currentTime < time ? time - currentTime : currentTime - time;
        // Truncated to whole hours: 90 minutes in either direction returns 1.
        int hour = (int) (difference / (60 * 60 * 1000));
        return hour;
    }

    // 秒数转小时
    public static  int get2Hour(long time) {
        // time is in seconds and the result is truncated: 7199 returns 1.
        int hour = (int) (time / (60 * 60));
        return hour;
    }
}
