/*
 * Lists filter options, each row with a minus icon and a drag handle, and reorders them when a
 * drag moves a row. setData supplies the data and records its size in the static topListSize,
 * which onMove uses to reject moves outside the list. Taps on a minus icon go to the
 * MyClickListener with the icon, whose tag carries the row position. The constructor also builds a
 * custom toast view and keeps the resulting ToastUtil.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ProductFilterBean;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.zentario.mobile.view.activity.AddRemoveFilterActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddRemoveFilterAdapter extends RecyclerView.Adapter<AddRemoveFilterAdapter.ViewHolder>
        implements  View.OnClickListener, MyItemTouchCallback.ItemTouchAdapter,MyItemTouchCallback.OnDragListener {


    private List<ProductFilterBean.OptionListBean> list;
    private Context mContext;
    private LayoutInflater mInflater;


    private AddRemoveFilterActivity appListActivity;

    private MyClickListener mListener;
    private SparseBooleanArray mBooleanMap;//用于存放置顶应用的状态，选中 或者 没选中

    /**
     * Static, so it is shared by every instance of this class, and each setData call overwrites
     * it.
     */
    public static int topListSize;
    public AddRemoveFilterAdapter( Context context,AddRemoveFilterActivity appListActivity, MyClickListener listener) {
        list = new ArrayList<>();
        mContext = context;
        this.appListActivity = appListActivity;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
        mListener = listener;


        // The toast text is padded with three spaces on each side, and its layout is fixed at 280
        // dp converted to pixels for this device.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
        TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        String havaTop = "   "+mContext.getResources().getString(R.string.havetop)+"   ";
        white_crying_face_titles.setText(havaTop);
        LinearLayout.LayoutParams white_crying_face_layouts = new LinearLayout.LayoutParams((int) SystemUtils.dpToPx(280, mContext), ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.white_crying_face_layout).setLayoutParams(white_crying_face_layouts);
        toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);
    }
    private ToastUtil toastUtil;


    /**
     * A null list is stored, but the method then returns without notifying, so topListSize keeps
     * its previous value and the rows are not refreshed.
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
     * Returns the adapter's live list, so after drags it holds the new order.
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
        holder.imgAdd.setImageResource(R.drawable.ic_circle_min);
        holder.imgSort.setVisibility(View.VISIBLE);
        //选中状态
        holder.imgAdd.setOnClickListener(this);
        //每条item要tag全屏自己索引
        holder.imgAdd.setTag(position);
        // The extra view is hidden here, while AddRemoveFilterBottomAdapter shows it in the same
        // row layout.
        holder.view.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // Forwards each minus-icon click unchanged; the row position travels in the view's tag set
        // in onBindViewHolder.
        mListener.clickTop(view);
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
        void clickTop(View view);
    }

    /**
     * start and end is in same contain zone
     */
    @Override
    public void onMove(int start, int end) {
        // Moves only when both positions fall below the list size recorded by setData.
        if (start <topListSize&&end<topListSize) {
            if (start < end) {
                // Moves the item by adjacent swaps, shifting the items in between one step toward
                // start. Moving from 1 to 3 swaps 1 with 2, then 2 with 3, so the item from 1
                // lands at 3 and the old items 2 and 3 become 1 and 2.
                for (int i = start;
                     i < end;
                        Collections.swap(list, i, i + 1),
                    i++);
            } else {
                // Same walk downward: moving from 3 to 1 swaps 3 with 2, then 2 with 1.
                for (int i = start; i > end; Collections.swap(list, i, i - 1), i--) ;
            }
            //刷新列表
            notifyItemMoved(start, end);
        }
    }

    @Override
    public void onFinishDrag() {
    }

    @Override
    public void onSwiped(int position) {

    }
}
