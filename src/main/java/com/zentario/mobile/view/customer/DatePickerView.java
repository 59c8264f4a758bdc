package com.zentario.mobile.view.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zentario.mobile.view.datedialog.BaseWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text wheel of the time picker (custom_date_picker_time: hour, minute, 上午/下午): shows the data
 * list, and when a drag ends reports the chosen text to the onSelectListener. setCanScroll(false)
 * holds it still, setIsLoop makes it wrap round.
 */
public class DatePickerView extends BaseWheelView {

    private List<String> mDataList = new ArrayList<String>();
    private boolean canScroll = true;
    private onSelectListener mSelectListener;

    public DatePickerView(Context context) {
        super(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> datas) {
        mDataList = datas == null ? new ArrayList<String>() : datas;
        onAdapterChanged();
    }

    /**
     * Shows the row at position, without telling the listener.
     */
    public void setSelected(int selected) {
        setCurrentItem(selected);
    }

    /**
     * Shows the row with this text, if there is one.
     */
    public void setSelected(String mSelectItem) {
        int index = mDataList.indexOf(mSelectItem);
        if (index >= 0) {
            setCurrentItem(index);
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        setCyclic(isLoop);
    }

    @Override
    protected int getItemsCount() {
        return mDataList.size();
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float centerY, int itemHeight, boolean current) {
        drawText(canvas, mDataList.get(index), centerY, current);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(event);
    }

    @Override
    protected void onScrollingFinished() {
        if (mSelectListener != null && getCurrentItem() < mDataList.size()) {
            mSelectListener.onSelect(mDataList.get(getCurrentItem()));
        }
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
