// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) CombinedChart: the bars, then the lines of a CombinedData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;
    private final BarChart barDrawer;
    private final LineChart lineDrawer;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barDrawer = new Part(context);
        lineDrawer = new LinePart(context);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * Kept but no bar shadow is drawn, unlike MPAndroidChart.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected float[] xRange() {
        float half = mData.getBarData() != null ? mData.getBarData().getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        int bars = 0;
        if (mData.getBarData() != null) {
            barDrawer.drawBars(canvas, mData.getBarData(), 0, mDrawValueAboveBar);
            bars = mData.getBarData().getDataSetCount();
        }
        if (mData.getLineData() != null) {
            lineDrawer.drawLines(canvas, mData.getLineData(), bars);
        }
    }

    /** Draws bars in this chart's frame. */
    private final class Part extends BarChart {
        Part(Context context) {
            super(context);
        }

        @Override
        protected float[] map(float x, float y) {
            return CombinedChart.this.map(x, y);
        }

        @Override
        void drawBars(Canvas canvas, com.github.mikephil.charting.data.BarData data, int firstIndex, boolean above) {
            mData = data;
            super.drawBars(canvas, data, firstIndex, above);
        }
    }

    /** Draws lines in this chart's frame. */
    private final class LinePart extends LineChart {
        LinePart(Context context) {
            super(context);
        }

        @Override
        protected float[] map(float x, float y) {
            return CombinedChart.this.map(x, y);
        }

        @Override
        void drawLines(Canvas canvas, com.github.mikephil.charting.data.LineData data, int firstIndex) {
            mData = data;
            super.drawLines(canvas, data, firstIndex);
        }
    }
}
