package com.zentario.mobile.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The record list adapters' base: the sectioned adapter of util.sectionrecycleviewmove (header,
 * items and optional footer per section) under the name this package's adapters extend.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends com.zentario.mobile.util.sectionrecycleviewmove.SectionedRecyclerViewAdapter<H, VH, F> {
}
