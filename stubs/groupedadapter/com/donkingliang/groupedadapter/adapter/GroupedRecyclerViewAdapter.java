// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter) GroupedRecyclerViewAdapter: groups of children, each with an optional header and
// footer, laid out one after the other; a tap on a child calls OnChildClickListener.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        // An out-of-range group or child position still notifies whatever row this sum lands on,
        // unlike the library, which notifies nothing for a position outside its groups.
        int start = groupStart(groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
        notifyItemChanged(start);
    }

    private int groupSize(int group) {
        return getChildrenCount(group) + (hasHeader(group) ? 1 : 0) + (hasFooter(group) ? 1 : 0);
    }

    private int groupStart(int group) {
        int start = 0;
        for (int g = 0; g < group; g++) {
            start += groupSize(g);
        }
        return start;
    }

    /** {group, type, child} of an adapter position. */
    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            int size = groupSize(g);
            if (position < size) {
                if (hasHeader(g) && position == 0) {
                    return new int[]{g, TYPE_HEADER, -1};
                }
                int child = position - (hasHeader(g) ? 1 : 0);
                if (child < getChildrenCount(g)) {
                    return new int[]{g, TYPE_CHILD, child};
                }
                return new int[]{g, TYPE_FOOTER, -1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        return groupStart(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[2]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int[] now = locate(holder.getAdapterPosition());
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, now[0], now[2]);
                    }
                }
            });
        }
    }
}
