// Stand-in for ZGui (com.zcolin.gui.zrecyclerview) BaseRecyclerAdapter: one item layout per view type, filled by the
// subclass's setUpData; getView finds a view of an item.
package com.zcolin.gui.zrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {

    /** The holder of one item view. */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        public CommonHolder(View itemView) {
            super(itemView);
        }
    }

    private final List<T> mDatas = new ArrayList<T>();

    public abstract int getItemLayoutId(int viewType);

    public abstract void setUpData(CommonHolder holder, int position, int itemType, T data);

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(CommonHolder holder, int id) {
        return (V) holder.itemView.findViewById(id);
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        setUpData(holder, position, getItemViewType(position), mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
