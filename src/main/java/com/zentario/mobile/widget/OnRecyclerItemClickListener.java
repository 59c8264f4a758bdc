package com.zentario.mobile.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tap and long press on a RecyclerView row, as onItemClick / onItemLongClick with the row's
 * ViewHolder: util.sectionrecycleviewmove.OnRecyclerItemClickListener with the long press under
 * this name.
 */
public abstract class OnRecyclerItemClickListener
        extends com.zentario.mobile.util.sectionrecycleviewmove.OnRecyclerItemClickListener {

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    @Override
    public void onLongClick(RecyclerView.ViewHolder vh) {
        onItemLongClick(vh);
    }

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);
}
