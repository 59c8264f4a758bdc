package com.zentario.mobile.view.datedialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * What the date dialogs' wheels share: a column of rows dragged up and down, the middle row being
 * the current item (with an optional label after it); cyclic wheels join the last row to the
 * first. Subclasses give the row count and draw a row; changes and drags are reported through
 * onCurrentItemChanged / onScrollingStarted / onScrollingFinished.
 */
public abstract class BaseWheelView extends View {

    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    private String label;

    protected final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastY;
    private float dragOffset;

    public BaseWheelView(Context context) {
        this(context, null);
    }

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        setTextSizeSp(16);
    }

    /** Number of rows of the adapter, 0 without one. */
    protected abstract int getItemsCount();

    /** Draws row index with its middle at centerY. */
    protected abstract void drawItem(Canvas canvas, int index, float centerY, int itemHeight, boolean current);

    protected void onCurrentItemChanged(int oldValue, int newValue) {
    }

    protected void onScrollingStarted() {
    }

    protected void onScrollingFinished() {
    }

    protected void setTextSizeSp(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        setTextSizePx(px);
    }

    protected void setTextSizePx(float px) {
        itemPaint.setTextSize(px);
        currentPaint.setTextSize(px * 1.1f);
        requestLayout();
        invalidate();
    }

    protected int getItemHeight() {
        return (int) (currentPaint.getTextSize() * 2.2f);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            onCurrentItemChanged(old, currentItem);
            invalidate();
        }
    }

    /** After a new adapter: keeps the current item inside its rows. */
    protected void onAdapterChanged() {
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    /** Row index shown at offset rows from the current one, or -1 if that place is empty. */
    protected int indexAt(int offset) {
        int count = getItemsCount();
        int index = currentItem + offset;
        if (index < 0 || index >= count) {
            if (!cyclic || count == 0) {
                return -1;
            }
            index = ((index % count) + count) % count;
        }
        return index;
    }

    /** Writes text centred at centerY, the current row's text followed by the label. */
    protected void drawText(Canvas canvas, String text, float centerY, boolean current) {
        Paint p = current ? currentPaint : itemPaint;
        float baseline = centerY - (p.descent() + p.ascent()) / 2;
        canvas.drawText(current && label != null ? text + label : text, getWidth() / 2f, baseline, p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
        int width = resolveSize((int) (itemPaint.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(i);
            if (index >= 0) {
                drawItem(canvas, index, centerY + i * itemHeight + dragOffset, itemHeight, i == 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0 || !isEnabled()) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                dragOffset = 0;
                onScrollingStarted();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > itemHeight / 2f) {
                    if (indexAt(-1) < 0) {
                        dragOffset = Math.min(dragOffset, itemHeight / 2f);
                        break;
                    }
                    setCurrentItem(currentItem - 1);
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2f) {
                    if (indexAt(1) < 0) {
                        dragOffset = Math.max(dragOffset, -itemHeight / 2f);
                        break;
                    }
                    setCurrentItem(currentItem + 1);
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                onScrollingFinished();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
