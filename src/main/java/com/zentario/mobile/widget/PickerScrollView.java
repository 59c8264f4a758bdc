/*
 * Draws a wheel-like column from a list of Pickers, centred on one selected index plus a drag
 * offset. Touch moves add to that offset, and once it passes half a row the index steps by one and
 * the offset is cut by a row, so it stays near zero; on release the offset snaps to zero and the
 * listener gets the chosen item. setData resets the selection to the middle item.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zentario.mobile.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the choices' texts in a column, the selected one large in the middle and its
 * neighbours smaller and paler above and below. Dragging moves through the choices; on release
 * the one in the middle is selected and reported to the onSelectListener.
 */
public class PickerScrollView extends View {

    /**
     * The list given to setData is kept as the same object, so later changes to it show on the
     * next draw.
     */
    private List<Pickers> mDataList = new ArrayList<Pickers>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mLastDownY;
    private float mMoveLen = 0;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        // The smallest text is half of the 20sp maximum.
        mMinTextSize = mMaxTextSize / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xff333333);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<Pickers> datas) {
        mDataList = datas == null ? new ArrayList<Pickers>() : datas;
        // The middle index: 5 items give 2, 4 items give 2, an empty list gives 0.
        mCurrentSelected = mDataList.size() / 2;
        invalidate();
    }

    /**
     * Shows the choice at that index in the middle.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    /**
     * A row is twice the largest text size tall.
     */
    private float rowHeight() {
        return mMaxTextSize * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Rows drawn on each side: height 400 with rows of 100 gives 4 / 2 + 1 = 3, so 7 in all,
        // including partly visible ones at the edges.
        int rows = (int) (getHeight() / rowHeight()) / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            // The drag offset shifts every row together.
            float y = centerY + i * rowHeight() + mMoveLen;
            // scale falls linearly from 1 at the centre to 0 at the top or bottom edge; with
            // height 400, a row 100 from the centre gets 0.5, so its size is midway between min
            // and max and its alpha is 187.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (120 + 135 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the midpoint of the font's top and bottom centres the text vertically on
            // y.
            float baseline = y - (fm.bottom + fm.top) / 2;
            canvas.drawText(mDataList.get(index).getShowConetnt(), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger movement since the last event is added, so dragging down is positive and
                // moves toward lower indexes.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // each row height moved shifts the selection by one
                while (mMoveLen > rowHeight() / 2 && mCurrentSelected > 0) {
                    // With rows of 100, a drag down of 130 steps the index back one and leaves an
                    // offset of 30; at index 0 the offset is not reduced, so the column can be
                    // pulled past the first item until release.
                    mCurrentSelected--;
                    mMoveLen -= rowHeight();
                }
                while (mMoveLen < -rowHeight() / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += rowHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The remaining offset is dropped at once, not animated, so the selected row jumps
                // to the centre.
                mMoveLen = 0;
                invalidate();
                // The listener is called on every release or cancel, even when the selection did
                // not change.
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
            default:
                break;
        }
        // Always consuming the touch keeps the MOVE and UP events coming after DOWN.
        return true;
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
