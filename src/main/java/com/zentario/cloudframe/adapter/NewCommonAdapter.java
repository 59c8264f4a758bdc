package com.zentario.cloudframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Like CommonAdapter, but convert also gets the row position.
 */
public abstract class NewCommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData = new ArrayList<T>();
    protected LayoutInflater mInflater;

    public NewCommonAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public NewCommonAdapter(Context context, List<T> datas) {
        this(context);
        if (datas != null) {
            this.mData = datas;
        }
    }

    public void changeData(List<T> datas) {
        mData = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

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
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, T t, int position);
}
