/*
 * Sets up an MPAndroidChart HorizontalBarChart and fills it in one of three layouts: one series of
 * plain values, one stacked bar per row, or grouped bars with one data set per label. Each public
 * show method first trims the category names and values to showDataCount through setChartDataList
 * and finds the largest value. It then calls initHorizontalBarChart, which sets touch and zoom
 * behaviour, the legend, the category axis, the value axis and a marker. The value axis formatter
 * depends on that largest value. The single and stacked variants reuse the chart's first existing
 * data set when there is one, and only swap its entries; the grouped variant always builds new
 * data sets.
 */
package com.lorviro.mpchart.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lorviro.mpchart.view.NewMarkerView;
import com.lorviro.mpchart.view.StringAxisValueFormatter;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.OneDecimalFormatter;
import com.github.mikephil.charting.formatter.ThreeDecimalFormatter;
import com.github.mikephil.charting.formatter.TwoDecimalFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提供图表的显示设置
 */
public class HorizontalBarChartManager2 {
    private HorizontalBarChart mHorizontalBarChart;
    private YAxis leftAxis;            //左侧Y轴
    private YAxis rightAxis;           //右侧Y轴
    private XAxis xAxis;               //X轴


    /**
     * The axes are fetched once here, and setChartYAxis later reads leftAxis from this cache.
     */
    public HorizontalBarChartManager2(HorizontalBarChart mHorizontalBarChart) {
        this.mHorizontalBarChart = mHorizontalBarChart;
        leftAxis = mHorizontalBarChart.getAxisLeft();
        rightAxis = mHorizontalBarChart.getAxisRight();
        xAxis = mHorizontalBarChart.getXAxis();

    }


