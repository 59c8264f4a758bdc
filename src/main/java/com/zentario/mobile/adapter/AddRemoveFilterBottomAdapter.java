/*
 * Lists filter options in the same row layout as AddRemoveFilterAdapter, but with a plus icon, the
 * drag handle hidden and the extra view shown. setData replaces the list and records its size in
 * this class's own static topListSize. Taps on a plus icon go to MyClickListener.clickBootom with
 * the icon, which is tagged with its row position.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ProductFilterBean;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.AddRemoveFilterActivity;

import java.util.ArrayList;
import java.util.List;

public class AddRemoveFilterBottomAdapter extends RecyclerView.Adapter<AddRemoveFilterBottomAdapter.ViewHolder>
        implements  View.OnClickListener {

    private ToastUtil toastUtil;
    private List<ProductFilterBean.OptionListBean> list;
    private Context mContext;
    private LayoutInflater mInflater;


    private AddRemoveFilterActivity appListActivity;
    private String type;
    private MyClickListener mListener;
    private SparseBooleanArray mBooleanMap;//用于存放置顶应用的状态，选中 或者 没选中

    /**
     * Static and separate from AddRemoveFilterAdapter.topListSize; each setData call overwrites it
     * for all instances of this class.
     */
    public static int topListSize;
    public AddRemoveFilterBottomAdapter(Context context, AddRemoveFilterActivity appListActivity, MyClickListener listener) {
        list = new ArrayList<>();
        mContext = context;
        this.appListActivity = appListActivity;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
        mListener = listener;

    }

    /**
     * A null list is stored, but the method then returns before notifying, so the rows on screen
     * are not refreshed.
     */
    public void setData(List<ProductFilterBean.OptionListBean> list) {
        this.list = list;
        if (list == null) {
            return;
        }
        if (ListUtils.isEmpty(list)) {
            topListSize = 0;
        } else {
            //得到置顶应用集合的大小
            topListSize = list.size();
        }
        //给置顶应用的集合设置默认选中
        mBooleanMap.put(topListSize, true);
        mBooleanMap.put(topListSize + 1, true);
        notifyDataSetChanged();
    }
    /**
     * Returns the list passed to setData itself, not a copy.
     */
    public List<ProductFilterBean.OptionListBean> getTopList() {
        for (int i = 0; i < list.size(); i++) {

        }
        return list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_add_remove_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getLabelName());
        // Every row field is set on each bind, so a recycled holder carries nothing over from its
        // last row.
        holder.imgAdd.setImageResource(R.drawable.ic_circle_add);
        holder.imgSort.setVisibility(View.GONE);
        holder.view.setVisibility(View.VISIBLE);
        //选中状态
        holder.imgAdd.setOnClickListener(this);
        //每条item要tag全屏自己索引
        holder.imgAdd.setTag(position);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // The view carries its row position as its tag, set at bind time and refreshed on each
        // rebind.
        mListener.clickBootom(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView tvName;
        ImageView imgAdd;
        ImageView imgSort;
        View view;
        public ViewHolder(final View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            imgSort = (ImageView) itemView.findViewById(R.id.imgSort);
            view=itemView.findViewById(R.id.view);
        }
    }
    //定义接口
    public interface MyClickListener {
        void clickBootom(View view);
    }

}
