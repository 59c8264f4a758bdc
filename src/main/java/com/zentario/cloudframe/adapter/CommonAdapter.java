package com.zentario.cloudframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: each row is the layout given by getLayoutId, bound to one item by convert
 * through a ViewHolder that caches the row's views.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData = new ArrayList<T>();
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public CommonAdapter(Context context, List<T> datas) {
        this(context);
        if (datas != null) {
            this.mData = datas;
        }
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void changeData(List<T> datas) {
        mData = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Appends the items (the next page) and redraws the list.
     */
    public void addData(List<T> datas) {
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as changeData.
     */
    public void setData(List<T> datas) {
        changeData(datas);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Empties the list.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, getLayoutId(), position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, T t);
}
