/*
 * Configures MPAndroidChart bar, horizontal bar, pie and line charts through static helpers that
 * share one number format and one slice color table. Each public setter first styles the axes,
 * legend and marker, then hands off to a private data method that builds the data set, or for the
 * line chart to a LineChartEntity. The two bar data methods reuse the chart's first data set when
 * one already exists. On repeat calls only the bar values change, while the label and color from
 * the first call stay. Category labels and values line up by list index, so callers must pass both
 * lists in the same order.
 */
package com.lorviro.mpchart.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.lorviro.mpchart.entity.LineChartEntity;
import com.lorviro.mpchart.entity.RealListEntity;
import com.lorviro.mpchart.entity.YoyListEntity;
import com.lorviro.mpchart.view.MPChartMarkerView;
import com.lorviro.mpchart.view.MyValueFormatter;
import com.lorviro.mpchart.view.StringAxisValueFormatter;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * MPChart辅助类
 *
 */
public class MPChartHelper {

    /**
     * The pattern prints at most four fraction digits and drops trailing zeros, so 3.0 becomes "3"
     * and 2.5 becomes "2.5". The line chart's x-axis formatter relies on a "." appearing only for
     * non-integer values.
     */
    public static final DecimalFormat mFormat = new DecimalFormat("##.####");

    /**
     * A cap of 20 items, equal to the length of ALL_COLORS, so a list trimmed by setChartDataList
     * to this size never needs a color twice beyond that table.
     */
    public static final int CHART_LIMIT_NUM = 20;//仪表盘展示最多个数

    /**
     * Resolved once, when the class is first initialized, from the application-wide context. Later
     * resource or theme changes are not picked up.
     */
    public static final int PIE_TEXT_COLOR = ContextCompat.getColor(AppContext.getInstance(), R.color.near_by_text_999);//饼状图文字颜色
    public static final float PIE_TEXT_SIZE = 10f;//饼状图文字字体大小

