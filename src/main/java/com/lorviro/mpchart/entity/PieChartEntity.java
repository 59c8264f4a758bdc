/*
 * Wraps an MPAndroidChart PieChart. The constructor builds one unnamed data set from the entries,
 * applies colours, value styling and either percent or raw display, picks ring or pie, and sets
 * the data. The other methods switch the hole and the legend and redraw each time.
 */
package com.lorviro.mpchart.entity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

/**
 * 饼图 / 环形图：建好数据后即放进图表
 */
public class PieChartEntity {

    private final PieChart pieChart;

    /**
     * @param labels        各块的名称（各项自己也带着名称）
     * @param chartColor    各块的颜色
     * @param textSize      数值文字大小
     * @param valueColor    数值文字和引线的颜色
     * @param valuePosition 数值画在块内还是块外
     * @param showValues    是否显示数值
     * @param usePercent    是否按百分比显示
     * @param type          0 环形图，1 饼图
     */
    public PieChartEntity(PieChart pieChart, List<PieEntry> entries, String[] labels, int[] chartColor,
                          float textSize, int valueColor, PieDataSet.ValuePosition valuePosition,
                          boolean showValues, boolean usePercent, int type) {
        this.pieChart = pieChart;
        PieDataSet dataSet = new PieDataSet(entries, "");
        // Slices take the colours in order, and the colours repeat when there are fewer of them
        // than entries.
        dataSet.setColors(chartColor);
        dataSet.setValueTextSize(textSize);
        dataSet.setValueTextColor(valueColor);
        dataSet.setValueLineColor(valueColor);
        dataSet.setYValuePosition(valuePosition);
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(showValues);
        // With usePercent, the chart turns each value into its share of the total and
        // PercentFormatter prints it as a percentage; for example, 25 out of a total of 100 shows
        // as 25 percent.
        pieChart.setUsePercentValues(usePercent);
        if (usePercent) {
            pieData.setValueFormatter(new PercentFormatter());
        }
        // Only type 0 draws the hole; 1, or any other number, gives a solid pie.
        pieChart.setDrawHoleEnabled(type == 0);
        pieChart.getDescription().setEnabled(false);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }

    /**
     * 中间挖空（环形图）：洞和外圈半透明圆的颜色、半径（百分比）
     */
    public void setHoleEnabled(int holeColor, float holeRadius, int transparentColor, float transparentRadius) {
        // Both radii are percentages of the pie's radius, and the transparent ring shows only
        // where its radius is larger than the hole's.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(holeColor);
        pieChart.setHoleRadius(holeRadius);
        pieChart.setTransparentCircleColor(transparentColor);
        pieChart.setTransparentCircleRadius(transparentRadius);
        pieChart.invalidate();
    }

    /**
     * 不挖空（实心饼图）
     */
    public void setHoleDisenabled() {
        pieChart.setDrawHoleEnabled(false);
        pieChart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        pieChart.getLegend().setEnabled(enabled);
        pieChart.invalidate();
    }
}