    /**
     * 横向图表初始化
     *
     * @param keyList
     */
    private void initHorizontalBarChart(final List<String> keyList, boolean showLegend, int chartType, float maxY, boolean showChartAnim) {

        // Shared settings applied by every show method before it adds data, so the last show call
        // decides zoom, legend, axes and marker.
        mHorizontalBarChart.setDrawBarShadow(false);

        //是否在柱形图上面显示数值
        mHorizontalBarChart.setDrawValueAboveBar(false);
        mHorizontalBarChart.getDescription().setEnabled(false);

        //是否可以触摸
        mHorizontalBarChart.setTouchEnabled(true);

        //阻尼系数，即松开后继续滚动效果，值越大效果越小
        mHorizontalBarChart.setDragDecelerationFrictionCoef(0.9f);

        //是否可以拖拽
        mHorizontalBarChart.setDragEnabled(true);
        //是否可以双击，关联double tap事件
        mHorizontalBarChart.setDoubleTapToZoomEnabled(false);

        //缩放
        mHorizontalBarChart.setScaleEnabled(true);

        //这两个属性表示是否在X轴上或Y轴上，通过双指的动作来实现缩放。即该轴上的数据随手指操作而变化，简单，好理解
        mHorizontalBarChart.setScaleXEnabled(false);
        mHorizontalBarChart.setScaleYEnabled(true);

        //是否显示网格背景
        mHorizontalBarChart.setDrawGridBackground(false);

        //高亮每拖拽的值是否继续显示高亮
        mHorizontalBarChart.setHighlightPerDragEnabled(true);

        //XY是否同比例缩放。false时，X或Y轴可单独放大缩小
        mHorizontalBarChart.setPinchZoom(true);
        final int itemLength = keyList.size();


        // With six or more categories and animation on, the view is reset and zoomed by itemLength
        // / 6 on the second zoom factor; for example, 12 categories give ratio2 = 2. fitScreen
        // comes first because zoom scales relative to the current matrix, and without the reset
        // repeated calls would multiply the zoom.
        if (itemLength >= 6 && showChartAnim) {
            float ratio2 = itemLength / 6f;
            mHorizontalBarChart.moveViewTo(0, 0, YAxis.AxisDependency.LEFT);
            if (showChartAnim) {
                mHorizontalBarChart.fitScreen();
                mHorizontalBarChart.zoom(1, ratio2, 0, 0);
            }
        }
        // Offsets and fit-bars are only set on the animated path, so without animation the chart
        // keeps whatever offsets an earlier call left.
        if (showChartAnim) {
            // 底部动画
            mHorizontalBarChart.animateY(1500);
            // 设置数据柱距离顶部的偏移量
            mHorizontalBarChart.setExtraBottomOffset(10f);
            mHorizontalBarChart.setExtraTopOffset(20f);
            mHorizontalBarChart.setFitBars(true);
        }
        //设置底部和顶部的中间文字说明
        setChartLegend(showLegend);
        //设置X轴
        setChartXAxis(keyList);
        //设置Y轴
        setChartYAxis(maxY);

        // The marker is built from the same trimmed keyList as the axis labels, so a tapped index
        // maps to the same category name.
        final NewMarkerView myMarkView = new NewMarkerView(AppContext.getInstance(),
                R.layout.custom_marker_view_layout, keyList, true);
        //设置点击显示marker事件
        myMarkView.setCallBack(new NewMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String key, String content) {
                // The cast truncates toward zero, so an x of -0.5 becomes 0 and still shows the
                // marker; only x of -1 or below returns early.
                if ((int) x < 0) {
                    return;
                }
                myMarkView.getTvContent().setText(key + ":" + content);
            }
        });
        // The marker needs the chart reference to keep itself inside the chart's bounds when
        // drawn.
        myMarkView.setChartView(mHorizontalBarChart);
        mHorizontalBarChart.setMarker(myMarkView);
    }

    /**
     * 底部和顶部的中间文字说明
     *
     * @param showLegend
     */
    private void setChartLegend(boolean showLegend) {
        // 底部和顶部的中间文字说明
        Legend mLegend = mHorizontalBarChart.getLegend(); // 设置比例图标示
        // Only the stacked and grouped variants pass true; the single-series variant always hides
        // the legend.
        mLegend.setEnabled(showLegend);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setTextSize(11f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
    }

    /**
     * Returns rawList itself when it holds at most showDataCount items, is empty, or is null.
     * Otherwise it returns a subList view of the first showDataCount items; for example, 10 items
     * with showDataCount 6 give items 0–5. Callers copy the result into a new ArrayList, which
     * detaches it from rawList but throws NullPointerException for a null list. A negative
     * showDataCount on a non-empty list makes subList throw.
     */
    public static <T> List<T> setChartDataList(int showDataCount, List<T> rawList) {
        List<T> chartBarEntityList;
        if (rawList != null && rawList.size() > 0) {
            if (rawList.size() <= showDataCount) {
                chartBarEntityList = rawList;
            } else {
                chartBarEntityList = rawList.subList(0, showDataCount);
            }
        } else {
            chartBarEntityList = rawList;
        }
        return chartBarEntityList;
    }


    /**
     * 生成一个数据
     */
    public void showHorizontalBarChart(ArrayList<String> seriesList, ArrayList<Float> yValues, int showDataCount, String icon, boolean showAnim, String dataType) {
        List<String> chartTypeEntityList = new ArrayList<>(setChartDataList(showDataCount, seriesList));
        List<Float> chartBarEntityList = new ArrayList<>(setChartDataList(showDataCount, yValues));

        // maxY starts at 0, so negative values never lower it. All-negative or all-null values
        // leave 0, which makes setChartYAxis fix the axis maximum at 1. For example, [3.2, null,
        // 0.5] gives 3.2 and the one-decimal formatter.
        float maxY = 0f;
        for (int i = 0; i < chartBarEntityList.size(); i++) {
            if (chartBarEntityList.get(i) != null && maxY < chartBarEntityList.get(i)) {
                maxY = chartBarEntityList.get(i);
            }
        }

        initHorizontalBarChart(chartTypeEntityList, false, 1, maxY, showAnim);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        //添加显示的数据
        for (int i = 0; i < chartTypeEntityList.size(); i++) {
            // The loop runs over the category names and indexes the values, so yValues must have
            // at least as many items as seriesList. A null value becomes a zero-length bar at its
            // index, so labels stay aligned.
            if (chartBarEntityList.get(i) != null) {
                yVals1.add(new BarEntry(i, chartBarEntityList.get(i)));
            } else {
                yVals1.add(new BarEntry(i, 0));
            }
        }

        // create a dataset and give it a type
        mHorizontalBarChart.setDrawValueAboveBar(true);
        // On reuse only the entries, value drawing and, for integral data, the formatter change.
        // The colour, label and bar width from the first build stay, and an integer formatter set
        // earlier remains for later non-integral data.
        if (mHorizontalBarChart.getData() != null && mHorizontalBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mHorizontalBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            set1.setDrawValues(true);
            if (TextUtils.equals("integral", dataType)) {
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // The cast truncates toward zero: 3.9 prints "3" and -2.7 prints "-2".
                        int intValue = (int) value;
                        return intValue + "";
                    }
                });
            }
            // Both calls are needed: the data recomputes its min and max from the new entries,
            // then the chart recomputes axis ranges and offsets from them.
            mHorizontalBarChart.getData().notifyDataChanged();
            mHorizontalBarChart.notifyDataSetChanged();
        } else {
            // icon becomes the data set label, which stays hidden because this variant disables
            // the legend.
            BarDataSet set1 = new BarDataSet(yVals1, icon);
            set1.setColors(new int[]{MPChartHelper.ALL_COLORS[0]});
            set1.setHighlightEnabled(true);
            set1.setDrawValues(true);
            if (TextUtils.equals("integral", dataType)) {
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        int intValue = (int) value;
                        return intValue + "";
                    }
                });
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            data.setDrawValues(true);//是否显示数据
            // Each bar takes 0.6 of the one-unit step between category positions.
            data.setBarWidth(0.6f);
            // set data
            mHorizontalBarChart.setData(data);
            mHorizontalBarChart.invalidate();
        }
    }


    /**
     * 以堆叠模式显示图表，数据会根据list中数据的数量自动分配颜色和绘制的数据源
     *
     * @param seriesList
     * @param yValues
     */
    public void showHorizontalBarChart(ArrayList<String> seriesList, List<float[]> yValues, int showDataCount, String[] setStackLabels, int[] colors, boolean showAnim, String dataType) {
        // Each float[] is one row's stack of segments, drawn as a single bar.
        List<String> chartTypeEntityList = new ArrayList<>(setChartDataList(showDataCount, seriesList));
        List<float[]> chartBarEntityList = new ArrayList<>(setChartDataList(showDataCount, yValues));

        float maxY = 0;
        // maxY is the largest single segment, not the row total; a row {2, 3} draws a bar reaching
        // 5 but gives maxY 3, which only affects the axis formatter choice. Null arrays throw
        // here.
        for (int i = 0; i < chartBarEntityList.size(); i++) {
            for (int j = 0; j < chartBarEntityList.get(i).length; j++) {
                if (maxY < chartBarEntityList.get(i)[j]) {
                    maxY = chartBarEntityList.get(i)[j];
                }
            }
        }
        initHorizontalBarChart(chartTypeEntityList, true, 2, maxY, showAnim);
        // Turns X scaling back on after initHorizontalBarChart disabled it, so stacked charts can
        // be pinched in both directions.
        mHorizontalBarChart.setScaleXEnabled(true);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < chartBarEntityList.size(); i++) {
            yVals1.add(new BarEntry(i, chartBarEntityList.get(i)));
        }

        BarDataSet set1;
        // create a dataset and give it a type
        if (mHorizontalBarChart.getData() != null && mHorizontalBarChart.getData().getDataSetCount() > 0) {
            // On reuse, stack labels and colours from the first build are kept; only entries,
            // highlight, value drawing and the formatter change.
            set1 = (BarDataSet) mHorizontalBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            set1.setHighlightEnabled(true);// 是否可以点击高亮状态
            set1.setDrawValues(true);//是否绘制Y值
            if (TextUtils.equals("integral", dataType)) {
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        int intValue = (int) value;
                        return intValue + "";
                    }
                });
            }
            mHorizontalBarChart.getData().notifyDataChanged();
            mHorizontalBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "");
            // The segment colours are the first setStackLabels.length entries of ALL_COLORS.
            // Arrays.copyOfRange pads any extra labels with 0, a fully transparent colour.
            set1.setColors(Arrays.copyOfRange(MPChartHelper.ALL_COLORS, 0, setStackLabels.length));

            set1.setStackLabels(setStackLabels);
            set1.setHighlightEnabled(true);// 是否可以点击高亮状态
            set1.setDrawValues(true);//是否绘制Y值
            if (TextUtils.equals("integral", dataType)) {
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        int intValue = (int) value;
                        return intValue + "";
                    }
                });
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            // initHorizontalBarChart set values to draw inside the bars and this variant does not
            // change that, so white text is drawn over the coloured segments.
            data.setValueTextColor(Color.WHITE);
            data.setDrawValues(true);
            data.setBarWidth(0.6f); // 设置bar的宽度比例，可以根据需求自定义不过要在0~1范围内
            // set data
            mHorizontalBarChart.setData(data);
        }
        mHorizontalBarChart.setFitBars(true);
        mHorizontalBarChart.invalidate();
    }


    /**
     * 以并列模式显示图表，数据会根据list中数据的数量自动分配颜色和绘制的数据源
     *
     * @param seriesList
     * @param yValues
     */
    public void showHorizontalBarChart(ArrayList<String> seriesList, List<float[]> yValues, int showDataCount, List<String> setStackLabels, List<Integer> colors, boolean showAnim, String dataType) {
        List<String> chartTypeEntityList = new ArrayList<>(setChartDataList(showDataCount, seriesList));
        // Rows are limited by showDataCount like the category names. Series are capped at 20.
        List<float[]> chartBarEntityList = new ArrayList<>(setChartDataList(showDataCount, yValues));
        List<String> setStackLabelsList = new ArrayList<>(setChartDataList(20, setStackLabels));

        float maxY = 0;
        for (int i = 0; i < chartBarEntityList.size(); i++) {
            for (int j = 0; j < chartBarEntityList.get(i).length; j++) {
                if (maxY < chartBarEntityList.get(i)[j]) {
                    maxY = chartBarEntityList.get(i)[j];
                }
            }
        }
        // 分别设置一些参数
        float groupSpace = 0.2f;// 组间距
        // barSpace and barWidth both come from the number of series, so each group is 1 wide. With
        // 2 series, barSpace is 0.04 and barWidth 0.36. An empty list divides by zero and gives
        // Infinity.
        float barSpace = (float) (0.8 / setStackLabelsList.size() / 10);// bar间距
        float barWidth = (float) (0.8 / setStackLabelsList.size() / 10 * 9);// bar宽度
        initHorizontalBarChart(chartTypeEntityList, true, 3, maxY, showAnim);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // 每个标签生成一组数据
        for (int i = 0; i < setStackLabelsList.size(); i++) {
            // For series i, row j contributes chartBarEntityList.get(j)[i], so every row array
            // needs at least as many values as there are labels. For example, three labels and a
            // row {1, 2} throw ArrayIndexOutOfBoundsException.
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            for (int j = 0; j < chartBarEntityList.size(); j++) {
                yVals1.add(new BarEntry(j, chartBarEntityList.get(j)[i]));
            }
            BarDataSet set1 = new BarDataSet(yVals1, setStackLabelsList.get(i));
            // Colours cycle by modulo, so the label at index ALL_COLORS.length reuses the first
            // colour.
            int colorIdx = i % MPChartHelper.ALL_COLORS.length;
            set1.setColor(MPChartHelper.ALL_COLORS[colorIdx]);
            set1.setHighlightEnabled(true);// 是否可以点击高亮状态
            if (TextUtils.equals("integral", dataType)) {
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        int intValue = (int) value;
                        return intValue + "";
                    }
                });
            }
            dataSets.add(set1); // add the datasets
        }

        // create a data object with the datasets
        BarData data = new BarData(dataSets);
        // BarData's formatter is only set for non-integral data, so the per-set integer formatters
        // stay in place for integral data.
        if (!TextUtils.equals("integral", dataType)) {
            data.setValueFormatter(new LargeValueFormatter());
        }
        data.setValueTextSize(10f);
        data.setBarWidth(barWidth);
        // The label count is one more than the number of rows; false lets the axis place them
        // without forcing exact spacing.
        mHorizontalBarChart.getXAxis().setLabelCount(chartTypeEntityList.size() + 1, false);
        // set data
        mHorizontalBarChart.setData(data);
        // 设置bar的宽度比例，可以根据需求自定义不过要在0~1范围内
        mHorizontalBarChart.getBarData().setBarWidth(barWidth);
        for (IDataSet<?> set : mHorizontalBarChart.getData().getDataSets())
            set.setDrawValues(true);
        // The minimum of -0.5 matches the fromX passed to groupBars, so the first group starts at
        // the axis edge.
        mHorizontalBarChart.getXAxis().setAxisMinimum(-0.5f);
        mHorizontalBarChart.setDrawValueAboveBar(true);
        // The axis ends where the last group ends, so every group fits. With 4 groups, 2 series
        // and the widths above, the group width is 2 × (0.36 + 0.04) + 0.2 = 1 and the maximum
        // is 3.5.
        mHorizontalBarChart.getXAxis().setAxisMaximum(0f + mHorizontalBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * chartBarEntityList.size() - 0.5f);// 保证能全部显示
        // 分组排列
        mHorizontalBarChart.groupBars(-0.5f, groupSpace, barSpace);

        mHorizontalBarChart.invalidate();
    }


    /**
     * 设置X轴的显示
     */
    private void setChartXAxis(List<String> keyList) {
        // The formatter turns each integer axis position into a name from keyList, matching the
        // entry x values, which are list indexes.
        StringAxisValueFormatter xAxisFormatter = new StringAxisValueFormatter(keyList);
        XAxis xAxis = mHorizontalBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);//axisLine  false不绘制X轴的线   与Y轴垂直，主要是为了美化
        xAxis.setDrawGridLines(false);//不绘制网格线
        xAxis.setGridLineWidth(1f);
        // A granularity of 1 stops labels from appearing at fractional positions when zoomed in,
        // where no category exists.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);//这里很重要，1为总显示第0，1，2，3，这4个坐标
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_x_line));
        xAxis.setTextSize(10f);
        mHorizontalBarChart.invalidate();
    }

    /**
     * 设置Y轴的显示
     */
    private void setChartYAxis(float maxY) {
        YAxis rightAxis = mHorizontalBarChart.getAxisRight();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setGridColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_grid_line));
        rightAxis.setGridLineWidth(1f);
        rightAxis.setEnabled(true);
        // Clears a fixed maximum left by an earlier call with maxY 0, so later data scales the
        // axis automatically again.
        rightAxis.resetAxisMaximum();
        // The formatter is picked by the largest value: 0.05 gives three decimals, 0.3 gives two,
        // 4 gives one, and 250 gives the large-value formatter. When maxY is 0, only the maximum
        // is set and the previous formatter stays.
        if (maxY == 0) {
            rightAxis.setAxisMaximum(1);
        } else if (maxY > 0 && maxY <= 0.06) {
            rightAxis.setValueFormatter(new ThreeDecimalFormatter());
        } else if (maxY > 0.06 && maxY <= 0.6) {
            rightAxis.setValueFormatter(new TwoDecimalFormatter());
        } else if (maxY > 0.6 && maxY <= 6) {
            rightAxis.setValueFormatter(new OneDecimalFormatter());
        } else {
            rightAxis.setValueFormatter(new LargeValueFormatter());
        }
        rightAxis.setTextSize(10f);
        rightAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_x_line));
        // Only the right axis is shown, so it carries the value labels and grid lines.
        mHorizontalBarChart.getAxisLeft().setEnabled(false);
        mHorizontalBarChart.invalidate();
    }

    /**
     * 设置图表描述
     */
    public void setDescription(String description) {
        // initHorizontalBarChart disables whatever description is current. This must therefore run
        // after a show method, or the new description is disabled before it can appear.
        Description mDescription = new Description();
        mDescription.setText(description);
        mHorizontalBarChart.setDescription(mDescription);
        mHorizontalBarChart.invalidate();
    }

}
