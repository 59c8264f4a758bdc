/*
 * Configures the BarChart held by this manager and fills it with one of three data shapes: a
 * single series, stacked bars or grouped series. Each showBarChart overload trims its inputs with
 * setChartDataList and scans for the largest value. It then calls initBarChart, which sets
 * gestures, zoom, offsets, the legend and both axes, and then initMarkerView, before building or
 * updating BarData. The chart is the only shared state. The single and stacked overloads reuse the
 * chart's first data set when data is already present, instead of building a new one. The static
 * setNoDataText can blank any chart.
 */
package com.lorviro.mpchart.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lorviro.mpchart.view.NewMarkerView;
import com.lorviro.mpchart.view.StringAxisValueFormatter2;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.github.mikephil.charting.charts.BarChart;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 柱状图表
 */

public class BarChartManager2 {
    /**
     * The chart that every instance method configures; it is set once in the constructor and never
     * replaced.
     */
    private BarChart mBarChart;

    public BarChartManager2(BarChart barChart) {
        mBarChart = barChart;
    }

    /**
     * 初始化
     *
     * @param xAxisValueList x轴的字符串坐标值
     * @param isShowLegend   是否显示Legend
     * @param typeFlag       图表类型标记
     * @param axisMaximum    Y轴数据最大值
     * @param fbgjsj         是否启用缩放、偏移与动画
     */
    private void initBarChart(List<String> xAxisValueList, boolean isShowLegend, int typeFlag, float axisMaximum,boolean fbgjsj) {
        //设置柱状图柱子的阴影
        mBarChart.setDrawBarShadow(false);
        //设置柱状图柱子的值显示
        mBarChart.setDrawValueAboveBar(false);
        //关闭图表的描述
        mBarChart.getDescription().setEnabled(false);
        //启用/禁用触摸图表上的所有手势、缩放、拖动、动画等
        mBarChart.setTouchEnabled(true);
        //设置拖动减速度
        mBarChart.setDragDecelerationFrictionCoef(0.9f);
        //启用/禁用拖动
        mBarChart.setDragEnabled(true);
        //禁用双击缩放
        mBarChart.setDoubleTapToZoomEnabled(false);
        //启用/禁用图表上的缩放
        mBarChart.setScaleEnabled(true);
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(false);
        //设置网格背景
        mBarChart.setDrawGridBackground(false);
        //启用/禁用拖动突出显示，以便在一次拖动操作中选择图表中的不同条目
        mBarChart.setHighlightPerDragEnabled(true);
        //关闭双指等比缩放，X、Y轴分别缩放
        mBarChart.setPinchZoom(false);
        // The number of trimmed x labels decides whether the chart starts zoomed in.
        int xcount=xAxisValueList.size();

        float dcs=6.0f;
        if(xcount>=dcs && fbgjsj){

            // With 6 or more labels, the zoom factor keeps about 6 bars on screen; for example, 12
            // labels give 12 / 6 = 2, so half the axis is visible.
            float zoomLevel=xcount/dcs;
            mBarChart.moveViewTo(-0.5f,0, YAxis.AxisDependency.LEFT);
            if(fbgjsj){
                // A factor of 0 is clamped by the viewport's minimum X scale, which brings the
                // view back to fully zoomed out. The next call then applies zoomLevel from that
                // scale instead of multiplying a zoom left by an earlier call.
                mBarChart.zoom(0f, 1f, 0, 0);
                mBarChart.zoom(zoomLevel, 1f, 0, 0);
            }

        }


        if(fbgjsj){
            // The extra top and bottom offsets make room around the plot. The visible range limits
            // below keep between 6 and 15 x units on screen at any zoom.
            mBarChart.setExtraBottomOffset(40);
            mBarChart.setExtraTopOffset(20);

            mBarChart.setFitBars(true);
            mBarChart.animateY(1500);
            mBarChart.setVisibleXRangeMaximum(15f);
            mBarChart.setVisibleXRangeMinimum(6f);
        }


        // Legend and axes are set up after the viewport; the Y formatter depends on the maximum
        // computed by the caller.
        setChartLegend(isShowLegend);
        setChartXAxis(xAxisValueList, typeFlag);
        setChartYAxis(axisMaximum);
    }

