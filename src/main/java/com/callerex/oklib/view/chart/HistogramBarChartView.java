/*
 * Draws a bar chart in which each record becomes one pillar. The pillar runs from the y of its
 * value to the y of its minValue and is colored by its isLight flag, on a day, week, month or year
 * axis chosen by type. refreshData replaces datas, fills the y labels and calls one load*Co
 * method. That method sets the tick points in xScale and yScale, the x labels and the pillar list
 * in pointDatas, using width and height as they are at that call. refreshData then sets isCanvas
 * and invalidates, and onDraw hands the canvas to drawData, which reads only those stored
 * positions.
 */
package com.callerex.oklib.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import java.util.List;

public class HistogramBarChartView extends BaseChartView {

    /**
     * Fill color for pillars and the first legend dot when a record's isLight is false; the
     * default comes from the base class.
     */
    private int mNoMedicineColor = pinkColor;
    private int mMedicineColor = pinkLightColor;

    /**
     * Legend labels for the two dot colors, drawn at the top left.
     */
    private String mNoMedicineText = "未服药";
    private String mMedicineText = "服药";
    /**
     * Free text drawn right-aligned at the top, only while isShowTopInfo is true.
     */
    private String mBloodText = "高压114-128/低压68-78";

    /**
     * Sets the drawn pillar width and also the half-width taken off each pillar's x, so every
     * pillar is centered on its time position.
     */
    private float mPillarWidth;

    private boolean isShowTopInfo = true;
    /**
     * When false, the y label at index 2, one third of yMaxValue, is not painted.
     */
    private boolean isShowYCenterText = false;

    private float medicineRadiusSize;
    private float textGapSize;
    /**
     * Left x where each legend label starts; its dot sits textGapSize to the left of that x.
     */
    private float notMedicineDistance;
    private float medicineDistance;

    /**
     * Half of this lifts the legend dots above the text baseline; it is separate from the
     * inherited textHeight used for the x labels.
     */
    private float textHeght;

    public HistogramBarChartView(Context context) {
        super(context);
        init();
    }

    public HistogramBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistogramBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HistogramBarChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        notMedicineDistance = dip2px(getContext(), 20);
        medicineDistance = dip2px(getContext(), 75);
        medicineRadiusSize = dip2px(getContext(), 3);
        textHeght = dip2px(getContext(), 10);
        mPillarWidth = dip2px(getContext(), 7);
        textGapSize = dip2px(getContext(), 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // isCanvas is set at the end of refreshData, so no scale points are read before a layout
        // has run.
        if (!isCanvas) {
            return;
        }

        drawData(canvas);

    }

    /**
     * Like every setter here it returns this for chaining and does not invalidate, so the change
     * shows on the next draw.
     */
    public HistogramBarChartView setShowTopInfo(boolean showTopInfo) {
        isShowTopInfo = showTopInfo;
        return this;
    }

    public HistogramBarChartView setShowYCenterText(boolean showYCenterText) {
        isShowYCenterText = showYCenterText;
        return this;
    }

    public HistogramBarChartView setNoMedicineColor(int noMedicineColor) {
        mNoMedicineColor = noMedicineColor;
        return this;
    }

    public HistogramBarChartView setMedicineColor(int medicineColor) {
        mMedicineColor = medicineColor;
        return this;
    }

    public HistogramBarChartView setNoMedicineText(String noMedicineText) {
        mNoMedicineText = noMedicineText;
        return this;
    }

    public HistogramBarChartView setMedicineText(String medicineText) {
        mMedicineText = medicineText;
        return this;
    }

    public HistogramBarChartView setBloodText(String bloodText) {
        mBloodText = bloodText;
        return this;
    }

    /**
     * The drawn width changes on the next draw, but the centering offsets stored in pointDatas
     * change only after the next refreshData.
     */
    public HistogramBarChartView setPillarWidth(float pillarWidth) {
        mPillarWidth = pillarWidth;
        return this;
    }

