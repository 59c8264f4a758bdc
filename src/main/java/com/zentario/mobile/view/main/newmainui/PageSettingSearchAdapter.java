/*
 * Shows a filtered list of menus as the same cells the settings screen uses, with no state mark,
 * and opens a tapped menu in MainUIActivity. setData replaces the whole list and rebinds; the
 * unread count passed in drives the chat badge through PageSettingAdapter.bindItem.
 */
package com.zentario.mobile.view.main.newmainui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

/**
 * Search results on PageSettingActivity: the menus whose names match, as cells like the chosen
 * ones; tapping one opens it in MainUIActivity.
 */
public class PageSettingSearchAdapter extends RecyclerView.Adapter<PageSettingAdapter.ItemHolder> {

    private final Context mContext;
    private final int chatNumbers;
    /**
     * The adapter's own copy; a null result from setData leaves it empty and shows no cells.
     */
    private final List<MainMoreEntity.DataBean.TopListBean> list = new ArrayList<>();

    public PageSettingSearchAdapter(Context context, int chatNumbers) {
        this.mContext = context;
        this.chatNumbers = chatNumbers;
    }

    public void setData(List<MainMoreEntity.DataBean.TopListBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public PageSettingAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageSettingAdapter.ItemHolder(PageSettingAdapter.createItemView(mContext));
    }

    @Override
    public void onBindViewHolder(PageSettingAdapter.ItemHolder holder, int position) {
        final MainMoreEntity.DataBean.TopListBean bean = list.get(position);
        PageSettingAdapter.bindItem(mContext, holder, bean, chatNumbers);
        // The cell view from createItemView adds the state mark visible, so it is hidden here on
        // every bind.
        holder.state.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the group tabs, the settings screen is not finished after opening.
                PageSettingAdapter.openMenu(mContext, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
