/*
 * Draws one or more series on a LineChart. Both showLineChart variants cut the category list to
 * max and each series to that many categories, then reset the chart's look, axis labels and tap
 * marker for those categories, set new data and redraw. Each value's x position is its index, the
 * same index as its category, and every call replaces the chart's data.
 */
package com.lorviro.mpchart.util;


import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lorviro.mpchart.view.NewMarkerView;
import com.lorviro.mpchart.view.StringAxisValueFormatter2;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a dashboard's line chart: the categories along the x axis (at most max of them), one line
 * per series, and a marker with the category and the value of a tapped point.
 */
public class LineChartManager2 {

    /**
     * Line colours used in turn when the caller gives none.
     */
    private static final int[] DEFAULT_COLORS = {0xff407cff, 0xfff5a623, 0xff7fc56e, 0xffef6b6b,
            0xff9b8ae6, 0xff4ab7a7, 0xfff28bb4, 0xffd1a35e};

    private final LineChart mLineChart;

    public LineChartManager2(LineChart lineChart) {
        this.mLineChart = lineChart;
    }

    /**
     * Always returns a new list, empty for null, so callers can change it freely. A max of zero or
     * less means no limit; for example, 12 items with max 10 keep the first 10.
     */
    private static <T> List<T> limit(List<T> list, int max) {
        if (list == null) {
            return new ArrayList<T>();
        }
        if (max > 0 && list.size() > max) {
            return new ArrayList<T>(list.subList(0, max));
        }
        return new ArrayList<T>(list);
    }

    /**
     * Zooming and scaling are turned off. Granularity 1 keeps x labels at whole indexes, one per
     * category, with none in between.
     */
    private void initLineChart(List<String> xAxisValues, boolean showLegend) {
        Description desc = new Description();
        desc.setText("");
        desc.setEnabled(false);
        mLineChart.setDescription(desc);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.getLegend().setEnabled(showLegend);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new StringAxisValueFormatter2(xAxisValues));
        xAxis.setTextSize(10f);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(10f);
        mLineChart.getAxisRight().setEnabled(false);

        initMarkerView(xAxisValues);
    }

    private void initMarkerView(List<String> xAxisValues) {
        // The marker gets the same trimmed category list as the axis.
        final NewMarkerView myMarkView = new NewMarkerView(AppContext.getInstance(),
                R.layout.custom_marker_view_layout, xAxisValues, true);
        myMarkView.setCallBack(new NewMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String value, String unit) {
                // A negative x leaves the marker's text as it was.
                if ((int) x < 0) {
                    return;
                }
                try {
                    // BigDecimal prints the number without exponent notation, so 1.2E+5 becomes
                    // 120000; text that BigDecimal cannot parse is shown unchanged.
                    myMarkView.getTvContent().setText(value + ":\n" + new BigDecimal(unit).toPlainString());
                } catch (Exception e) {
                    myMarkView.getTvContent().setText(value + ":\n" + unit);
                }
            }
        });
        myMarkView.setChartView(mLineChart);
        mLineChart.setMarker(myMarkView);
    }

    /**
     * Each value sits at x equal to its index, and a null value is drawn as 0 rather than as a
     * gap. Values are not drawn on the line; they appear through the marker when a point is
     * tapped.
     */
    private LineDataSet createSet(List<Float> values, String label, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < values.size(); i++) {
            Float v = values.get(i);
            entries.add(new Entry(i, v == null ? 0f : v));
        }
        LineDataSet set = new LineDataSet(entries, label == null ? "" : label);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(1.5f);
        set.setCircleRadius(3f);
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        return set;
    }

    /**
     * One series: values by category.
     */
    public void showLineChart(List<String> xAxisValues, List<Float> yValues, String label, int max, boolean isAddView) {
        // The series is cut to the category count, so every point has a category label. The legend
        // stays hidden and the first default colour is used.
        List<String> x = limit(xAxisValues, max);
        List<Float> y = limit(yValues, x.size());
        initLineChart(x, false);
        LineData data = new LineData();
        data.addDataSet(createSet(y, label, DEFAULT_COLORS[0]));
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * Several series, one line each, labelled in the legend; colours in turn from the list given,
     * or the default ones.
     */
    public void showLineChart(List<String> xAxisValues, List<List<Float>> yValues, List<String> labels,
                              List<Integer> colors, boolean isHasGroupTwoField, boolean isAddView, int max) {
        List<String> x = limit(xAxisValues, max);
        // The legend appears when isHasGroupTwoField is set or when more than one label is given.
        initLineChart(x, isHasGroupTwoField || (labels != null && labels.size() > 1));
        LineData data = new LineData();
        if (yValues != null) {
            for (int i = 0; i < yValues.size(); i++) {
                // Colour and label fall back per series. With no colours given, the ninth series
                // wraps round to DEFAULT_COLORS[0], and a missing label becomes empty.
                int color = colors != null && i < colors.size() ? colors.get(i)
                        : DEFAULT_COLORS[i % DEFAULT_COLORS.length];
                String label = labels != null && i < labels.size() ? labels.get(i) : "";
                // Each series is cut to the category count, so a longer series loses its extra
                // points.
                data.addDataSet(createSet(limit(yValues.get(i), x.size()), label, color));
            }
        }
        // A null yValues still resets the chart and leaves it with empty data.
        mLineChart.setData(data);
        mLineChart.invalidate();
    }
}
