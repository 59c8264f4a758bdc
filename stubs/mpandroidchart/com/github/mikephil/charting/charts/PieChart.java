// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) PieChart: slices from the rotation angle clockwise, a hole with the centre text,
// values (as percent when asked) on or beside the slices. Its renderer draws it (MyPieChart swaps the renderer).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

public class PieChart extends Chart<PieData> {

    private float mRotationAngle = 270f;
    private boolean mDrawHole = true;
    private int mHoleColor = android.graphics.Color.WHITE;
    private float mHoleRadius = 50f;
    private int mTransparentCircleColor = android.graphics.Color.WHITE;
    private float mTransparentCircleRadius = 55f;
    private boolean mUsePercentValues;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** Read by the renderer. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Read by the renderer. */
    public int getHoleColor() {
        return mHoleColor;
    }

    /** In percent of the pie's radius, as in the library. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    /** In percent of the pie's radius; drawn half transparent around the hole. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Read by the renderer. */
    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    /** Read by the renderer. */
    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Read by the renderer. */
    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    /** Read by the renderer: in pixels. */
    public float getCenterTextSizePx() {
        return dp(mCenterTextSize);
    }

    /** Read by the renderer: the circle of the pie, inside the content rect. */
    public RectF getCircleBox() {
        RectF c = mViewPortHandler.getContentRect();
        float radius = Math.min(c.width(), c.height()) / 2f * 0.8f;
        return new RectF(c.centerX() - radius, c.centerY() - radius, c.centerX() + radius, c.centerY() + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mRenderer.drawData(canvas);
    }

    /** The slice at the touched angle, inside the circle. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF box = getCircleBox();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        if (Math.hypot(dx, dy) > box.width() / 2f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0, -1);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected com.github.mikephil.charting.data.Entry entryFor(Highlight high) {
        int index = (int) high.getX();
        PieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        RectF box = getCircleBox();
        return new float[]{box.centerX(), box.centerY()};
    }
}
