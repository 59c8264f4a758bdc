package com.torrimex.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list of texts, one per row: a CommonListAdapter.
 */
public class ListViewAdapter extends CommonListAdapter {

    public ListViewAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
