// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) HorizontalBarChart: a BarChart turned so the bars grow to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Maps values straight onto the content rect with x growing downward, ignoring the zoom and pan
 * that the library applies through its viewport matrix.
 */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    /** x runs down the view, y to the right. */
    @Override
    protected float[] map(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        float xMin = mXAxis.getAxisMinimum();
        float xMax = mXAxis.getAxisMaximum();
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();
        return new float[]{c.left + (y - yMin) / (yMax - yMin) * c.width(),
                c.top + (x - xMin) / (xMax - xMin) * c.height()};
    }

    @Override
    protected float xAt(float px, float py) {
        RectF c = mViewPortHandler.getContentRect();
        return mXAxis.getAxisMinimum() + (py - c.top) / c.height() * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    @Override
    protected float yAt(float px, float py) {
        RectF c = mViewPortHandler.getContentRect();
        return mAxisLeft.getAxisMinimum() + (px - c.left) / c.width()
                * (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
    }
}