    /**
     * Removes the chart's data so that the no-data text is what gets drawn; invalidate forces the
     * redraw.
     */
    public static void setNoDataText(BarChart barChart){
        barChart.clear();
        barChart.notifyDataSetChanged();
        barChart.setNoDataText("暂无仪表板数据");
        barChart.invalidate();
    }


    /**
     * 设置图表的Legend（底部的标签）
     *
     * @param isShow 是否显示“Legend”标签
     */
    private void setChartLegend(boolean isShow) {
        Legend mChartLegend = mBarChart.getLegend();
        //是否启用图示 底部的标签
        mChartLegend.setEnabled(isShow);
        //设置图示的形状
        mChartLegend.setForm(Legend.LegendForm.SQUARE);
        //字体
        mChartLegend.setTextSize(11f);
        //自动换行
        mChartLegend.setWordWrapEnabled(true);
        //水平排列
        mChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mChartLegend.setDrawInside(false);
    }

    /**
     * 显示柱状图表
     *
     */
    public void showBarChart(ArrayList<String> valueList, ArrayList<Float> valueNumList, int maxNumber, String seriesName, boolean fbgjsj,String jczb) {
        // maxdata starts at 0, so a list of only negative values leaves it at 0, and setChartYAxis
        // then pins the Y axis maximum to 1.
        float maxdata = 0.0f;
        List<String> pxValueList = new ArrayList<String>(setChartDataList(maxNumber, valueList));
        List<Float> pxValueNumList = new ArrayList<Float>(setChartDataList(maxNumber, valueNumList));
        for(int i=0;i<pxValueNumList.size();i++){
            if(maxdata<pxValueNumList.get(i)){
                maxdata=pxValueNumList.get(i);
            }
        }

        // Type flag 1 marks the single-series layout; the legend stays hidden because there is
        // only one series.
        initBarChart(pxValueList, false, 1, maxdata,fbgjsj);
        initMarkerView(pxValueList);
        // An empty value list shows the no-data text instead of bars.
        if (pxValueNumList.size() > 0) {
            ArrayList<BarEntry> yValues = new ArrayList<>();
            // Label index i reads value i, so the value list must be at least as long as the
            // trimmed label list.
            for (int i = 0; i < pxValueList.size(); i++) {
                yValues.add(new BarEntry(i, pxValueNumList.get(i)));
            }
            // When the chart already holds data, the first set is refilled in place. On this path
            // seriesName and the colour are not applied, so the label from the set's first build
            // stays.
            if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
                BarDataSet set1;
                set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
                set1.setValues(yValues);
                set1.setHighlightEnabled(true);
                mBarChart.setDrawValueAboveBar(true);
                for (IDataSet<?> set : mBarChart.getData().getDataSets()) {
                    set.setDrawValues(true);
                }
                // With "integral", labels drop the fraction by an int cast, which truncates toward
                // zero: 3.9 shows as "3" and -2.7 as "-2".
                if(TextUtils.equals("integral",jczb)){
                    set1.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            return "" + (int) value;
                        }
                    });}
                // notifyDataChanged recomputes the data's min and max, and notifyDataSetChanged
                // recomputes axes and legend from them.
                mBarChart.getData().notifyDataChanged();
                mBarChart.notifyDataSetChanged();
            } else {
                BarDataSet set = new BarDataSet(yValues, seriesName);
                // A single series uses only the first palette colour.
                set.setColors(new int[]{MPChartHelper.ALL_COLORS[0]});
                set.setHighlightEnabled(true);
                if(TextUtils.equals("integral",jczb)){
                    set.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            return "" + (int) value;
                        }
                    });}
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                BarData data = new BarData(dataSets);
                // Bars sit at integer x positions, so a width of 0.6 leaves a gap of 0.4 between
                // neighbours.
                data.setBarWidth(0.6f);
                mBarChart.setData(data);
                mBarChart.setDrawValueAboveBar(true);
                for (IDataSet<?> set1 : mBarChart.getData().getDataSets()) {
                    set1.setDrawValues(true);
                }
                mBarChart.invalidate();
            }
        }else{
            setNoDataText(mBarChart);
        }
    }

    /**
     * 显示堆叠柱状图表
     */
    public void showBarChart(ArrayList<String> xValueList, ArrayList<float[]> yValueList, int maxNumber, List<String> legendList, boolean fbgjsj, String jczb) {
        // X labels are cut to maxNumber, but stacks and legend names are cut to a fixed 20.
        ArrayList<String> pxXvalue = new ArrayList<String>(setChartDataList(maxNumber, xValueList));
        List<float[]> newY = new ArrayList<float[]>(setChartDataList(20, yValueList));
        List<String> pxLegend = new ArrayList<String>(setChartDataList(20, legendList));
        String[] newL = new String[pxLegend.size()];
        pxLegend.toArray(newL); // fill the array
        float maxdata = 0.0f;
        // The scan takes the largest single segment, not the stack total. For [3, 4], maxdata is 4
        // although the bar reaches 7, so only the Y label format is chosen from it; the axis
        // maximum still auto-scales.
        for(int i=0;i<newY.size();i++){
            for(int j=0;j<newY.get(i).length;j++){
                if(maxdata<newY.get(i)[j]){
                    maxdata=newY.get(i)[j];
                }
            }
        }
        initBarChart(pxXvalue, true, 3, maxdata,fbgjsj);
        initMarkerView(pxXvalue);
        float barWidth = 0.6f;    //每条柱子的宽度
        ArrayList<BarEntry> yValues = new ArrayList<>();
        if (newY.size() > 0) {
            for (int i = 0; i < newY.size(); i++) {
                // A BarEntry built from a float array makes one stacked bar per x index, with one
                // segment per array element.
                yValues.add(new BarEntry(i, newY.get(i)));
            }
        }
        // Values are drawn inside the stacked segments rather than above the bar.
        mBarChart.setDrawValueAboveBar(false);
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1;
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yValues);
            set1.setHighlightEnabled(true);
            set1.setDrawValues(true);
            if(TextUtils.equals("integral",jczb)){
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return "" + (int) value;
                    }
                });}
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(yValues, "");
            // Takes one colour per legend name. If there are more names than palette colours,
            // Arrays.copyOfRange pads with 0, which as an Android colour int is fully transparent.
            set.setColors(Arrays.copyOfRange(MPChartHelper.ALL_COLORS, 0, newL.length));
            // Stack labels give each segment its own legend entry, since the set itself has an
            // empty label.
            set.setStackLabels(newL);
            set.setDrawValues(true);
            set.setHighlightEnabled(true);
            // A newly built stacked set always shows integer values, whatever jczb holds; on the
            // reuse path above, the integer formatter is applied only for "integral".
            set.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            // White value text is drawn over the coloured segments.
            data.setValueTextColor(Color.WHITE);
            data.setDrawValues(true);
            data.setBarWidth(barWidth);
            mBarChart.setData(data);
        }
        mBarChart.setScaleEnabled(true);
        // setFitBars pads the X range by half a bar width on each side, so the outer bars are not
        // cut off.
        mBarChart.setFitBars(true);
        mBarChart.invalidate();
    }

    /**
     * 显示分组柱状图表
     */
    public void showBarChart(ArrayList<String> xValueList, List<ArrayList<Float>> yValueList, int maxNumber, List<String> legendList, boolean fbgjsj, String jczb) {
        List<String> pxXvalue = new ArrayList<String>(setChartDataList(maxNumber, xValueList));
        List<ArrayList<Float>> newY = new ArrayList<ArrayList<Float>>(setChartDataList(20, yValueList));
        List<String> pxLegend = new ArrayList<String>(setChartDataList(20, legendList));
        float maxdata = 0.0f;
        for(int i=0;i<newY.size();i++){
            for(int j=0;j<newY.get(i).size();j++){
                if(maxdata<newY.get(i).get(j)){
                    maxdata=newY.get(i).get(j);
                }
            }
        }
        // Type flag 2 marks the grouped layout, with the legend shown so the series can be told
        // apart.
        initBarChart(pxXvalue, true, 2,maxdata,fbgjsj);
        initMarkerView(pxXvalue);

        float groupSpace = 0.2f;   //组间距
        // With 2 legends, barSpace = 0.8/2/10 = 0.04 and barWidth = 0.8/2/10*9 = 0.36.
        float barSpace = 0.8f / pxLegend.size() / 10f;    //每组柱子间距
        float barWidth = 0.8f / pxLegend.size() / 10f * 9f;    //每条柱子的宽度
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> yValues = new ArrayList<>();
        // One data set is built per legend name, with one entry per group. Each row of newY must
        // therefore hold at least as many values as there are legend names.
        for (int i = 0; i < pxLegend.size(); i++) {
            yValues = new ArrayList<>();
            for (int j = 0; j < newY.size(); j++) {

                yValues.add(new BarEntry(
                        (float) j,
                        (float) newY.get(j).get(i)));
            }
            BarDataSet set = new BarDataSet(yValues, pxLegend.get(i));
            // The modulo cycles the palette, so series beyond the palette length reuse colours
            // from the start.
            set.setColor(MPChartHelper.ALL_COLORS[i % MPChartHelper.ALL_COLORS.length]);
            set.setHighlightEnabled(true);
            if(TextUtils.equals("integral",jczb)){
                set.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return "" + (int) value;
                    }
                });}
            dataSets.add(set);
        }
        BarData data = new BarData(dataSets);
        // For values that are not "integral", a data-level LargeValueFormatter is set on every
        // series, for example 1500 shows as "1.5k".
        if (!TextUtils.equals("integral", jczb)) data.setValueFormatter(new LargeValueFormatter());
        data.setBarWidth(barWidth);
        // One more label than groups, with no forcing, lets the axis place labels across the
        // widened grouped range.
        mBarChart.getXAxis().setLabelCount(pxXvalue.size() + 1, false);
        mBarChart.setData(data);
        mBarChart.getBarData().setBarWidth(barWidth); //设置柱子宽度
        mBarChart.getXAxis().setAxisMinimum(-0.5f);
        // The group width is sets × (barWidth + barSpace) + groupSpace. For the example above that
        // is 2 × 0.40 + 0.2 = 1, so 4 groups end at 1 × 4 - 0.5 = 3.5.
        mBarChart.getXAxis().setAxisMaximum(mBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * pxXvalue.size() +
                mBarChart.getXAxis().getAxisMinimum());
        mBarChart.setDrawValueAboveBar(true);
        // Group i starts at -0.5 + i × group width. With a width of 1, each group is centred on
        // its integer label index. The library's groupBars throws when the data holds fewer than
        // two data sets, so this layout needs at least two legend names.
        mBarChart.groupBars(-0.5f, groupSpace, barSpace);
        for (IDataSet<?> set : mBarChart.getData().getDataSets()) {
            set.setDrawValues(true);
        }
        mBarChart.invalidate();
    }

    /**
     * 设置x轴
     */
    private void setChartXAxis(List<String> xAxisValueList, int typeFlag) {
        // The formatter turns x positions into the given label strings.
        StringAxisValueFormatter2 formatter = new StringAxisValueFormatter2(xAxisValueList);
        XAxis xAxis = mBarChart.getXAxis();
        //设置X轴文字显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制X轴轴线
        xAxis.setDrawAxisLine(false);
        //设置X轴的网格是否显示
        xAxis.setDrawGridLines(false);
        //X轴网格线宽度
        xAxis.setGridLineWidth(1f);
        // 设置x轴间隔尺为坐标文本长度
        xAxis.setGranularityEnabled(true);
        // A granularity of 1 stops the axis from placing labels at fractional indices when zoomed
        // in, which would repeat the same label.
        xAxis.setGranularity(1f);  //这个1是代表的index的区间
        // 设置x轴的最小值
        xAxis.setAxisMinimum(-0.5f);
        if (typeFlag == 2) {
            //禁用或启用中心轴标签(标记坐标)
            /*false 居左，true 居中*/
            xAxis.setCenterAxisLabels(false);
            xAxis.setValueFormatter(formatter);
        } else {
            xAxis.setCenterAxisLabels(false);
            xAxis.setValueFormatter(formatter);
        }
        //X轴轴线颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_x_line));
        xAxis.setTextSize(10f);
        mBarChart.invalidate();
    }

    /**
     * 设置Y轴
     */
    private void setChartYAxis(float axisMaximum) {
        // The left axis is the only visible Y axis; the right one is disabled further down.
        YAxis yAxisRight = mBarChart.getAxisLeft();
        //绘制网格Y轴
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setGridColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_grid_line));
        //网格线宽度
        yAxisRight.setGridLineWidth(1f);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setEnabled(true);
        // resetAxisMaximum clears a maximum left by an earlier call, so that only the all-zero
        // case below pins the top.
        yAxisRight.resetAxisMaximum();
        //根据数据最大值选择刻度格式
        if (axisMaximum == 0) {
            yAxisRight.setAxisMaximum(1f);
        }else if (axisMaximum > 0 && axisMaximum <=0.06) {
            yAxisRight.setValueFormatter(new ThreeDecimalFormatter());
        }else if (axisMaximum > 0.06 && axisMaximum <=0.6) {
            yAxisRight.setValueFormatter(new TwoDecimalFormatter());
        }else if (axisMaximum > 0.6 && axisMaximum <=6) {
            yAxisRight.setValueFormatter(new OneDecimalFormatter());
        }else {
            yAxisRight.setValueFormatter(new LargeValueFormatter());
        }

        // Adds 15 percent of the range above the highest value.
        yAxisRight.setSpaceTop(15f); //控制最大值到轴顶的距离
        yAxisRight.setAxisLineColor((ContextCompat.getColor(AppContext.getInstance(), R.color.dash_y_line)));//y轴轴线颜色
        //轴线的宽度
        yAxisRight.setAxisLineWidth(1f);
        //设置显示y轴线
        yAxisRight.setDrawAxisLine(true);
        //y轴字体大小
        yAxisRight.setTextSize(10F);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.invalidate();
    }

    private void initMarkerView(List<String> list) {
        //自定义MarkView
        final NewMarkerView myMarkView = new NewMarkerView(AppContext.getInstance(), R.layout.custom_marker_view_layout, list, true);
        myMarkView.setCallBack(new NewMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String value, String unit) {
                // The int cast truncates toward zero, so a grouped bar at x = -0.3 becomes index
                // 0; only x at or below -1 returns early.
                int positon = (int) x;
                if (positon < 0) return;
                try {
                    // BigDecimal.toPlainString prints numbers without exponent notation, so "1E+3"
                    // shows as "1000".
                    BigDecimal bd = new BigDecimal(unit);
                    myMarkView.getTvContent().setText(value + ":\n" + bd.toPlainString());
                } catch (Exception e) {
                    myMarkView.getTvContent().setText(value + ":\n" + unit);
                }
            }
        });
        myMarkView.setChartView(mBarChart);
        mBarChart.setMarker(myMarkView);
    }

    /**
     * 设置图标的描述文字
     */
    public void setDescription(String description) {
        // initBarChart disables only the chart's current description, so this new Description is
        // drawn only if set after showBarChart; a later showBarChart hides it again.
        Description desc = new Description();
        desc.setText(description);
        mBarChart.setDescription(desc);
        mBarChart.invalidate();
    }

    /**
     * 截取列表的前 count 项
     */
    public static <T> List<T> setChartDataList(int count, List<T> list) {
        // A null or empty list is returned as given, as is any list no longer than count.
        List<T> dataList = list;
        if (null != list && list.size() > 0) {
            if (list.size() <= count) {
                dataList = list;
            } else {
                // subList is a view backed by the caller's list, so callers copy it into a new
                // ArrayList; for example, count 5 on 8 items keeps items 0–4. A negative count
                // makes subList throw.
                dataList = list.subList(0, count);
            }
        }
        return dataList;
    }

}
