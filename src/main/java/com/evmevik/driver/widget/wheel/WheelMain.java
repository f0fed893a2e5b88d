/*
 * Builds a date or date-time picker from up to five WheelView wheels found by id in a supplied
 * view, and reads the selection back as text. A constructor stores the view and the time flag.
 * initDateTimePicker must then run before getTime, because it looks up and configures the wheels
 * that getTime reads. Year indices are offsets from the static START_YEAR. Listeners on the year
 * and month wheels swap the day adapter between 28, 29, 30 and 31 days.
 */
package com.evmevik.driver.widget.wheel;

import android.content.Context;
import android.view.View;

import com.util.lib.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class WheelMain {

    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;

    /**
     * The initializer value true is always overwritten by a constructor; the one-argument
     * constructor sets false.
     */
    private boolean hasSelectTime = true;
    /**
     * Static, so setSTART_YEAR and setEND_YEAR change the range for every instance. getTime adds
     * the current START_YEAR to the year index, so changing it after initDateTimePicker shifts the
     * reported year.
     */
    private static int START_YEAR = 1990, END_YEAR = 2100;
    /**
     * Must be assigned before initDateTimePicker, which derives the wheel font size from it.
     */
    public int screenheight;

    public WheelMain(View view) {
        super();
        this.view = view;
        this.hasSelectTime = false;
        setView(view);
    }

    public WheelMain(View view, boolean hasSelectTime) {
        super();
        this.view = view;
        this.hasSelectTime = hasSelectTime;
        setView(view);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    public static void setSTART_YEAR(int sTART_YEAR) {
        START_YEAR = sTART_YEAR;
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int eND_YEAR) {
        END_YEAR = eND_YEAR;
    }

    /**
     * Date-only overload that passes zero hours and zero minutes.
     */
    public void initDateTimePicker(Context context, int year, int month, int day) {
        initDateTimePicker(context, year, month, day, 0, 0);
    }

    /**
     * month is a zero-based index (0 means January) and day is one-based. hours and mins are used
     * directly as indices, because those wheels start at 0.
     */
    public void initDateTimePicker(final Context context, int year, int month,
                                   int day, int hours, int mins) {

        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        // Months are tested as strings, so a one-based month number goes through String.valueOf
        // before contains. These locals are final so the listeners below can capture them.
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        wv_year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                START_YEAR, END_YEAR);
        wv_year.setAdapter(numericWheelAdapter1);//设置"年"的显示数据
        wv_year.setCyclic(true);// 可循环滚动
        wv_year.setLabel("年");
        // The year adapter starts at START_YEAR, so the index is an offset: year 2024 with
        // START_YEAR 1990 selects index 34.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        // 月
        wv_month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
                12, TWO_DIGIT_FORMAT);
        wv_month.setAdapter(numericWheelAdapter2);
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        wv_month.setCurrentItem(month);

        // 日

        wv_day = (WheelView) view.findViewById(R.id.day);
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
                    1, 31, TWO_DIGIT_FORMAT);
            wv_day.setAdapter(numericWheelAdapter3);
        } else if (list_little.contains(String.valueOf(month + 1))) {
            NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
                    1, 30, TWO_DIGIT_FORMAT);
            wv_day.setAdapter(numericWheelAdapter4);
        } else {
            // Gregorian leap rule: 2024 and 2000 give 29 days, while 2100 (divisible by 100 but
            // not by 400) gives 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(
                        1, 29, TWO_DIGIT_FORMAT);
                wv_day.setAdapter(numericWheelAdapter5);
            } else {
                NumericWheelAdapter numericWheelAdapter6 = new NumericWheelAdapter(
                        1, 28, TWO_DIGIT_FORMAT);
                wv_day.setAdapter(numericWheelAdapter6);
            }
        }
        wv_day.setLabel("日");
        // day is one-based while the adapter index is zero-based, so day 5 selects index 4.
        wv_day.setCurrentItem(day - 1);

        //时
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        //分
        wv_mins = (WheelView) view.findViewById(R.id.min);

        // Both time wheels are looked up either way. When time is off they are hidden, but they
        // still receive the text size below.
        if (hasSelectTime) {
            wv_hours.setVisibility(View.VISIBLE);
            wv_mins.setVisibility(View.VISIBLE);
            wv_hours.setAdapter(new NumericWheelAdapter(0, 23, TWO_DIGIT_FORMAT));
            wv_hours.setCyclic(true);// 可循环滚动
            wv_hours.setLabel("时");// 添加文字
            wv_hours.setCurrentItem(hours);

            wv_mins.setAdapter(new NumericWheelAdapter(0, 59, TWO_DIGIT_FORMAT));
            wv_mins.setCyclic(true);// 可循环滚动
            wv_mins.setLabel("分");// 添加文字

            wv_mins.setCurrentItem(mins);
        } else {
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
        }

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Recomputes the day range from the new year, because February's length depends on
                // it; the month comes from the month wheel's current index.
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month
                        .getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The month index is zero-based, so index 1 becomes month 2 and falls to the
                // February branch. There the year is rebuilt from the year wheel's index plus
                // START_YEAR.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
                            .getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };
        // Both listeners are attached only after every wheel's adapter and starting item have been
        // set.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);

        // 根据屏幕高度来指定选择器字体的大小
        int textSize;
        if (hasSelectTime) {
            // Division happens first: a screenheight of 1920 gives 19, so the size is 57 with time
            // wheels shown and 76 without. Heights under 100 give 0.
            textSize = (screenheight / 100) * 3;
        } else {
            textSize = (screenheight / 100) * 4;
        }
        wv_day.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_year.TEXT_SIZE = textSize;

        wv_hours.TEXT_SIZE = textSize;
        wv_mins.TEXT_SIZE = textSize;
    }

    /**
     * Pads to at least two digits, so 5 formats as 05. As a static field it is initialized when
     * the class loads, before any instance method uses it.
     */
    private static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat(
            "00");

    public String getTime() {
        StringBuilder sb = new StringBuilder();

        // Date-only output is yyyy-MM-dd; with time, a space and HH:mm are added. For example,
        // with START_YEAR 1990, year index 34, month index 0, day index 4, hour 9 and minute 5
        // give 2024-01-05 09:05.
        if (!hasSelectTime) {
            sb.append((wv_year.getCurrentItem() + START_YEAR)).append("-")
                    .append(TWO_DIGIT_FORMAT.format((wv_month.getCurrentItem() + 1))).append("-")
                    .append(TWO_DIGIT_FORMAT.format((wv_day.getCurrentItem() + 1)));
        } else {
            sb.append((wv_year.getCurrentItem() + START_YEAR)).append("-").append(TWO_DIGIT_FORMAT.format((wv_month.getCurrentItem() + 1))).append("-").append(TWO_DIGIT_FORMAT.format((wv_day.getCurrentItem() + 1)))
                    .append(" ").append(TWO_DIGIT_FORMAT.format(wv_hours.getCurrentItem())).append(":").append(TWO_DIGIT_FORMAT.format(wv_mins.getCurrentItem()));
        }
        return sb.toString();
    }

}