    /**
     * Ten colors listed twice, 20 entries in all. The pie data set cycles through them by slice
     * index, so slice 11 repeats slice 1's color, and slice 21 wraps back to the first color
     * again.
     */
    public static final int[] ALL_COLORS = {//饼状图颜色
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_1),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_2),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_3),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_4),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_5),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_6),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_7),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_8),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_9),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_10),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_1),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_2),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_3),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_4),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_5),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_6),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_7),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_8),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_9),
            ContextCompat.getColor(AppContext.getInstance(), R.color.dash_area_10),
    };

    /**
     * 获取分析图表显示数据
     */
    public static <T> List<T> setChartDataList(int limitNum, List<T> mList) {
        // A null list comes back as null and an empty list comes back unchanged, so callers still
        // have to handle null themselves.
        if (mList == null || mList.size() <= 0) {
            return mList;
        }

        if (mList.size() <= limitNum) {
            return mList;
        }

        // Returns a view backed by mList rather than a copy. With 25 items and limitNum 20 it
        // holds items 0 to 19, and later structural changes to mList invalidate it. A negative
        // limitNum on a non-empty list makes subList throw.
        return mList.subList(0, limitNum);
    }

    /**
     * 设置柱状图
     *
     * @param chart  柱状图对象
     * @param xLabel x轴刻度值
     * @param yValue x轴刻度值对应的y轴的值
     * @param label  右上角图例文字
     * @param labelSize  x轴刻度文字字体大小
     * @param color  柱的颜色，为空时使用默认颜色
     */
    public static void setBarChart(final BarChart chart, final List<String> xLabel, final List<Float> yValue,
                                   final String label, final float labelSize, final Integer color) {
        chart.setPinchZoom(false);// if disabled, scaling can be done on x- and y-axis separately

        // The marker view is created on every call, so reconfiguring a chart replaces any marker
        // it already had.
        MPChartMarkerView markerView = new MPChartMarkerView(chart.getContext(), R.layout.custom_marker_view);
        chart.setMarker(markerView);

        // Bar entries get x = list index, so the formatter turns x = i into xLabel.get(i). xLabel
        // must be in the same order as yValue.
        StringAxisValueFormatter xFormatter = new StringAxisValueFormatter(xLabel);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole x positions, so no label falls between two
        // bars.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xFormatter);
        xAxis.setTextSize(labelSize);
        // One label per category is requested. MPAndroidChart clamps this count to the range 2 to
        // 25.
        xAxis.setLabelCount(xLabel.size());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bars grow from zero. With the axis floor pinned at 0, negative values fall below the
        // visible range.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis carries value labels.
        rightAxis.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is drawn inside the plot at the top right. The extra top offset of 30 set
        // below leaves room for it above the bars.
        legend.setDrawInside(true);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(20f);
        legend.setTextSize(16f);

        // Data is applied after the axis setup, so the x formatter is already in place when the
        // chart first lays out.
        setBarChartData(chart, yValue, label, color);

        chart.setExtraBottomOffset(10f);
        chart.setExtraTopOffset(30f);
        // Pads half a bar width at both x ends so the first and last bars are not cut by the axis
        // bounds.
        chart.setFitBars(true);
        chart.animateX(1500);
        // Values are drawn inside the top of each bar rather than above it.
        chart.setDrawValueAboveBar(false);
    }

    private static void setBarChartData(final BarChart chart, final List<Float> yValue, final String label, final Integer color) {

        ArrayList<BarEntry> values = new ArrayList<>();

        // The x value of each entry is its list index, which is the same index the x-axis
        // formatter uses to look up a label.
        for (int i = 0; i < yValue.size(); i++) {
            values.add(new BarEntry(i, yValue.get(i)));
        }

        // Refresh path: only the entries are swapped. notifyDataChanged recomputes the data's min
        // and max, and notifyDataSetChanged recomputes the axes. Label and color arguments are
        // ignored here.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, label);


            // A null color falls back to R.color.blue.
            if (color == null) {
                set1.setColor(ContextCompat.getColor(chart.getContext(), R.color.blue));
            } else {
                set1.setColor(color);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each bar spans 0.9 of the one-unit spacing between x positions, leaving a 0.1 gap.
            data.setBarWidth(0.9f);
            data.setValueFormatter(new MyValueFormatter());

            chart.setData(data);
        }
    }

    /**
     * 设置条形图
     *
     * @param chart    条形图对象
     * @param yValue   条形图数据
     * @param yLabel   条形图刻度文字
     * @param dataName 条形图右上角图例文字
     * @param labelSize   条形图刻度文字字体大小
     * @param color    条形的颜色，为空时使用默认颜色
     */
    public static void setHorizontalBarChart(final HorizontalBarChart chart, final List<Float> yValue,
                                             final List<String> yLabel, final String dataName, float labelSize, final Integer color) {

        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(true);

        MPChartMarkerView markerView = new MPChartMarkerView(chart.getContext(), R.layout.custom_marker_view);
        chart.setMarker(markerView);


        // In a horizontal bar chart the x axis is the category axis and runs vertically, so
        // yLabel.get(i) names the bar built from yValue.get(i).
        StringAxisValueFormatter xFormatter = new StringAxisValueFormatter(yLabel);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xFormatter);
        xAxis.setTextSize(labelSize);
        // The label count comes from yValue while the text comes from yLabel, so both lists are
        // expected to have the same length.
        xAxis.setLabelCount(yValue.size());

        // The right axis is the value axis here, starting at 0 like the vertical bar chart.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawAxisLine(true);

        chart.getAxisRight().setEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        // With the left axis off, values are read only from the right axis.
        leftAxis.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // Unlike the vertical bar chart, the legend sits outside the plot area.
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(20f);
        legend.setTextSize(16f);

        setHorizontalBarChartData(chart, yValue, dataName, color);

        chart.setExtraBottomOffset(0f);
        chart.setExtraTopOffset(30f);
        chart.setFitBars(true);
        // animateY scales the entry values from zero, so the bars grow along their length.
        chart.animateY(1500);
        chart.setDrawValueAboveBar(true);
    }

    /**
     * Same build-or-refresh logic as setBarChartData. The only difference is the default color,
     * R.color.tabhost, used when color is null.
     */
    private static void setHorizontalBarChartData(final HorizontalBarChart chart, final List<Float> yValue, final String dataName, final Integer color) {

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < yValue.size(); i++) {
            values.add(new BarEntry(i, yValue.get(i)));
        }

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, dataName);


            if (color == null) {
                set1.setColor(ContextCompat.getColor(chart.getContext(), R.color.tabhost));
            } else {
                set1.setColor(color);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            data.setValueFormatter(new MyValueFormatter());

            chart.setData(data);
        }
    }

    /**
     * 设置饼状图
     *
     * @param chart      饼状图象对象
     * @param chartData  饼状图数据
     * @param label      正中间标志文字
     * @param isShowData 是否显示图例 true显示数据描述  false不显示
     */
    public static void setPieChart(final PieChart chart, final Map<String, Float> chartData, final String label, final boolean isShowData) {

        // Each slice's value is converted to its share of the total, and the PercentFormatter set
        // in setPieChartData appends the percent sign.
        chart.setUsePercentValues(true); // 百分比
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(25, -5, 25, 15);    // 距离左上右下的距离
        chart.setCenterText(label);    // 圆环中间的字
        chart.setCenterTextSize(22);    // 圆环字体大小
        chart.setDrawCenterText(true);
        chart.setRotationAngle(120); // 初始旋转角度
        Legend l = chart.getLegend();
        // When isShowData is false the legend is hidden entirely, leaving only the slice labels
        // and values.
        if (isShowData) {
            l.setEnabled(true);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);// 图例所在位置 左
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);// 图例所在位置 上
            l.setOrientation(Legend.LegendOrientation.VERTICAL);// 图例垂直摆放
            l.setDrawInside(false);// 图例呆在图内 false
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);// 图例左右摆放
        } else {
            l.setEnabled(false);
        }
        // Data is set before the animation starts so the animation has entries to run over.
        setPieChartData(chart, chartData);
        chart.animateX(1500);

    }

    private static void setPieChartData(final PieChart chart, final Map<String, Float> chartData) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        // Slice order, and therefore each slice's color from ALL_COLORS, follows the map's
        // iteration order. That order is insertion order for a LinkedHashMap and unspecified for a
        // HashMap.
        for (Map.Entry<String, Float> entry : chartData.entrySet()) {
            // The value goes through a string and back to Float, which yields the same number. A
            // null key or value throws a NullPointerException here.
            entries.add(new PieEntry(Float.valueOf(entry.getValue().toString()), entry.getKey().toString()));//数据样式 ：  左侧名称：右侧对应项目名称
        }

        // The data set label is empty because the legend lists each entry's own label instead.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(8);
        // 数据和颜色
        dataSet.setColors(ALL_COLORS);

        // Value lines start at 80% of the radius, then run 0.3 and 0.4 of the slice size in two
        // segments out to the label.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.BLUE);
        // 连接线在饼状图外面
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());// 格式化一下做百分比
        data.setValueTextSize(11f);  //饼状图百分比字体大小
        data.setValueTextColor(Color.DKGRAY);   //饼状图描述字体颜色

        chart.setData(data);
        // Clears any highlight so that an old selection index is not applied to the new slices.
        chart.highlightValues(null);

        chart.invalidate();//刷新图

    }


    /**
     * 设置折线图
     *
     * @param yoyUnit  y轴及数据值的单位
     * @param monthArr x轴刻度数组
     */
    public static void updateLinehart(final List<YoyListEntity> yoyList, final List<RealListEntity> realList, final LineChart chart,
                                      final int[] colors, final Drawable[] drawables, final String yoyUnit, final List<Entry> valsComp1,
                                      final List<Entry> valsComp2, String[] monthArr) {
        // Both lists must be ArrayList instances at runtime, or these casts throw a
        // ClassCastException. valsComp2 becomes the first data set and valsComp1 the second.
        List<Entry> first = (ArrayList<Entry>) valsComp2;
        List<Entry> two = (ArrayList<Entry>) valsComp1;
        List<Entry>[] entries = new List[]{first, two};
        //实例化数据折线图实体类
        LineChartEntity chartEntity = new LineChartEntity(chart, entries, monthArr, colors, Color.parseColor("#999999"), 12f);
        chartEntity.drawCircle(true);//设置是否显示圆点
        // Resets the minimum zoom to 1 on both axes, so the chart can be zoomed in but not out
        // past its full extent.
        chart.setScaleMinima(1f, 1f);
        //设置填充颜色，Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2才能使用setFillDrawable()方法
        toggleFilled(chartEntity, drawables, colors);
        chartEntity.setLineMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置线的模式为风格曲线
        chartEntity.initLegend(Legend.LegendForm.CIRCLE, 12f, Color.parseColor("#999999"));
        chartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        chartEntity.setAxisFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only x = 1 gets the "月" suffix, so 1 shows as "1月" and 2.0 as "2". A fractional
                // position such as 2.5 formats as "2.5" and is blanked so no label appears between
                // months.
                if (value == 1f) {
                    return mFormat.format(value) + "月";
                } else {
                    String month = mFormat.format(value);
                    if (month.contains(".")) {// x值需要是整数，非整数不显示
                        month = "";
                    }
                    return month;
                }
            }
        }, new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Y-axis labels get the unit appended. For example 12.34567 with unit "%" shows as
                // "12.3457%".
                return mFormat.format(value) + yoyUnit;
            }
        });
        chartEntity.setDataValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value) + yoyUnit;
            }
        });
        // Relies on LineChartEntity having already given the chart its LineData. A null here would
        // throw.
        final LineData data = chart.getData();
        data.setDrawValues(false);//不绘制值
    }

    /**
     * Lint's API-level warning is suppressed because the call with drawables only runs behind the
     * SDK check below.
     */
    @SuppressLint("NewApi")
    private static void toggleFilled(LineChartEntity chartEntity, Drawable[] drawables, int[] colors) {
        // setFillDrawable needs API 18 (JELLY_BEAN_MR2), so older devices get the solid colors
        // instead of the drawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            chartEntity.toggleFilled(drawables, null, true);
        } else {
            chartEntity.toggleFilled(null, colors, true);
        }
    }

}