    /**
     * Positions come from width and height as they stand now, so a later size change needs another
     * call. Only the four type strings below produce a layout, and a null type throws at the first
     * equals.
     */
    @Override
    public void refreshData(List<DataBean> list) {
        // Cleared first so repeated refreshes do not pile up pillars from earlier data.
        pointDatas.clear();

        datas.clear();
        datas.addAll(list);

        // Labels run top to bottom to match yScale, where index 0 is y 0; with yMaxValue 180 they
        // read 180, 120, 60 and 0.
        y_scale_text[0] = yMaxValue + "";
        y_scale_text[1] = (yMaxValue * 2 / 3) + "";
        y_scale_text[2] = (yMaxValue * 1 / 3) + "";
        y_scale_text[3] = 0 + "";

        if (type.equals("year")) {
            loadYearCo();
        } else if (type.equals("month")) {
            loadMonthCo();
        } else if (type.equals("week")) {
            loadWeekCo();
        } else if (type.equals("day")) {
            loadDayCo();
        }

        isCanvas = true;
        invalidate();
    }

    /**
     * Paints in layers: x labels and vertical guides, then y labels and horizontal guides, then
     * pillars, then the legend on top.
     */
    private void drawData(Canvas canvas) {

        if (TextUtils.equals(type, "day")) {
            canvas.drawText("时间", xScale[0].x, xScale[0].y + textHeight, blackPaint);
        }

        // Tick i+1 is visited for i below xScaleCount-1. The last tick gets a guide but no label,
        // so with 9 ticks labels 0 to 6 land on ticks 1 to 7.
        for (int i = 0; i < xScaleCount - 1; i++) {
            if (i < (xScaleCount - 1 - 1)) {
                // Labels longer than two characters, such as a date, end at their tick; shorter
                // ones are centered on it.
                if (x_scale_text[i].length() > 2) {
                    canvas.drawText(x_scale_text[i], xScale[i + 1].x - blackPaint.measureText(x_scale_text[i]), xScale[i].y + textHeight, blackPaint);
                } else {
                    canvas.drawText(x_scale_text[i], xScale[i + 1].x - blackPaint.measureText(x_scale_text[i]) / 2, xScale[i].y + textHeight, blackPaint);
                }
            }

            if (isShowDatumLine_X) {
                canvas.drawLine(xScale[i + 1].x, 0, xScale[i + 1].x, height - gapSize, blackPaint);
            }
        }

        // The text for index 0, yMaxValue at y 0, is never painted, so at most three y labels
        // appear.
        for (int i = 0; i < yScaleCount; i++) {
            if (i != 0) {
                if (isShowYCenterText) {
                    canvas.drawText(y_scale_text[i], yBottomPoint.x, yScale[i].y, blackPaint);
                } else {
                    // Drawing empty text paints nothing, so by default only the two-thirds label
                    // and "0" show.
                    if (i == 2) {
                        canvas.drawText("", yBottomPoint.x, yScale[i].y, blackPaint);
                    } else {
                        canvas.drawText(y_scale_text[i], yBottomPoint.x, yScale[i].y, blackPaint);
                    }
                }
            }

            // One horizontal guide per yScale entry, from tick 1 to gapSize short of the right
            // edge, including the top line at y 0.
            if (isShowDatumLine_Y) {
                canvas.drawLine(xScale[1].x, yScale[i].y, width - gapSize, yScale[i].y, blackPaint);
            }
        }

        // linePaint is shared, so its color is reset for each pillar and again for the legend.
        for (int j = 0; j < pointDatas.size(); j++) {
            DataPoint point = pointDatas.get(j);
            if (point.isLight) {
                linePaint.setColor(mMedicineColor);
            } else {
                linePaint.setColor(mNoMedicineColor);
            }
            linePaint.setStyle(Paint.Style.FILL);
            // Top is the y of value and bottom the y of minValue. With a positive yMaxValue, the
            // height is positive only when value is at least minValue. Corner radii are 20 by 15.
            canvas.drawRoundRect(new RectF(point.x, point.y, point.x + mPillarWidth, point.min_y), 20f, 15f, linePaint);
        }

        if (isShowTopInfo) {
            linePaint.setColor(mNoMedicineColor);
            // The legend baseline is a third of the first grid step, e.g. 40 when yScale[1].y is
            // 120.
            canvas.drawText(mNoMedicineText, notMedicineDistance, yScale[1].y / 3, blackPaint);
            canvas.drawCircle(notMedicineDistance - textGapSize, yScale[1].y / 3 - textHeght / 2, medicineRadiusSize, linePaint);

            linePaint.setColor(mMedicineColor);
            canvas.drawText(mMedicineText, medicineDistance, yScale[1].y / 3, blackPaint);
            canvas.drawCircle(medicineDistance - textGapSize, yScale[1].y / 3 - textHeght / 2, medicineRadiusSize, linePaint);

            // Subtracting the text width and gapSize makes the text end gapSize from the right
            // edge.
            canvas.drawText(mBloodText, width - getStringWidth(blackPaint, mBloodText) - gapSize, yScale[1].y / 3, blackPaint);
        }

    }

