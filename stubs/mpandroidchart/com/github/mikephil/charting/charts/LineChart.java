// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) LineChart: each data set as a line through its points, with circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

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
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()), mPaint);
                drawValue(canvas, set, firstIndex + s, e, e.getY(), p[0], p[1] - dp(6));
            }
        }
    }
}
