/*
 * Draws a series of totals as a stepped candlestick chart in which each candle spans from the
 * previous total to the current one, with a marker popup fed from separate per-index value arrays.
 * showChart truncates the inputs and builds the entries. It then calls initChart, which sets
 * viewport, zoom, animation and both axes, and initMarkerViewPb, before binding the data and
 * refreshing. Every method works on the one chart given to the constructor, so each call
 * overwrites the settings and data of the previous one.
 */
package com.lorviro.mpchart.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.lorviro.mpchart.entity.CandleBean;
import com.lorviro.mpchart.view.NewMarkerView;
import com.lorviro.mpchart.view.StringAxisValueFormatter2;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.OneDecimalFormatter;
import com.github.mikephil.charting.formatter.ThreeDecimalFormatter;
import com.github.mikephil.charting.formatter.TwoDecimalFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CandleStickChartManager {

    private CandleStickChart chart;

    public CandleStickChartManager(CandleStickChart chart) {
        this.chart = chart;
    }
    /**
     * Returns the list itself when it has count or fewer items, otherwise a subList view of the
     * first count items; null and empty lists come back unchanged. For example, count 3 on
     * [a,b,c,d] yields [a,b,c], and a negative count on a non-empty list makes subList throw.
     */
    public static <T> List<T> setChartDataList(int count, List<T> datas) {
        if (datas != null && datas.size() > 0 ) {
            if (datas.size() <= count) {
                return datas;
            } else {
                return datas.subList(0, count);
            }
        }
        return datas;
    }
    public void showChart(ArrayList<String> xValues,
                          ArrayList<CandleBean> candleBeanList,
                          int position,
                          boolean isDeeal,
                          List<float[]> yValueList,
                          String[] ychartLabels,
                          String showSharesUnit) {
        // Both inputs must be non-null because the ArrayList copy constructor rejects null; dates
        // are cut to position but candles always to at most 20, so the two lists may differ in
        // length.
        final ArrayList<String> dateList = new ArrayList<>(setChartDataList(position, xValues));
        ArrayList<CandleBean> candleBeans = new ArrayList<>(setChartDataList(20, candleBeanList));
        //最大值
        float maxTotal = 0;
        // The maximum scans the full untruncated list and starts at 0, so all-zero or all-negative
        // totals leave it at 0, which setChartYAxis turns into a fixed 0 to 1 range.
        for (int i = 0; i < candleBeanList.size(); i++) {
            if (maxTotal < candleBeanList.get(i).getTotalrecord()) {
                maxTotal = candleBeanList.get(i).getTotalrecord();
            }
        }

        ArrayList<CandleEntry> candleEntryYs = new ArrayList<>();
        for(int i = 0, size = candleBeans.size(); i < size; i ++) {
            CandleBean candleBean = candleBeans.get(i);
            // Each total is compared with the one before it, and the first with 0, so totals 5, 8,
            // 3 give candles spanning 0 to 5, 5 to 8 and 3 to 8.
            boolean isUp = candleBean.totalrecord >
                    ((i == 0) ? 0f : candleBeans.get(i - 1).totalrecord);
            // Arguments are x, high, low, open, close: high and low are the larger and smaller of
            // the current and previous totals, open is the current total and close the previous.
            // Tracing 3 after 8 gives high 8, low 3, open 3, close 8.
            CandleEntry entry =
                    new CandleEntry(i,
                            isUp ? candleBean.totalrecord : (i == 0) ? 0f : candleBeans.get(i - 1).totalrecord,
                            isUp ? ((i == 0) ? 0f : candleBeans.get(i - 1).totalrecord) : candleBean.totalrecord,
                            candleBean.totalrecord,
                            (i == 0) ? 0f : candleBeans.get(i - 1).totalrecord);
            candleEntryYs.add(entry);
        }
        initChart(dateList, false, maxTotal, isDeeal);
        initMarkerViewPb(dateList, yValueList, ychartLabels);
        chart.resetTracking();
        CandleDataSet set1 = new CandleDataSet(candleEntryYs, "Data Set");
        set1.setDrawIcons(false);
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setShadowColor(Color.DKGRAY);
        set1.setShadowWidth(0.7f);
        // Since open is the current total, a rise has open above close and the library paints it
        // with the decreasing color ALL_COLORS[0], a fall uses ALL_COLORS[1], and an unchanged
        // total is drawn transparent.
        set1.setDecreasingColor(MPChartHelper.ALL_COLORS[0]);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(MPChartHelper.ALL_COLORS[1]);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(Color.TRANSPARENT);

        CandleData data = new CandleData(set1);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The label is the step size, high minus low, so the candle from 3 to 8 reads 5.0,
                // or 5 when showSharesUnit is "integral", where the cast truncates toward zero.
                if (entry instanceof CandleEntry) {
                    CandleEntry ce = (CandleEntry) entry;
                    float low = ce.getLow();
                    float differ = Math.abs(ce.getHigh() - low);
                    return TextUtils.equals("integral", showSharesUnit) ?
                            String.valueOf((int) differ) : String.valueOf(differ);
                } else {
                    return "";
                }
            }
        });
        // The chart is configured before the data is bound; afterwards both the data and the chart
        // recompute their ranges so the new entries take effect.
        chart.setData(data);
        chart.invalidate();
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
    }

    private void initChart(ArrayList<String> dateList, boolean isMin, float maxTotal, boolean isDeal) {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        // X轴显示 6 根 动画处理
        int extraNum = 6;
        // The ratio makes about six dates fill the screen: 12 dates give 2, 18 give 3; below 6
        // dates it stays 1 and no zoom or move is applied.
        float ratio = 1f;
        if (dateList.size() >= extraNum) {
            ratio = dateList.size() / 6f;
        }

        if (dateList.size() >= extraNum && isDeal) {
            chart.moveViewTo(-0.5f, 0f, YAxis.AxisDependency.LEFT);
            if (isDeal) {
                chart.zoom(0, 1, 0, 0);
                chart.zoom(ratio, 1, 0, 0);
            }
        }

        // Animate low to high
        if (isDeal) {
            // Deal charts also get label room, a 1.5 second rise animation and a visible window of
            // 6 to 15 x-units; for other charts these settings are left unchanged.
            chart.setExtraBottomOffset(30);
            chart.setExtraTopOffset(10);
            chart.animateY(1500);
            chart.setVisibleXRangeMaximum(15f);
            chart.setVisibleXRangeMinimum(extraNum);
        }

        chart.getLegend().setEnabled(false);
        setChartXAxis(dateList);
        setChartYAxis(maxTotal);
    }

    /**
     * 初始化 markerview
     */
    private void initMarkerViewPb(List<String> dateList, List<float[]> yValueList, String[] ychartLabels) {
        NewMarkerView myMarkView = new NewMarkerView(AppContext.getInstance(),
                R.layout.custom_marker_view_layout, dateList, true);
        // 给图表设置markerView
        myMarkView.setCallBack(new NewMarkerView.CallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCallBack(float xIndex, String date, String text) {
                // The marker reports a float x, truncated to the candle index; only negative
                // indexes are rejected, and the lookups before the try are unguarded, so index
                // must be valid for both ychartLabels and yValueList.
                int index = (int) xIndex;
                if (index < 0 ) return;
                String datas = text;
                // The body does not depend on i, so any non-empty dateList gives one result: label
                // "1" shows slot 1 plus slot 0, any other label slot 0 alone, and an empty
                // dateList keeps the marker's own text.
                for (int i = 0, size = dateList.size(); i < size; i++) {
                    if("1".equals(ychartLabels[index])) {
                        datas = String.valueOf(yValueList.get(index)[1] + yValueList.get(index)[0]);
                    }
                    else{
                        datas = String.valueOf(yValueList.get(index)[0]);  //总量
                    }
                }

                try {
                    // With label "1" and values {10, 3} the popup reads the date, 总量:13.0 and
                    // 上升:3.0; other labels print 下降 with slot 1. A string BigDecimal cannot parse,
                    // such as NaN, falls back to date:value.
                    BigDecimal tempData = new BigDecimal(datas);
                    String result = "1".equals(ychartLabels[index]) ? date + "\n总量:"+ tempData .toPlainString() + "\n上升:" +yValueList.get(index)[1] :
                            date + "\n总量:"+ tempData.toPlainString() + "\n下降:" + yValueList.get(index)[1];
                    myMarkView.getTvContent().setGravity(Gravity.LEFT);
                    myMarkView.getTvContent().setText(result);
                } catch (Exception ex) {
                    myMarkView.getTvContent().setText(date + ":" + datas);
                }
            }
        });
        myMarkView.setChartView(chart); // For bounds control
        chart.setMarker(myMarkView); // Set the marker to the chart
    }

    /**
     * 设置x轴数据
     *
     * @param dateList
     */
    private void  setChartXAxis(List<String> dateList) {
        StringAxisValueFormatter2 xAxisFormatter = new StringAxisValueFormatter2(dateList);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);// 不显示轴
        xAxis.setDrawGridLines(false);// 表格中横线
        xAxis.setGridLineWidth(1f); // 网格线宽度
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f); // 数字间隔
        // Starting at -0.5 leaves half a slot before the candle at x 0 so it is not clipped.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setCenterAxisLabels(false); // 文字居中
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_x_line));
        xAxis.setTextSize(10);
        chart.invalidate();
    }

    /**
     * 设置 Y 轴
     */
    private void setChartYAxis(final float maxTotal) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);//设置为true才会有横向的网格线
        leftAxis.setGridColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_grid_line));
        leftAxis.setGridLineWidth(1f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceTop(15f);
        leftAxis.setEnabled(true);// 显示左侧Y轴
        // Clearing first stops a maximum pinned for an all-zero dataset from sticking on later
        // calls; the zero branch sets no formatter, so the axis keeps its current one.
        leftAxis.resetAxisMaximum();
        // Decimal places shrink as values grow: a maximum of 0.05 uses three, 0.5 two, 5 one, and
        // anything above 6 the large-value formatter.
        if(maxTotal == 0f ){
            leftAxis.setAxisMaximum(1);
        }else if(maxTotal>0f && maxTotal<=0.06) {
            //三位小数
            leftAxis.setValueFormatter(new ThreeDecimalFormatter());
        }else if(maxTotal>0.06 && maxTotal<=0.6) {
            //两位小数
            leftAxis.setValueFormatter(new TwoDecimalFormatter());
        }else if(maxTotal>0.6 && maxTotal<=6f) {
            //一位小数
            leftAxis.setValueFormatter(new OneDecimalFormatter());
        }else {
            leftAxis.setValueFormatter(new LargeValueFormatter());
        }
        leftAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_y_line));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextSize(10);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);// 不显示右侧Y轴
        chart.invalidate();
    }
}