    /**
     * Day layout: seven ticks, x labels 0 to 24 on ticks 1 to 5, and pillars placed by hour.
     */
    private void loadDayCo() {
        xScaleCount = 7;
        yScaleCount = 4;

        // Integer division: with width 760 and gapSize 40 this is 680 / 6 = 113, giving ticks at
        // 40, 153, 266 and so on up to 718.
        int x_interval = (width - (gapSize * 2)) / (xScaleCount - 1);

        for (int i = 0; i < xScaleCount; i++) {
            Point xPoint = new Point();
            xPoint.x = gapSize + x_interval * i;
            xPoint.y = height - gapSize;
            xScale[i] = xPoint;
        }

        // Four y ticks from 0 down to the baseline; with height 400 and gapSize 40 they sit at 0,
        // 120, 240 and 360.
        int y_interval = (height - gapSize) / (yScaleCount - 1);

        for (int i = 0; i < yScaleCount; i++) {
            Point yPoint = new Point();
            yPoint.x = width - gapSize;
            yPoint.y = y_interval * i;
            yScale[i] = yPoint;
        }

        x_scale_text[0] = 0 + "";
        x_scale_text[1] = 6 + "";
        x_scale_text[2] = 12 + "";
        x_scale_text[3] = 18 + "";
        x_scale_text[4] = 24 + "";

        // The span from tick 1 to tick 5 over 24 hours, so each tick step is six hours; here (680
        // - 226) / 24 ≈ 18.9.
        float x_t_interval = (width - (gapSize * 2) - (x_interval * 2)) / 24f;
        for (int i = 0; i < 24 + 1; i++) {
            for (int j = 0; j < datas.size(); j++) {
                DataBean dataBean = datas.get(j);
                // Characters 11 and 12 of date must parse as an integer, or this throws. Records
                // with the same hour share one x.
                if ((Integer.valueOf(dataBean.date.substring(11, 13)) == i)) {
                    // Hour 6 gives 153 + 6 × 18.9 ≈ 266, on tick 2, before the half-width offset.
                    float pillarStartX = (xScale[1].x + i * x_t_interval) - mPillarWidth / 2;
                    // yMaxValue maps to y 0 and 0 to the baseline; with height 400, gapSize 40 and
                    // yMaxValue 180, value 120 gives 360 × 60 / 180 = 120.
                    float pillarStartY = (height - gapSize) * (yMaxValue - datas.get(j).value) / yMaxValue;
                    float pillarStartMinY = (height - gapSize) * (yMaxValue - datas.get(j).minValue) / yMaxValue;
                    pointDatas.add(new DataPoint(pillarStartX, pillarStartY, pillarStartMinY, dataBean.isLight));
                }
            }

        }
        
    }

