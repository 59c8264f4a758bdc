package com.zentario.cloudframe.adapter;

import android.content.Context;

import java.util.List;

/**
 * Adapter base for the sort choices: a NewCommonAdapter, convert gets the row position.
 */
public abstract class CommonSortAdapter<T> extends NewCommonAdapter<T> {

    public CommonSortAdapter(Context context) {
        super(context);
    }

    public CommonSortAdapter(Context context, List<T> datas) {
        super(context, datas);
    }
}
