// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) AxisBase: range, labels and lines of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mCenterAxisLabels;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /** The formatter set, or null for the plain number. */
    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** Back to the maximum the chart computes from its data. */
    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    /** The set minimum, or the one the chart computed from its data. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Read by the chart: the range from the data unless one was set. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }

    /** Read by the chart. */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Read by the chart: the label text of a value. */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Read by the chart. */
    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** Read by the chart. */
    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /** Read by the chart. */
    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Read by the chart. */
    public int getGridColor() {
        return mGridColor;
    }

    /** Read by the chart. */
    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /** Read by the chart. */
    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Read by the chart. */
    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }
}
