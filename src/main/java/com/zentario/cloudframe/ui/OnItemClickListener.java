/*
 * Callback that receives the index of the item the user tapped.
 */
package com.zentario.cloudframe.ui;

public interface OnItemClickListener {

    void onItemClick(int position);

}