    /**
     * Week layout: nine ticks, seven weekday labels on ticks 1 to 7, and pillars matched by full
     * date.
     */
    private void loadWeekCo() {
        xScaleCount = 9;
        yScaleCount = 4;
        String weekDate = "";

        int x_interval = (width - (gapSize * 2)) / (xScaleCount - 1);

        for (int i = 0; i < xScaleCount; i++) {
            Point xPoint = new Point();
            xPoint.x = gapSize + x_interval * i;
            xPoint.y = height - gapSize;
            xScale[i] = xPoint;
        }

        int y_interval = (height - gapSize) / (yScaleCount - 1);

        for (int i = 0; i < yScaleCount; i++) {
            Point yPoint = new Point();
            yPoint.x = width - gapSize;
            yPoint.y = y_interval * i;
            yScale[i] = yPoint;
        }


        // Six steps from tick 1 to tick 7; with width 760 this is 85, the same as x_interval, so
        // day i lands on tick i+1 at 125 + 85i.
        float x_t_interval = (width - (gapSize * 2) - (x_interval * 2)) / 6f;
        for (int i = 0; i < 7; i++) {

            // Records match this returned string on their first ten characters; beyond that it is
            // only logged.
            weekDate = ChartDateUtil.getDayOfWeek("yyyy-MM-dd", i + 2);
            switch (i) {
                case 0:
                    x_scale_text[i] = "周一";
                    break;
                case 1:
                    x_scale_text[i] = "周二";
                    break;
                case 2:
                    x_scale_text[i] = "周三";
                    break;
                case 3:
                    x_scale_text[i] = "周四";
                    break;
                case 4:
                    x_scale_text[i] = "周五";
                    break;
                case 5:
                    x_scale_text[i] = "周六";
                    break;
                case 6:
                    x_scale_text[i] = "周日";
                    break;
            }
            Log.d("TAG", "weekDate:" + weekDate);
            for (int j = 0; j < datas.size(); j++) {
                DataBean dataBean = datas.get(j);
                if (TextUtils.equals(dataBean.date.substring(0, 10), weekDate)) {
                    float pillarStartX = (xScale[1].x + i * x_t_interval) - mPillarWidth / 2;
                    float pillarStartY = (height - gapSize) * (yMaxValue - datas.get(j).value) / yMaxValue;
                    float pillarStartMinY = (height - gapSize) * (yMaxValue - datas.get(j).minValue) / yMaxValue;
                    pointDatas.add(new DataPoint(pillarStartX, pillarStartY, pillarStartMinY, dataBean.isLight));
                }
            }

        }
        
    }

    /**
     * Month layout: nine ticks, a first-day label, then 5 to 30 on ticks 1 to 7, and pillars for
     * day strings 1 to 31.
     */
    private void loadMonthCo() {
        xScaleCount = 9;
        yScaleCount = 4;
        String monthDate = "";

        int x_interval = (width - (gapSize * 2)) / (xScaleCount - 1);

        for (int i = 0; i < xScaleCount; i++) {
            Point xPoint = new Point();
            xPoint.x = gapSize + x_interval * i;
            xPoint.y = height - gapSize;
            xScale[i] = xPoint;
        }

        int y_interval = (height - gapSize) / (yScaleCount - 1);

        for (int i = 0; i < yScaleCount; i++) {
            Point yPoint = new Point();
            yPoint.x = width - gapSize;
            yPoint.y = y_interval * i;
            yScale[i] = yPoint;
        }

        ChartDateUtil.getCurrentMonthDay();
        x_scale_text[0] = ChartDateUtil.getFirstDayOfMonth("M/d");
        x_scale_text[1] = 5 + "";
        x_scale_text[2] = 10 + "";
        x_scale_text[3] = 15 + "";
        x_scale_text[4] = 20 + "";
        x_scale_text[5] = 25 + "";
        x_scale_text[6] = 30 + "";

        float pillarStartX = 0;
        // Thirty days over six tick steps, so 17 with x_interval 85; day 10 lands at 125 + 170 =
        // 295, exactly tick 3.
        float x_t_interval = (width - (gapSize * 2) - (x_interval * 2)) / 30f;
        for (int i = 1; i < 31 + 1; i++) {
            monthDate = ChartDateUtil.getDayOfMonth("yyyy-MM-dd", i);
            Log.d("TAG", "monthDate:" + monthDate);
            for (int j = 0; j < datas.size(); j++) {
                DataBean dataBean = datas.get(j);
                if (TextUtils.equals(dataBean.date.substring(0, 10), monthDate)) {
                    // Days 1 to 5 take quarter steps so day 1 sits on tick 1 and day 5 on tick 2.
                    // The integer products truncate, so day 3 is 125 + 170 / 4 = 167.
                    if (i == 1) {
                        pillarStartX = xScale[1].x;
                    } else if (i == 2) {
                        pillarStartX = xScale[1].x + x_interval * 1 / 4;
                    } else if (i == 3) {
                        pillarStartX = xScale[1].x + x_interval * 2 / 4;
                    } else if (i == 4) {
                        pillarStartX = xScale[1].x + x_interval * 3 / 4;
                    } else if (i == 5) {
                        pillarStartX = xScale[1].x + x_interval * 4 / 4;
                    } else {
                        // From day 6 on, each day is a fifth of a tick step; day 30 lands on tick
                        // 7 at 635, and day 31 at 652.
                        pillarStartX = xScale[1].x + x_t_interval * i;
                    }
                    pillarStartX = pillarStartX - mPillarWidth/2;
                    float pillarStartY = (height - gapSize) * (yMaxValue - datas.get(j).value) / yMaxValue;
                    float pillarStartMinY = (height - gapSize) * (yMaxValue - datas.get(j).minValue) / yMaxValue;
                    pointDatas.add(new DataPoint(pillarStartX, pillarStartY, pillarStartMinY, dataBean.isLight));
                }
            }

        }
        
    }

