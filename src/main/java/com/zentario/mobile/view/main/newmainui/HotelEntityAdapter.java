package com.zentario.mobile.view.main.newmainui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.sectionrecycleviewmove.HotelUtils;
import com.zentario.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.zentario.mobile.util.sectionrecycleviewmove.SectionedRecyclerViewAdapter;
import com.zentario.mobile.view.main.MainUIActivity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelEntityAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> implements MyItemTouchCallback.ItemTouchAdapter, MyItemTouchCallback.OnDragListener, Filterable {
    private Context mContext;
    private LayoutInflater mInflater;
    String objid = "";
    /**
     * Static, so the value is shared by every instance of this adapter. It also marks where common
     * groups start in the section numbering.
     */
    public static int topListSize = 0;
    public MainMoreEntity allDate;
    private SparseBooleanArray mBooleanMap;
    private List<MainMoreEntity.DataBean.TopListBean> filteredList = new ArrayList<>();
    private boolean isSearch = false;

    private MoreAppListActivity appListActivity;
    private ToastUtil toastUtil;
    int chatNumbers = 0;

    public HotelEntityAdapter(Context context, MoreAppListActivity appListActivity, int chatNumbers) {
        mContext = context;
        this.appListActivity = appListActivity;
        this.chatNumbers = chatNumbers;
        mInflater = LayoutInflater.from(context);
        //布尔集合用于保存每个item的状态
        mBooleanMap = new SparseBooleanArray();
        //初始化数据集合
        allDate = new MainMoreEntity();

        /**
         * 添加自己喜欢的toast样式。
         */
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
        TextView textView = contentView.findViewById(R.id.white_crying_face_titles);
        textView.setText("   " + mContext.getResources().getString(R.string.havetop) + "   ");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) SystemUtils.dpToPx(280, mContext), LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.white_crying_face_layout).setLayoutParams(params);
        // Built once with a 280dp-wide layout. It is shown when an entry being pinned is already
        // in the top list.
        toastUtil = new ToastUtil(mContext, contentView, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);


    }

    public void setData(MainMoreEntity entity) {
        // The entity is stored as given. Size, open flags and refresh change only when it carries
        // data.
        allDate = entity;
        if (null != allDate && allDate.getData() != null) {
            if (ListUtils.isEmpty(allDate.getData().getTopList())) {
                topListSize = 0;
            } else {
                // Counted after any marker rows the server list already holds, since those are
                // sections too.
                topListSize = allDate.getData().getTopList().size();
            }
            //初始化集合
            mBooleanMap.put(topListSize, true);
            mBooleanMap.put(topListSize + 1, true);

            notifyDataSetChanged();
        }
    }

    @Override
    protected int getSectionCount() {
        if (allDate.getData() == null) {
            return 0;
        }

        if (allDate.getData().getSearchList() != null && allDate.getData().getSearchList().size() > 0) {
            return allDate.getData().getSearchList().size();
        } else if (!isSearch) {
            int size = 0;
            // 得到多少组
            if ((!HotelUtils.isEmpty(allDate.getData().getCommonList()))) {
                size = allDate.getData().getCommonList().size();
                size += topListSize;
            }
            return size;
        } else {
            return 0;
        }
    }

    @Override
    protected int getItemCountForSection(int section) {
        boolean isopen = false;
        int page = 0;
        // 打开返回本组子项数量，关闭本组数量为零
        if (allDate.getData().getSearchList() != null && allDate.getData().getSearchList().size() > 0) {
            page = 0;
        } else if (section < topListSize) {
            page = 0;
        } else {
            int count = allDate.getData().getCommonList().size();
            if (allDate.getData().getCommonList() != null && allDate.getData().getCommonList().size() > (section - topListSize)) {
                if (allDate.getData().getCommonList().get((section - topListSize)) != null)
                    if (allDate.getData().getCommonList().get((section - topListSize)).getTab() != null) {
                        page = allDate.getData().getCommonList().get((section - topListSize)).getTab().size();
                    }
            }
            if (page >= 0) {
                isopen = mBooleanMap.get(section);
                if (isopen) {
                } else {
                    page = 0;
                }
            }
        }

        // 根据打开关闭，返回子项的数量
        if (isopen) {
        } else {
            page = 0;
        }
        return page;

    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hotel_title_item, parent, false);
        return new HeaderHolder(view);
    }


    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hotel_desc_item, parent, false);
        return new DescHolder(view);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        if (allDate.getData().getSearchList() != null && allDate.getData().getSearchList().size() > 0) {
            final MainMoreEntity.DataBean.TopListBean commondate = allDate.getData().getSearchList().get(section);
            holder.more_top.setVisibility(View.VISIBLE);
            holder.secetion_defoult.setVisibility(View.GONE);
            // The name set here is replaced a few lines below with commondate's name, which comes
            // from the search list at the same index.
            holder.tv_desc.setText(filteredList.get(section).getTab_name());
            holder.count_rela.setBackgroundResource(R.color.white);
            holder.tv_desc.setBackgroundResource(R.color.white);
            // In edit mode the state button replaces the tap that opens the entry.
            if (MoreAppListActivity.isEdit) {
                holder.more_img_state_h.setVisibility(View.VISIBLE);
                if ("true".equals(commondate.getIstop())) {
                    holder.more_img_state_h.setImageResource(R.drawable.haveup);
                } else {
                    holder.more_img_state_h.setImageResource(R.drawable.more_to_top);
                }
            } else {
                holder.count_rela.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, MainUIActivity.class);
                        bundle.putSerializable("moreDataBean", (Serializable) commondate);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                holder.more_img_state_h.setVisibility(View.GONE);
            }

            holder.tv_desc.setText(commondate.getTab_name());
            holder.tv_desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_17315C));
            holder.more_icon.setVisibility(View.VISIBLE);

            try {
                String image_name = commondate.getTable_style();
                // Icons are resolved by name: a style of "abc" looks up R.drawable.abc_1_select.
                // getInt reads a static field, so its argument is ignored. A missing field falls
                // back to hometab_1_select.
                Field f = R.drawable.class.getField(image_name + "_1_select");

                int id = f.getInt(f.getName());

                if (id > 0) {
                    holder.more_icon.setImageResource(id);
                } else {
                    holder.more_icon.setImageResource(R.drawable.hometab_1_default);

                }
            } catch (NoSuchFieldException e) {
                holder.more_icon.setImageResource(R.drawable.hometab_1_select);

                e.printStackTrace();
            } catch (IllegalAccessException e) {
                holder.more_icon.setImageResource(R.drawable.hometab_1_select);
                e.printStackTrace();
            }

            // The unread badge shows only on the entry with this obj_id. For example, 7 shows "7",
            // 150 shows "99+", and 0 hides it.
            if (chatNumbers > 0 && "zentario_mobile_075".equals(filteredList.get(section).getObj_id())) {
                holder.more_dropp_tv.setVisibility(View.VISIBLE);
                holder.more_dropp_tv.setText(chatNumbers + "");
                if (chatNumbers > 99) {
                    holder.more_dropp_tv.setText("99+");
                }
            } else {
                holder.more_dropp_tv.setVisibility(View.GONE);
            }

            holder.more_img_state_h.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Already-pinned entries ignore the tap. An entry whose id is already in the
                    // top list shows the toast instead of being added twice. Otherwise the entry
                    // is marked and inserted at the front.
                    if ("true".equals(commondate.getIstop())) {

                    } else {
                        objid = commondate.getId();
                        for (int k = 0; k < allDate.getData().getTopList().size(); k++) {

                            if (objid.equals(allDate.getData().getTopList().get(k).getId())) {
                                toastUtil.show();
                                return;
                            }
                        }
                        commondate.setIstop("true");

                        allDate.getData().getTopList().add(0, commondate);

                        // The copy matters because changeDate clears the current top list before
                        // installing this one.
                        List<MainMoreEntity.DataBean.TopListBean> list = new ArrayList<>();
                        list.addAll(allDate.getData().getTopList());


                        changeDate(list, "up");
                    }
                }
            });
        } else if (section < topListSize) {
            setTopView(holder, section, allDate.getData().getTopList());
        } else {
            holder.more_top.setVisibility(View.GONE);
            holder.secetion_defoult.setVisibility(View.VISIBLE);

            holder.openView.setText(allDate.getData().getCommonList().get(section - topListSize).getId());
            holder.secetion_defoult.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //利用布尔初始化叶子的开关
                    boolean isOpen = mBooleanMap.get(section);
                    mBooleanMap.put(section, !isOpen);
                    if (isOpen) {
                        holder.icon.setImageResource(R.drawable.more_rv_up);
                    } else {
                        holder.icon.setImageResource(R.drawable.more_rv_down);
                    }
                    //通知更新数据
                    notifyDataSetChanged();
                }
            });
            holder.titleView.setText(allDate.getData().getCommonList().get((section - topListSize)).getLabel());

            if (mBooleanMap.get(section)) {
                holder.icon.setImageResource(R.drawable.more_rv_up);
            } else {
                holder.icon.setImageResource(R.drawable.more_rv_down);
            }

        }


    }

    private void setTopView(final HeaderHolder holder, final int section, final List<MainMoreEntity.DataBean.TopListBean> filteredList) {
        holder.more_top.setVisibility(View.VISIBLE);
        holder.secetion_defoult.setVisibility(View.GONE);
        holder.tv_desc.setText(filteredList.get(section).getTab_name());
        holder.count_rela.setBackgroundResource(R.color.white);
        holder.tv_desc.setBackgroundResource(R.color.white);

        try {
            String image_name = filteredList.get(section).getTable_style();
            // Icons are resolved by name as in the search header; here both a missing field and a
            // non-positive id fall back to hometab_1_select.
            Field f = R.drawable.class.getField(image_name + "_1_select");

            int id = f.getInt(f.getName());

            if (id > 0) {
                holder.more_icon.setImageResource(id);
            } else {
                holder.more_icon.setImageResource(R.drawable.hometab_1_select);
            }
        } catch (NoSuchFieldException e) {
            holder.more_icon.setImageResource(R.drawable.hometab_1_select);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            holder.more_icon.setImageResource(R.drawable.hometab_1_select);
            e.printStackTrace();
        }
        // "sydbcd" and "cygn" are the marker rows from refBiaoQian. They get no icon, no
        // right-hand area and grey text, and taps on them open nothing.
        if ("sydbcd".equals(filteredList.get(section).getId())) {
            holder.ll_right.setVisibility(View.GONE);
            holder.more_icon.setVisibility(View.GONE);
            holder.tv_desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_afb9ca));
        } else if ("cygn".equals(filteredList.get(section).getId())) {
            holder.ll_right.setVisibility(View.GONE);
            holder.more_icon.setVisibility(View.GONE);
            holder.tv_desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_afb9ca));
        } else {
            holder.tv_desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_17315C));

            holder.ll_right.setVisibility(View.VISIBLE);
            holder.more_icon.setVisibility(View.VISIBLE);
        }

        if (chatNumbers > 0 && "zentario_mobile_075".equals(filteredList.get(section).getObj_id())) {
            holder.more_dropp_tv.setVisibility(View.VISIBLE);
            holder.more_dropp_tv.setText(chatNumbers + "");
            if (chatNumbers > 99) {
                holder.more_dropp_tv.setText("99+");
            }

        } else {
            holder.more_dropp_tv.setVisibility(View.GONE);
        }
        // In edit mode the marker rows show their fixed titles from string resources instead of
        // the tab names.
        if (MoreAppListActivity.isEdit) {
            if ("sydbcd".equals(filteredList.get(section).getId())) {
                holder.tv_desc.setText(R.string.more_app_dibu);
            } else if ("cygn".equals(filteredList.get(section).getId())) {
                holder.tv_desc.setText(R.string.more_app_changyong);
            } else {
                holder.more_img_state_h.setVisibility(View.VISIBLE);
                // Default entries with one of these obj_ids show as pinned without an unpin
                // option.
                if ("defaulttop".equals(filteredList.get(section).getType())) {
                    if ("zentario_mobile_001".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_075".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_002".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_003".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_004".equals(filteredList.get(section).getObj_id())) {
                        holder.more_img_state_h.setImageResource(R.drawable.haveup);
                    } else {
                        holder.more_img_state_h.setImageResource(R.drawable.more_cancle_up);
                    }
                } else {
                    holder.more_img_state_h.setImageResource(R.drawable.more_cancle_up);
                }
            }
        } else {
            holder.more_img_state_h.setVisibility(View.GONE);
        }
        holder.more_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps open an entry only outside edit mode and never for the marker rows.
                if (!MoreAppListActivity.isEdit) {
                    if ("sydbcd".equals(filteredList.get(section).getId())) {

                    } else if ("cygn".equals(filteredList.get(section).getId())) {

                    } else {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, MainUIActivity.class);
                        bundle.putSerializable("moreDataBean", (Serializable) filteredList.get(section));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holder.more_img_state_h.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position is used as the top-list index. That matches section here
                // because every earlier section is a header with no items and no footer.
                if ("defaulttop".equals(filteredList.get(holder.getAdapterPosition()).getType())) {
                    // These five default entries cannot be unpinned; their button shows the pinned
                    // image instead of the cancel one.
                    if ("zentario_mobile_001".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_075".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_002".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_003".equals(filteredList.get(section).getObj_id()) || "zentario_mobile_004".equals(filteredList.get(section).getObj_id())) {
                        return;
                    }
                }
                // Unpinning clears the flag on the matching tab in every common group, then drops
                // the entry from the top list.
                SelectState(filteredList.get(holder.getAdapterPosition()).getId(), "false");
                filteredList.remove(holder.getAdapterPosition());

                // The copy matters because changeDate clears the current top list before
                // installing this one.
                List<MainMoreEntity.DataBean.TopListBean> list = new ArrayList<>();
                list.addAll(filteredList);

                changeDate(list, "down");
            }
        });

        // Entries with this value set to "false" hide both header layouts, so the section shows no
        // visible row.
        if ("false".equals(filteredList.get(section).getYtquanxian())) {
            holder.more_top.setVisibility(View.GONE);
            holder.secetion_defoult.setVisibility(View.GONE);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Matching is case-insensitive only when the runtime language is "en"; otherwise
                // contains is case-sensitive. Hits from common groups come first, then hits from
                // the default list. An id already in filteredList is not added again.
                String charString = charSequence.toString();
                if (allDate.getData().getSearchList() != null && allDate.getData().getSearchList().size() > 0) {
                    allDate.getData().getSearchList().clear();
                }
                // An empty query leaves search mode and clears the hits, so the grouped layout
                // returns.
                if (charString.isEmpty()) {
                    isSearch = false;
                    filteredList.clear();
                    if (appListActivity != null) appListActivity.setIsData(false);
                } else {
                    isSearch = true;
                    for (MainMoreEntity.DataBean.CommonListBean beanList : allDate.getData().getCommonList()) {
                        for (MainMoreEntity.DataBean.TopListBean bean : beanList.getTab()) {
                            //英文的情况下
                            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                                if (!TextUtils.isEmpty(bean.getTab_name())) {
                                    if (bean.getTab_name().toLowerCase().contains(charString.toLowerCase())) {
                                        boolean isCheXing = false;
                                        for (MainMoreEntity.DataBean.TopListBean entity : filteredList) {
                                            if (bean.getId().equals(entity.getId())) {
                                                isCheXing = true;
                                            }
                                        }
                                        if (!isCheXing) {
                                            filteredList.add(bean);
                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getTab_name())) {
                                    if (bean.getTab_name().contains(charString)) {
                                        boolean isCheXing = false;
                                        for (MainMoreEntity.DataBean.TopListBean entity : filteredList) {
                                            if (bean.getId().equals(entity.getId())) {
                                                isCheXing = true;
                                            }
                                        }
                                        if (!isCheXing) {
                                            filteredList.add(bean);
                                        }
                                    }
                                }
                            }

                        }
                    }
                    for (MainMoreEntity.DataBean.TopListBean bean : allDate.getData().getDefaultList()) {
                        //英文的情况下
                        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                            if (!TextUtils.isEmpty(bean.getTab_name())) {
                                if (bean.getTab_name().toLowerCase().contains(charString.toLowerCase())) {
                                    boolean isCheXing = false;
                                    for (MainMoreEntity.DataBean.TopListBean entity : filteredList) {
                                        if (bean.getId().equals(entity.getId())) {
                                            isCheXing = true;
                                        }
                                    }
                                    if (!isCheXing) {
                                        filteredList.add(bean);
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getTab_name())) {
                                if (bean.getTab_name().contains(charString)) {
                                    boolean isCheXing = false;
                                    for (MainMoreEntity.DataBean.TopListBean entity : filteredList) {
                                        if (bean.getId().equals(entity.getId())) {
                                            isCheXing = true;
                                        }
                                    }
                                    if (!isCheXing) {
                                        filteredList.add(bean);
                                    }
                                }
                            }
                        }


                    }
                    // setIsData receives true when the search found nothing and false otherwise.
                    if (appListActivity != null) {
                        if (filteredList == null || filteredList.size() == 0) {
                            appListActivity.setIsData(true);
                        } else {
                            appListActivity.setIsData(false);
                        }
                    }
                    // filteredList itself is handed to the data as the search list, which is what
                    // switches the section layout to one header per hit.
                    allDate.getData().setSearchList(filteredList);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void onBindItemViewHolder(final DescHolder holder, final int section, final int position) {
        // Top-list sections have no items, so nothing is bound for them.
        if (section < topListSize) {
        } else {
            final MainMoreEntity.DataBean.TopListBean commondate = allDate.getData().getCommonList().get(section - topListSize).getTab().get(position);
            if (MoreAppListActivity.isEdit) {
                holder.more_img_state.setVisibility(View.VISIBLE);
                if ("true".equals(commondate.getIstop())) {
                    holder.more_img_state.setImageResource(R.drawable.haveup);
                } else {
                    holder.more_img_state.setImageResource(R.drawable.more_to_top);
                }
            } else {
                holder.count_rela.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, MainUIActivity.class);
                        bundle.putSerializable("moreDataBean", (Serializable) commondate);
                        // Opening this entry clears CApplication.isFromHome before the activity
                        // starts.
                        if ("zentario_mobile_010".equals(commondate.getObj_id())) {
                            CApplication.isFromHome = false;
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                holder.more_img_state.setVisibility(View.GONE);
            }

            holder.descView.setText(commondate.getTab_name());

            try {
                String image_name = commondate.getTable_style();
                Field f = R.drawable.class.getField(image_name + "_1_select");

                int id = f.getInt(f.getName());

                if (id > 0) {
                    holder.more_icon.setImageResource(id);
                } else {
                    holder.more_icon.setImageResource(R.drawable.hometab_1_default);

                }
            } catch (NoSuchFieldException e) {
                holder.more_icon.setImageResource(R.drawable.hometab_1_select);

                e.printStackTrace();
            } catch (IllegalAccessException e) {
                holder.more_icon.setImageResource(R.drawable.hometab_1_select);
                e.printStackTrace();
            }

            holder.more_img_state.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("true".equals(commondate.getIstop())) {

                    } else {
                        objid = commondate.getId();
                        for (int k = 0; k < allDate.getData().getTopList().size(); k++) {

                            if (objid.equals(allDate.getData().getTopList().get(k).getId())) {
                                toastUtil.show();
                                return;
                            }
                        }
                        commondate.setIstop("true");

                        allDate.getData().getTopList().add(0, commondate);

                        // The copy matters because changeDate clears the current top list before
                        // installing this one.
                        List<MainMoreEntity.DataBean.TopListBean> list = new ArrayList<>();
                        list.addAll(allDate.getData().getTopList());

                        changeDate(list, "up");
                    }
                }
            });
        }
    }

    /**
     * ItemTouchHelper 滑动处理回调
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Only moves between top-list sections are applied. Swapping step by step shifts the
        // entries in between by one: moving 1 to 3 swaps 1 with 2, then 2 with 3.
        if (fromPosition < topListSize && toPosition < topListSize) {
            // 更改数据集，通知数据更换
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(allDate.getData().getTopList(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(allDate.getData().getTopList(), i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

    }

    @Override
    public void onSwiped(int position) {
        // position is used directly as the top-list index.
        allDate.getData().getTopList().remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the top list with list and re-places the two marker rows. It then moves every
     * open/closed flag by one section: up for "up", down otherwise. This keeps each common group's
     * state after the top list grew or shrank by one entry. For example, with 4 top sections the
     * flag at key 4 moves to key 5 after a pin.
     */
    private void changeDate(List<MainMoreEntity.DataBean.TopListBean> list, String blike) {
        if (allDate != null) {
            // The current top list is cleared before list is installed, so callers must pass a
            // separate copy. Passing the same list object would leave the top list empty.
            allDate.getData().getTopList().clear();
        } else {
            allDate = new MainMoreEntity();
        }
        allDate.getData().setTopList(list);
        refBiaoQian();
        //操作标签时先刷新确保有“底部菜单”这个标签
        SparseBooleanArray bzmBooleanMap = new SparseBooleanArray();

        for (int i = 0; i < mBooleanMap.size(); i++) {
            int key = mBooleanMap.keyAt(i);
            if ("up".equals(blike)) {
                bzmBooleanMap.put(key + 1, mBooleanMap.get(key));
            } else {
                bzmBooleanMap.put(key - 1, mBooleanMap.get(key));
            }
        }

        mBooleanMap.clear();
        mBooleanMap = bzmBooleanMap;
        topListSize = allDate.getData().getTopList().size();

        notifyDataSetChanged();
    }

    /**
     * 得到修改标签后的数据列表
     *
     * @return
     */
    public List<MainMoreEntity.DataBean.TopListBean> getTopList() {
        // Writes each entry's position as its sortorder string; for example, the third entry gets
        // "2". The marker rows are part of this list.
        for (int j = 0; j < allDate.getData().getTopList().size(); j++) {
            allDate.getData().getTopList().get(j).setSortorder("" + j);
        }
        return allDate.getData().getTopList();
    }

    /**
     * Sets istop to isSelect on every tab with this id across all common groups, so duplicates in
     * several groups stay in step.
     */
    private void SelectState(String id, String isSelect) {
        for (int j = 0; j < allDate.getData().getCommonList().size(); j++) {
            for (int m = 0; m < allDate.getData().getCommonList().get(j).getTab().size(); m++) {
                if (id.equals(allDate.getData().getCommonList().get(j).getTab().get(m).getId())) {
                    allDate.getData().getCommonList().get(j).getTab().get(m).setIstop(isSelect);
                }
            }
        }
    }

    @Override
    public void onFinishDrag() {
        refBiaoQian();
    }


    /**
     * Rebuilds the marker rows "sydbcd" and "cygn". Any present are removed, then "sydbcd" goes to
     * the front, and "cygn" goes to index 5 when the list then has more than five rows. For
     * example, five entries become six with the first marker, so "cygn" lands after four entries
     * and one entry follows it. An empty list gets no markers.
     */
    public void refBiaoQian() {
        for (int i = 0; i < allDate.getData().getTopList().size(); i++) {
            if ("sydbcd".equals(allDate.getData().getTopList().get(i).getId())) {
                allDate.getData().getTopList().remove(i);
            } else if ("cygn".equals(allDate.getData().getTopList().get(i).getId())) {
                allDate.getData().getTopList().remove(i);
            }
        }
        if (!ListUtils.isEmpty(allDate.getData().getTopList())) {
            MainMoreEntity.DataBean.TopListBean yd = new MainMoreEntity.DataBean.TopListBean();
            yd.setId("sydbcd");
            yd.setName(mContext.getString(R.string.shouyedibucaidan));
            yd.setTab_name(mContext.getString(R.string.shouyedibucaidan));

            MainMoreEntity.DataBean.TopListBean cy = new MainMoreEntity.DataBean.TopListBean();
            cy.setId("cygn");
            cy.setName(mContext.getString(R.string.changyonggongneng));
            cy.setTab_name(mContext.getString(R.string.changyonggongneng));
            allDate.getData().getTopList().add(0, yd);
            if (allDate.getData().getTopList().size() > 5) {
                allDate.getData().getTopList().add(5, cy);
            }
        }
    }
}
