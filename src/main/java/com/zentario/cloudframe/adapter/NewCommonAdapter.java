/*
 * Bridges CommonAdapter's two-argument convert to a three-argument one, so that subclasses such as
 * CommonAdapterL and CommonSortAdapter bind each row knowing its position.
 */
package com.zentario.cloudframe.adapter;

import android.content.Context;

import java.util.List;

/**
 * Like CommonAdapter, but convert also gets the row position.
 */
public abstract class NewCommonAdapter<T> extends CommonAdapter<T> {

    public NewCommonAdapter(Context context) {
        super(context);
    }

    public NewCommonAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, T t) {
        // Reads the position from the ViewHolder that CommonAdapter.getView obtained for this row.
        convert(holder, t, holder.getPostion());
    }

    public abstract void convert(ViewHolder holder, T t, int position);
}
