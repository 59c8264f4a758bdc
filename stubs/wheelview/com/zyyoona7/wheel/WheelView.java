// Stand-in for WheelView 1.x (com.zyyoona7.wheel): a column of items with the selected one in the middle row. A tap
// above or below the middle moves the selection one item up or down; there is no fling. A tap that changes the
// selection tells the OnItemSelectedListener; setting the position in code does not.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<T> mDataList = new ArrayList<T>();
    private int mSelectedItemPosition;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener<T> mOnItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        mSelectedItemPosition = Math.max(0, Math.min(mSelectedItemPosition, mDataList.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mSelectedItemPosition = position;
            invalidate();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public T getSelectedItemData() {
        return mDataList.isEmpty() ? null : mDataList.get(mSelectedItemPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float itemHeight = mPaint.getTextSize() * 2;
        setMeasuredDimension(resolveSize((int) (mPaint.getTextSize() * 4), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = mSelectedItemPosition + offset;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + offset * itemHeight - (mPaint.descent() + mPaint.ascent()) / 2f;
            // Each item is drawn flat as String.valueOf(item), without the curved drawing and
            // other styling the library offers.
            canvas.drawText(String.valueOf(mDataList.get(index)), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !mDataList.isEmpty()) {
            float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
            int step = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
            int oldPosition = mSelectedItemPosition;
            setSelectedItemPosition(Math.max(0, Math.min(mDataList.size() - 1, mSelectedItemPosition + step)));
            if (mSelectedItemPosition != oldPosition && mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(this, mDataList.get(mSelectedItemPosition), mSelectedItemPosition);
            }
        }
        return true;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
