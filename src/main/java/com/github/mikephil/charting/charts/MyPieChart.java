/*
 * Pie chart view that keeps the parent's setup but replaces its renderer with
 * PieChartCustomRendederer, built from the chart's own animator and viewport handler.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class MyPieChart extends PieChart {

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The parent's setup runs first, and the renderer is assigned afterwards so it overrides
        // whatever renderer that setup installed.
        super.init();
        //替换为自定义渲染类
        mRenderer = new PieChartCustomRendederer(this, mAnimator, mViewPortHandler);
    }

}