    /**
     * Year layout: seven ticks, a year label, then 3, 6, 9 and 12 on ticks 1 to 5, with one pillar
     * per record and no date filter.
     */
    private void loadYearCo() {
        xScaleCount = 7;
        yScaleCount = 4;

        int x_interval = (width - (gapSize * 2)) / (xScaleCount - 1);

        for (int i = 0; i < xScaleCount; i++) {
            Point xPoint = new Point();
            xPoint.x = gapSize + x_interval * i;
            xPoint.y = height - gapSize;
            xScale[i] = xPoint;
        }

        int y_interval = (height - gapSize) / (yScaleCount - 1);

        for (int i = 0; i < yScaleCount; i++) {
            Point yPoint = new Point();
            yPoint.x = width - gapSize;
            yPoint.y = y_interval * i;
            yScale[i] = yPoint;
        }

        x_scale_text[0] = ChartDateUtil.getFirstDayOfMonth("yyyy/1");
        x_scale_text[1] = 3 + "";
        x_scale_text[2] = 6 + "";
        x_scale_text[3] = 9 + "";
        x_scale_text[4] = 12 + "";

        // The span from tick 1 to tick 5 over 12, so three months equal one tick step; with width
        // 760 this is 454 / 12 ≈ 37.8.
        float x_data = (width - (gapSize * 2) - (x_interval * 2)) / 12f;
        Log.d("TAG", "x_data:" + x_data);
        for (int j = 0; j < datas.size(); j++) {
            float pillarStartX = 0;
            DataBean dataBean = datas.get(j);
            // A month string outside "01" to "12" matches no branch, so pillarStartX stays 0 and
            // that pillar sits at the left edge.
            String monthStr = dataBean.date.substring(5, 7);
            if (TextUtils.equals(monthStr, "01")) {
                pillarStartX = xScale[1].x + x_data * 0;
            } else if (TextUtils.equals(monthStr, "02")) {
                // February sits halfway between January on tick 1 and March on tick 2, while later
                // months use their month number times x_data.
                pillarStartX = xScale[1].x + 3 * x_data / 2;
            } else if (TextUtils.equals(monthStr, "03")) {
                pillarStartX = xScale[1].x + 3 * x_data;
            } else if (TextUtils.equals(monthStr, "04")) {
                pillarStartX = xScale[1].x + 4 * x_data;
            } else if (TextUtils.equals(monthStr, "05")) {
                pillarStartX = xScale[1].x + 5 * x_data;
            } else if (TextUtils.equals(monthStr, "06")) {
                pillarStartX = xScale[1].x + 6 * x_data;
            } else if (TextUtils.equals(monthStr, "07")) {
                pillarStartX = xScale[1].x + 7 * x_data;
            } else if (TextUtils.equals(monthStr, "08")) {
                pillarStartX = xScale[1].x + 8 * x_data;
            } else if (TextUtils.equals(monthStr, "09")) {
                pillarStartX = xScale[1].x + 9 * x_data;
            } else if (TextUtils.equals(monthStr, "10")) {
                pillarStartX = xScale[1].x + 10 * x_data;
            } else if (TextUtils.equals(monthStr, "11")) {
                pillarStartX = xScale[1].x + 11 * x_data;
            } else if (TextUtils.equals(monthStr, "12")) {
                pillarStartX = xScale[1].x + 12 * x_data;
            }
            float pillarStartY = (height - gapSize) * (yMaxValue - datas.get(j).value) / yMaxValue;
            float pillarStartMinY = (height - gapSize) * (yMaxValue - datas.get(j).minValue) / yMaxValue;
            pointDatas.add(new DataPoint(pillarStartX - mPillarWidth / 2, pillarStartY, pillarStartMinY, dataBean.isLight));
        }
        
    }
}
