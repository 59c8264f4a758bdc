/*
 * Base RecyclerView adapter for the photo screens. It holds the context, an inflater created once
 * from that context, the item list and an optional click listener. Its view-holder creation and
 * binding do nothing, so subclasses supply both.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.dao.PhotoOnRecyclerViewClickListener;
import com.zentario.mobile.dao.impl.PhotoAnimateFirstDisplayListener;

import java.util.List;

public class PhotoBaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> list;
    protected PhotoOnRecyclerViewClickListener mOnClickListener;
    /**
     * Left null here. Subclasses assign it before images load.
     */
    protected PhotoAnimateFirstDisplayListener displayListener;


    protected PhotoBaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns null in the base class. A subclass must override this method before the adapter is
     * attached.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return  (list == null) ? 0 : list.size();
    }

    /**
     * Stores the listener only. Rows that are already bound keep whatever listener they had.
     */
    public void setOnClickListener(PhotoOnRecyclerViewClickListener listener) {
        this.mOnClickListener = listener;
    }
}
