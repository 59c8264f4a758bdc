/*
 * Base for single-choice adapters that holds a selected position and an optional listener. Setting
 * the position does not redraw, so callers refresh the adapter themselves.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;

/**
 * <基础单选adapter>
 *
 */
public abstract class BaseOneChoiceAdapter<T> extends CommonAdapter<T> {

    public BaseOneChoiceAdapter(Context context) {
        super(context);
    }

    /**
     * Starts at 0, so the first row counts as selected until another position is set.
     */
    protected int mSelectPos;
    protected OnSelectItemListener<T> mOnSelectItemListener;

    public void setSelectItem(int select) {
        mSelectPos = select;
    }

    public int getSelectPost() {
        return mSelectPos;
    }

    public <T> OnSelectItemListener getmOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    public void setmOnSelectItemListener(OnSelectItemListener<T> mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    /**
     * Receives the chosen position and its item.
     */
    public interface OnSelectItemListener<T> {

        void onSelectItem(int which, T t);
    }

}
