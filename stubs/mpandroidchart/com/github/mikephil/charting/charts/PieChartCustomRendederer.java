// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the app's PieChartCustomRendederer, which MyPieChart puts in place of the
// standard renderer. What it changed in the library's drawing is not in the project; it draws as PieChartRenderer does.
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartCustomRendederer extends PieChartRenderer {

    public PieChartCustomRendederer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
