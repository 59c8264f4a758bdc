/*
 * Callback for taps and long presses on a list item, given its view and position.
 */
package com.zentario.mobile.dao;

import android.view.View;

public interface PhotoOnRecyclerViewClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view , int postion);
}
