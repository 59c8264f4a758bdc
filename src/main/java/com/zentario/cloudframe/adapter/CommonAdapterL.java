package com.zentario.cloudframe.adapter;

import android.content.Context;

import java.util.List;

/**
 * Adapter base for the record lists (BeauList*): a NewCommonAdapter, convert gets the row position.
 */
public abstract class CommonAdapterL<T> extends NewCommonAdapter<T> {

    /**
     * A count the record list adapters keep while binding rows; they reset it with the data.
     */
    protected int conut;

    public CommonAdapterL(Context context) {
        super(context);
    }

    public CommonAdapterL(Context context, List<T> datas) {
        super(context, datas);
    }
}
