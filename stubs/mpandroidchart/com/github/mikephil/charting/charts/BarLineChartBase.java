// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) BarLineChartBase: charts on an x axis and a left and right y axis. Draws
// the axes with their labels and grid, then the data of the subclass. Zoom and drag settings are kept; the whole range
// is always shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    private boolean mPinchZoomEnabled;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private float mMinScaleX = 1f;
    private float mMinScaleY = 1f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleXRangeMinimum;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        mMinScaleX = scaleX;
        mMinScaleY = scaleY;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    /** The whole range stays in view in this stand-in. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        invalidate();
    }

    /** The whole range stays in view in this stand-in. */
    public void fitScreen() {
        invalidate();
    }

    /** The whole range stays in view in this stand-in. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        invalidate();
    }

    public void resetTracking() {
        mIndicesToHighlight = null;
    }

    /** The x range of the data; bar charts widen it by half a bar. */
    protected float[] xRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** Maps a data point to the view: x to the right, y up. HorizontalBarChart turns this. */
    protected float[] map(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        float xMin = mXAxis.getAxisMinimum();
        float xMax = mXAxis.getAxisMaximum();
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();
        return new float[]{c.left + (x - xMin) / (xMax - xMin) * c.width(),
                c.bottom - (y - yMin) / (yMax - yMin) * c.height()};
    }

    /** The data x of a point of the view. */
    protected float xAt(float px, float py) {
        RectF c = mViewPortHandler.getContentRect();
        return mXAxis.getAxisMinimum() + (px - c.left) / c.width() * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    /** The data y of a point of the view. */
    protected float yAt(float px, float py) {
        RectF c = mViewPortHandler.getContentRect();
        return mAxisLeft.getAxisMinimum() + (c.bottom - py) / c.height()
                * (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] xr = xRange();
        mXAxis.calculate(xr[0], xr[1]);
        float yMin = Math.min(0f, mData.getYMin());
        mAxisLeft.calculate(yMin, mData.getYMax());
        mAxisRight.calculate(yMin, mData.getYMax());
        RectF c = mViewPortHandler.getContentRect();
        // Fixed margins here, while MPAndroidChart measures the offsets from the widths of the
        // axis labels.
        c.left += mAxisLeft.isEnabled() ? dp(40) : dp(8);
        c.right -= mAxisRight.isEnabled() ? dp(40) : dp(8);
        c.top += dp(10);
        c.bottom -= mXAxis.isEnabled() ? dp(20) : dp(8);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas);
        drawData(canvas);
    }

    /**
     * Only the left axis is drawn; the right axis is calculated but never shown, unlike
     * MPAndroidChart, which also draws an enabled right axis.
     */
    private void drawYAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        // Always six labels at equal steps from minimum to maximum; MPAndroidChart honours the
        // axis label count and rounds the interval to readable steps.
        int count = 5;
        float min = mAxisLeft.getAxisMinimum();
        float step = (mAxisLeft.getAxisMaximum() - min) / count;
        for (int i = 0; i <= count; i++) {
            float v = min + i * step;
            float[] a = map(mXAxis.getAxisMinimum(), v);
            float[] b = map(mXAxis.getAxisMaximum(), v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                line(canvas, a, b, mAxisLeft.getGridColor(), mAxisLeft.getGridLineWidth());
            }
            label(canvas, mAxisLeft, v, a[0], a[1], true);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            line(canvas, map(mXAxis.getAxisMinimum(), min), map(mXAxis.getAxisMinimum(), mAxisLeft.getAxisMaximum()),
                    mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth());
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float yMin = mAxisLeft.getAxisMinimum();
        // X labels sit at every whole number, ignoring granularity and label count, which
        // MPAndroidChart uses to space them.
        float first = (float) Math.ceil(mXAxis.getAxisMinimum());
        for (float x = first; x <= mXAxis.getAxisMaximum(); x += 1f) {
            float[] a = map(x, yMin);
            if (mXAxis.isDrawGridLinesEnabled()) {
                line(canvas, a, map(x, mAxisLeft.getAxisMaximum()), mXAxis.getGridColor(), mXAxis.getGridLineWidth());
            }
            label(canvas, mXAxis, x, a[0], a[1], false);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            line(canvas, map(mXAxis.getAxisMinimum(), yMin), map(mXAxis.getAxisMaximum(), yMin),
                    mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
        }
    }

    /** A label beside the point (px, py): left of it for the y axis, below it for the x axis (turned when horizontal). */
    private void label(Canvas canvas, AxisBase axis, float value, float px, float py, boolean yAxis) {
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        String text = axis.getFormattedLabel(value);
        if (text == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(dp(axis.getTextSize()));
        boolean besideLeft = yAxis != isHorizontal();
        mPaint.setTextAlign(besideLeft ? Paint.Align.RIGHT : Paint.Align.CENTER);
        if (besideLeft) {
            canvas.drawText(text, px - dp(4), py + mPaint.getTextSize() / 3f, mPaint);
        } else {
            canvas.drawText(text, px, py + mPaint.getTextSize() + dp(3), mPaint);
        }
    }

    protected boolean isHorizontal() {
        return false;
    }

    protected void line(Canvas canvas, float[] a, float[] b, int color, float width) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(width));
        canvas.drawLine(a[0], a[1], b[0], b[1], mPaint);
    }

    /** Draws the data sets. */
    protected abstract void drawData(Canvas canvas);

    /** The entry nearest to the touched x, over all data sets; a stacked bar gives the touched part. */
    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        float x = xAt(px, py);
        float y = yAt(px, py);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - x);
                if (d < bestDistance && d <= 0.5f) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s, stackIndex(e, y));
                }
            }
        }
        return best;
    }

    private static int stackIndex(Entry e, float y) {
        if (!(e instanceof BarEntry) || ((BarEntry) e).getYVals() == null) {
            return -1;
        }
        float[] vals = ((BarEntry) e).getYVals();
        float top = 0f;
        for (int i = 0; i < vals.length; i++) {
            top += vals[i];
            if (y <= top) {
                return i;
            }
        }
        return vals.length - 1;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return map(high.getX(), high.getY());
    }
}
