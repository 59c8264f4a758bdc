// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) LineChart: each data set as a line through its points, with circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each set as straight segments with solid circles, ignoring the cubic and stepped modes and
 * the circle hole that the library draws by default.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLines(canvas, mData, 0);
    }

    /** Draws the lines of data; the first data set has index firstIndex in the chart's data. */
    void drawLines(Canvas canvas, LineData data, int firstIndex) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 1) {
                fill(canvas, set);
            }
            float[] previous = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = map(e.getX(), e.getY());
                if (previous != null) {
                    line(canvas, previous, p, set.getColor(0), set.getLineWidth());
                }
                previous = p;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = map(e.getX(), e.getY());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()), mPaint);
                }
                drawValue(canvas, set, firstIndex + s, e, e.getY(), p[0], p[1] - dp(6));
            }
        }
    }

    /** The area between the line and the bottom of the chart, in the fill drawable or colour. */
    private void fill(Canvas canvas, LineDataSet set) {
        // Fills down to the view's bottom edge less padding, whereas the library fills down to a
        // level that its fill formatter returns.
        android.graphics.Path path = new android.graphics.Path();
        float bottom = getHeight() - getPaddingBottom();
        float[] first = map(set.getEntryForIndex(0).getX(), set.getEntryForIndex(0).getY());
        path.moveTo(first[0], bottom);
        float lastX = first[0];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float[] p = map(e.getX(), e.getY());
            path.lineTo(p[0], p[1]);
            lastX = p[0];
        }
        path.lineTo(lastX, bottom);
        path.close();
        if (set.getFillDrawable() != null) {
            canvas.save();
            canvas.clipPath(path);
            set.getFillDrawable().setBounds((int) first[0], 0, (int) lastX, (int) bottom);
            set.getFillDrawable().draw(canvas);
            canvas.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            // The fill alpha is fixed here rather than read from the data set as in the library.
            mPaint.setAlpha(85);
            canvas.drawPath(path, mPaint);
            mPaint.setAlpha(255);
        }
    }
}
