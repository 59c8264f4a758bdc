// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) BarChart: bars (stacked when an entry holds several values) with their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * The flag is stored but never drawn here, whereas MPAndroidChart draws a shadow behind each
     * bar when it is set.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        getBarData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * The x range always widens by half a bar width, whatever setFitBars says; MPAndroidChart
     * widens it only when fit bars is on.
     */
    @Override
    protected float[] xRange() {
        float half = mData.getBarWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawBars(canvas, mData, 0, mDrawValueAboveBar);
    }

    /** Draws the bars of data; the first data set has index firstIndex in the chart's data. */
    void drawBars(Canvas canvas, BarData data, int firstIndex, boolean valueAboveBar) {
        float half = data.getBarWidth() / 2f;
        RectF bar = new RectF();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float bottom = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float[] a = map(e.getX() - half, bottom);
                    float[] b = map(e.getX() + half, bottom + vals[k]);
                    bar.set(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(e.getYVals() != null ? k : i));
                    canvas.drawRect(bar, mPaint);
                    bottom += vals[k];
                }
                float[] top = map(e.getX(), e.getY());
                float[] base = map(e.getX(), 0f);
                float offset = dp(valueAboveBar ? -4 : 12);
                if (isHorizontal()) {
                    drawValue(canvas, set, firstIndex + s, e, e.getY(), top[0] + dp(valueAboveBar ? 16 : -16),
                            top[1] + dp(4));
                } else {
                    drawValue(canvas, set, firstIndex + s, e, e.getY(), top[0],
                            top[1] <= base[1] ? top[1] + offset : top[1] - offset);
                }
            }
        }
    }
}
