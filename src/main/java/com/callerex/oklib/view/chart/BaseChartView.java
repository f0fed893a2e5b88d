/*
 * init sets up the paints and the margin once, and onSizeChanged records the view size and fixes
 * yBottomPoint, the bottom-right corner of the plot area. Subclasses turn datas into pointDatas
 * and fill the scale arrays in refreshData. Width and height stay 0 until the first onSizeChanged,
 * so positions computed earlier start from zero. dip2px is static, so callers can convert sizes
 * without an instance.
 */
package com.callerex.oklib.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chart views: the paints, the view size, the margin gapSize, the scale points and
 * labels of both axes, and the data. Subclasses build the scales and points in refreshData once
 * the view has a size, set isCanvas and draw them. The y labels sit at yBottomPoint.x, on the
 * right edge inside the margin.
 */
public abstract class BaseChartView extends View {
    protected int pinkColor = Color.parseColor("#FF6A8D");
    protected int pinkLightColor = Color.parseColor("#FFC1CE");

    protected Paint blackPaint;
    protected Paint linePaint;
    protected float textHeight;

    protected int width;
    protected int height;
    protected int gapSize;
    /**
     * Recomputed on every size change; until the first one it stays at (0, 0).
     */
    protected Point yBottomPoint = new Point();

    protected Point[] xScale = new Point[9];
    protected Point[] yScale = new Point[4];
    protected int xScaleCount;
    protected int yScaleCount;
    protected String[] x_scale_text = {"", "", "", "", "", "", ""};
    protected String[] y_scale_text = new String[4];
    protected int yMaxValue = 150;

    /**
     * "day", "week", "month" or "year".
     */
    protected String type = "day";
    protected boolean isCanvas;
    protected boolean isShowDatumLine_X = false;
    protected boolean isShowDatumLine_Y = true;

    protected List<DataBean> datas = new ArrayList<>();
    protected List<DataPoint> pointDatas = new ArrayList<>();

    public BaseChartView(Context context) {
        super(context);
        init();
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // A 30dp margin, which at density 2 is 60 px.
        gapSize = dip2px(getContext(), 30);
        blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setColor(Color.parseColor("#666666"));
        blackPaint.setTextSize(dip2px(getContext(), 10));
        Paint.FontMetrics fm = blackPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full height of one line of label
        // text.
        textHeight = fm.descent - fm.ascent;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dip2px(getContext(), 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // For example, a 1080 by 600 view with a gapSize of 60 puts the corner at (1020, 540).
        yBottomPoint.set(w - gapSize, h - gapSize);
    }

    /**
     * Takes the new data and redraws.
     */
    public abstract void refreshData(List<DataBean> list);

    public static int dip2px(Context context, int dp) {
        // Rounds to the nearest pixel by adding 0.5 before the cast. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getStringWidth(Paint paint, String text) {
        return paint.measureText(text);
    }
}
