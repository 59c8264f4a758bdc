/*
 * Wraps an MPAndroidChart LineChart. The constructor turns each entry list into a line data set
 * with its own colour, styles the axes and sets the data, and the later methods restyle every set
 * or the legend in place. The arrays passed to the constructor, and the fill arrays in
 * toggleFilled, are read in parallel by line index.
 */
package com.lorviro.mpchart.entity;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * 折线图：每组数据一条线，建好后即放进图表
 */
public class LineChartEntity {

    private final LineChart lineChart;
    private final LineData lineData;

    /**
     * @param entries    每条线的点
     * @param labels     每条线的名称
     * @param chartColor 每条线的颜色
     * @param valueColor 数值和坐标轴文字的颜色
     * @param textSize   数值文字大小
     */
    public LineChartEntity(LineChart lineChart, List<Entry>[] entries, String[] labels, int[] chartColor,
                           int valueColor, float textSize) {
        this.lineChart = lineChart;
        lineData = new LineData();
        // labels and chartColor are indexed alongside entries, so each must hold at least
        // entries.length items; for example, three lines need three labels and three colours.
        for (int i = 0; i < entries.length; i++) {
            LineDataSet dataSet = new LineDataSet(entries[i], labels[i]);
            dataSet.setColor(chartColor[i]);
            dataSet.setCircleColor(chartColor[i]);
            dataSet.setValueTextColor(valueColor);
            dataSet.setValueTextSize(textSize);
            lineData.addDataSet(dataSet);
        }
        // Hides the description text, gives the axis labels the value colour and turns off the
        // right y axis, which leaves a single left scale.
        lineChart.getDescription().setEnabled(false);
        lineChart.getXAxis().setTextColor(valueColor);
        lineChart.getAxisLeft().setTextColor(valueColor);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setData(lineData);
    }

    /**
     * 是否画出每个点的圆点
     */
    public void drawCircle(boolean drawCircle) {
        // Every set was added in the constructor as a LineDataSet, which the cast relies on. Like
        // setLineMode, this does not redraw the chart; the change appears on the next invalidate.
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            ((LineDataSet) lineData.getDataSetByIndex(i)).setDrawCircles(drawCircle);
        }
    }

    public void setLineMode(LineDataSet.Mode mode) {
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            ((LineDataSet) lineData.getDataSetByIndex(i)).setMode(mode);
        }
    }

    public void initLegend(Legend.LegendForm form, float formSize, int textColor) {
        // Form, size and text colour apply to every legend entry, and no redraw is requested.
        Legend legend = lineChart.getLegend();
        legend.setForm(form);
        legend.setFormSize(formSize);
        legend.setTextColor(textColor);
    }

    public void updateLegendOrientation(Legend.LegendVerticalAlignment vertical,
                                        Legend.LegendHorizontalAlignment horizontal,
                                        Legend.LegendOrientation orientation) {
        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(vertical);
        legend.setHorizontalAlignment(horizontal);
        legend.setOrientation(orientation);
    }

    /**
     * x 轴和左侧 y 轴的刻度文字
     */
    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        // The right axis stays disabled, so only the x axis and the left axis get formatters.
        lineChart.getXAxis().setValueFormatter(xFormatter);
        lineChart.getAxisLeft().setValueFormatter(yFormatter);
    }

    public void setDataValueFormatter(IValueFormatter formatter) {
        // The one formatter applies to the values of every line.
        lineData.setValueFormatter(formatter);
    }

    /**
     * 线下填充：有图片用图片（drawables），否则用颜色（colors），按线的顺序取
     */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        // drawables take priority over colors when both are given, and with both null only the
        // filled flag changes. Each array is indexed by line, so it needs one item per line.
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(i);
            dataSet.setDrawFilled(filled);
            if (drawables != null) {
                dataSet.setFillDrawable(drawables[i]);
            } else if (colors != null) {
                dataSet.setFillColor(colors[i]);
            }
        }
        // Unlike the other setters, this one redraws the chart at once.
        lineChart.invalidate();
    }
}
