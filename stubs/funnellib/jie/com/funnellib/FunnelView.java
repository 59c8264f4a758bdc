// Stand-in for the funnel chart library (jie.com.funnellib) FunnelView: the layers drawn top down, each narrower by what HalfWidthCallback
// says, in its item's colour; left of each layer its first text, on it the centre text and after it the footer text.
package jie.com.funnellib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FunnelView extends View {

    private List<? extends IFunnelData> mData = new ArrayList<IFunnelData>();
    private HalfWidthCallback mHalfWidthCallback;
    private CustomLabelCallback mLabelCallback;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addCustomLabelCallback(CustomLabelCallback callback) {
        mLabelCallback = callback;
        invalidate();
    }

    public void setChartData(List<? extends IFunnelData> data, HalfWidthCallback callback) {
        mData = data == null ? new ArrayList<IFunnelData>() : data;
        mHalfWidthCallback = callback;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mData.size();
        if (count == 0) {
            return;
        }
        float layerHeight = getHeight() / (float) count;
        float centerX = getWidth() / 2f;
        float half = getWidth() / 4f;
        float step = half / (count + 1);
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float next = half - (mHalfWidthCallback != null ? mHalfWidthCallback.getHalfStrategy(step, i, count) : step);
            next = Math.max(0f, next);
            float top = i * layerHeight;
            path.reset();
            path.moveTo(centerX - half, top);
            path.lineTo(centerX + half, top);
            path.lineTo(centerX + next, top + layerHeight);
            path.lineTo(centerX - next, top + layerHeight);
            path.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mData.get(i).getColor());
            canvas.drawPath(path, mPaint);
            if (mLabelCallback != null) {
                LabelHelper helper = new LabelHelper();
                mLabelCallback.drawText(helper, i);
                drawLabels(canvas, helper.built(), centerX, half, top + layerHeight / 2f);
            }
            half = next;
        }
    }

    private void drawLabels(Canvas canvas, LabelHelper.Builder b, float centerX, float half, float y) {
        float baseline = y - (mPaint.descent() + mPaint.ascent()) / 2f;
        if (b.firstHalfText != null) {
            mPaint.setColor(b.firstHalfColor);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(b.firstHalfText, centerX - half - 4, baseline, mPaint);
        }
        if (b.centerHalfText != null) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (b.centerHalfBackground) {
                float w = mPaint.measureText(b.centerHalfText) / 2f + 4;
                mPaint.setColor(Color.WHITE);
                canvas.drawRect(centerX - w, y + mPaint.ascent() / 2f - 2, centerX + w, y - mPaint.ascent() / 2f + 2, mPaint);
            }
            mPaint.setColor(b.centerHalfColor);
            canvas.drawText(b.centerHalfText, centerX, baseline, mPaint);
        }
        if (b.footerHalfText != null) {
            mPaint.setColor(b.footerColor);
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(b.footerHalfText, centerX + half + 4, baseline, mPaint);
        }
    }
}
