/*
 * Builds a two-section list: section 0 shows recently viewed records from gridValue, and section 1
 * shows nearby records from lists, with a footer only under section 1. changeData and addData
 * update the lists and redraw everything. getItemCountForSection reports one placeholder row for
 * an empty list and zero rows for a collapsed section. mBooleanMap holds the expanded flags: the
 * header bind flips them when the more icon is clicked, and the count method reads them. Row
 * clicks go to the listener set through setItemClickListener, and subclasses supply the footer
 * binding and load status.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.entity.optionsenty.NearClickInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract because footer binding and load status are left to subclasses; the three type arguments
 * are the header, item and footer holders declared below.
 */
public abstract class CustomerRecycleAdapter extends SectionedRecyclerViewAdapter<CustomerRecycleAdapter.TitleViewHolder,
        CustomerRecycleAdapter.ItemViewHolder, CustomerRecycleAdapter.FooterViewHolder> {

    /**
     * Nearby records for section 1; changeData stores the caller's list here as is, and addData
     * appends into it.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();        // 附近3公里内的 数据

    /**
     * Recently viewed records for section 0; only changeData replaces it, and nothing appends to
     * it.
     */
    private List<NearClickInfoEntity.DataBean.GridValueBean> gridValue = new ArrayList<>();    // 最近查看的数据

    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Expanded flag per section index; SparseBooleanArray.get returns false for a key never put,
     * so an unlisted section counts as collapsed.
     */
    private SparseBooleanArray mBooleanMap;
    FooterViewHolder mFooterViewHolder;


    public CustomerRecycleAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();

        // Both sections start expanded; without these puts getItemCountForSection would return 0
        // for each, and only the headers would show.
        mBooleanMap.put(0, true);
        mBooleanMap.put(1, true);
    }

    /**
     * Keeps both lists by reference and redraws the whole list; the nearby list passed here is the
     * one addData later calls addAll on, so it has to be mutable.
     */
    public void changeData(List<NearByMapInfo.NearByMapInfo2> datas_3km, List<NearClickInfoEntity.DataBean.GridValueBean> datas_clickData) {
        this.lists = datas_3km;
        this.gridValue = datas_clickData;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of nearby records to section 1 and redraws; gridValue is left untouched.
     */
    public void addData(List<NearByMapInfo.NearByMapInfo2> data) {
        lists.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Section 0 counts gridValue and any other section counts lists; an empty list still
        // yields 1 so one placeholder row can show. For example, 3 recent records give 3 and none
        // give 1, and either becomes 0 while the section is collapsed.
        int categorySize = 1;
        if (section == 0) {
            if (gridValue.size() != 0) {
                categorySize = gridValue.size();
            } else {
                categorySize = 1;
            }
        } else {
            if (lists.size() != 0) {
                categorySize = lists.size();
            } else {
                categorySize = 1;
            }
        }
        // Collapsing zeroes only the item count, so the header stays on screen and can be clicked
        // to expand again.
        if (mBooleanMap.get(section)) {
            return categorySize;
        } else {
            return 0;
        }

    }


    @Override
    protected int getSectionCount() {
        // Fixed at two: recently viewed and nearby.
        return 2;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Only the nearby section gets the load-more footer.
        if (section == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected TitleViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(mInflater.inflate(R.layout.customer_prent_adapter, parent, false));
    }

    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // The newest footer holder is kept in this field, because the footer bind below passes
        // neither the holder nor the section to bindSectionFooterView.
        mFooterViewHolder =new FooterViewHolder(mInflater.inflate(R.layout.cube_views_load_more_default_footer, parent, false));
        return mFooterViewHolder;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.lead_list_item, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(TitleViewHolder holder, int section) {
        // Section 0 shows the recent title with a visible more icon, and its divider line shows
        // only while it is collapsed; section 1 shows the nearby title, hides the icon and drops
        // the line.
        if (section == 0) {
            holder.prentTitleTv.setText(R.string.zuijin_look);
            holder.prentMoreIv.setVisibility(View.VISIBLE);
            if (!mBooleanMap.get(section)) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        } else {
            holder.prentTitleTv.setText(R.string.threekmnei);
            holder.prentMoreIv.setVisibility(View.INVISIBLE);
            holder.lineView.setVisibility(View.GONE);
        }
        // Flips this section's flag and sets the closed image if it was expanded, or the open
        // image if not. It then redraws so the counts and this header pick up the new state. A new
        // listener replaces the old one on each bind.
        holder.prentMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isExpand = mBooleanMap.get(section);
                mBooleanMap.put(section, !isExpand);
                if (isExpand) {
                    holder.prentMoreIv.setImageResource(R.drawable.qiandaoclosed);
                } else {
                    holder.prentMoreIv.setImageResource(R.drawable.qiandaoopen);
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {
        // Holder and section are dropped here; all footer binding is done by the subclass.
        bindSectionFooterView();
    }

    /**
     * @param section  0：最近查看，1：附近3公里
     */
    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
        // Each row holds the data layout zuijinItem and two placeholders. Per section exactly one
        // of zuijinItem and that section's placeholder is made visible, and itemLayout is hidden
        // in both branches.
        if (section == 0) {
            holder.itemLayout.setVisibility(View.GONE);
            holder.noNearby.setVisibility(View.GONE);
            // Pairs with the count of 1 for an empty list: that single row shows the no-data text
            // and never reads gridValue, so no lookup hits an empty list.
            if (gridValue == null || gridValue.size() == 0) {
                holder.zuijinItem.setVisibility(View.GONE);
                holder.zuijinItemNo.setVisibility(View.VISIBLE);
            } else {
                holder.zuijinItem.setVisibility(View.VISIBLE);
                holder.zuijinItemNo.setVisibility(View.GONE);
                // getName() is shown first and stays if all four fields checked below are null or
                // empty.
                holder.zuijinName.setText(gridValue.get(position).getName());

                // Shows the first non-empty of name, owneridccname, recordtypeccname and
                // createbyidccname. For example, an empty name with owneridccname set to A shows
                // A, even when the later two are filled.
                if (gridValue.get(position).name == null || gridValue.get(position).name.equals("")) {
                    if (gridValue.get(position).owneridccname == null || gridValue.get(position).owneridccname.equals("")) {
                        if (gridValue.get(position).recordtypeccname == null || gridValue.get(position).recordtypeccname.equals("")) {
                            if (gridValue.get(position).createbyidccname == null || gridValue.get(position).createbyidccname.equals("")) {

                            } else {
                                holder.zuijinName.setText(gridValue.get(position).createbyidccname);
                            }
                        } else {
                            holder.zuijinName.setText(gridValue.get(position).recordtypeccname);
                        }
                    } else {
                        holder.zuijinName.setText(gridValue.get(position).owneridccname);
                    }
                } else {
                    holder.zuijinName.setText(gridValue.get(position).name);
                }

                // A key/value row is hidden only when both key and value are empty; a key alone or
                // a value alone still shows the row.
                if (TextUtils.isEmpty(gridValue.get(position).key1) && TextUtils.isEmpty(gridValue.get(position).value1)) {
                    holder.zuijinlayout1.setVisibility(View.GONE);
                } else {
                    holder.zuijinlayout1.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(gridValue.get(position).key2) && TextUtils.isEmpty(gridValue.get(position).value2)) {
                    holder.zuijinlayout2.setVisibility(View.GONE);
                } else {
                    holder.zuijinlayout2.setVisibility(View.VISIBLE);

                }
                if (TextUtils.isEmpty(gridValue.get(position).key3) && TextUtils.isEmpty(gridValue.get(position).value3)) {
                    holder.zuijinlayout3.setVisibility(View.GONE);
                } else {
                    holder.zuijinlayout3.setVisibility(View.VISIBLE);
                }

                // A null key becomes an empty string, so its label reads just the colon.
                holder.zuijinkey1.setText((gridValue.get(position).key1 == null ? "" : gridValue.get(position).key1) + ":");
                holder.zuijinkey2.setText((gridValue.get(position).key2 == null ? "" : gridValue.get(position).key2) + ":");
                holder.zuijinkey3.setText((gridValue.get(position).key3 == null ? "" : gridValue.get(position).key3) + ":");

                // The literal text null shows as empty; an actual null value goes to setText
                // unchanged.
                holder.zuijinvalue1.setText("null".equals(gridValue.get(position).value1) ? "" : gridValue.get(position).value1);
                holder.zuijinvalue2.setText("null".equals(gridValue.get(position).value2) ? "" : gridValue.get(position).value2);
                holder.zuijinvalue3.setText("null".equals(gridValue.get(position).value3) ? "" : gridValue.get(position).value3);
            }


        } else {
            // Same layout rules as section 0, but an empty list shows the nearby placeholder, and
            // the title is always getName() with no fallback chain.
            holder.zuijinItemNo.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);

            if (lists == null || lists.size() == 0) {
                holder.zuijinItem.setVisibility(View.GONE);
                holder.noNearby.setVisibility(View.VISIBLE);
            } else {
                holder.zuijinItem.setVisibility(View.VISIBLE);
                holder.noNearby.setVisibility(View.GONE);
                holder.zuijinName.setText(lists.get(position).getName());
                if (TextUtils.isEmpty(lists.get(position).key1) && TextUtils.isEmpty(lists.get(position).value1)) {
                    holder.zuijinlayout1.setVisibility(View.GONE);
                } else {
                    holder.zuijinlayout1.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(lists.get(position).key2) && TextUtils.isEmpty(lists.get(position).value2)) {
                    holder.zuijinlayout2.setVisibility(View.GONE);
                } else {
                    holder.zuijinlayout2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(lists.get(position).key3) && TextUtils.isEmpty(lists.get(position).value3)) {
                    holder.zuijinlayout3.setVisibility(View.GONE);
                } else {
                    holder.zuijinlayout3.setVisibility(View.VISIBLE);
                }


                holder.zuijinkey1.setText((lists.get(position).key1 == null ? "" : lists.get(position).key1) + ":");
                holder.zuijinkey2.setText((lists.get(position).key2 == null ? "" : lists.get(position).key2) + ":");
                holder.zuijinkey3.setText((lists.get(position).key3 == null ? "" : lists.get(position).key3) + ":");
                holder.zuijinvalue1.setText("null".equals(lists.get(position).value1) ? "" : lists.get(position).value1);
                holder.zuijinvalue2.setText("null".equals(lists.get(position).value2) ? "" : lists.get(position).value2);
                holder.zuijinvalue3.setText("null".equals(lists.get(position).value3) ? "" : lists.get(position).value3);
            }
        }


        // Reports the nearby record at this position as its name and id.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickAndMoreListener != null && lists != null && lists.size() != 0) {
                    String itemTitle = lists.get(position).getName();
                    String id = lists.get(position).getId();
                    itemClickAndMoreListener.onRecyItemClick(itemTitle,  id);
                }
            }
        });

        // Created on every bind and captures this bind's section and position, so a click reports
        // the record that was shown at bind time.
        holder.zuijinItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (section == 0) {
                    if (itemClickAndMoreListener != null) {
                        // The placeholder row of an empty recent list reports nothing.
                        if (gridValue == null || gridValue.size() == 0) {
                            return;
                        } else {

                            // The title sent to the listener follows the same fallback order as
                            // the name shown above, so the reported title matches the row.
                            String itemTitle = gridValue.get(position).getName();
                            if (gridValue.get(position).name == null || gridValue.get(position).name.equals("")) {
                                if (gridValue.get(position).owneridccname == null || gridValue.get(position).owneridccname.equals("")) {
                                    if (gridValue.get(position).recordtypeccname == null || gridValue.get(position).recordtypeccname.equals("")) {
                                        if (gridValue.get(position).createbyidccname == null || gridValue.get(position).createbyidccname.equals("")) {

                                        } else {
                                            itemTitle = gridValue.get(position).createbyidccname;
                                        }
                                    } else {
                                        itemTitle = gridValue.get(position).recordtypeccname;
                                    }
                                } else {
                                    itemTitle = gridValue.get(position).owneridccname;

                                }
                            } else {
                                itemTitle = gridValue.get(position).name;

                            }

                            String id =gridValue.get(position).getId();
                            itemClickAndMoreListener.onRecyItemClick(itemTitle,  id);
                        }

                    }
                } else {
                    // For the nearby section the title is getName() and the id is getId(); an
                    // empty list sends nothing.
                    if (itemClickAndMoreListener != null && lists != null && lists.size() != 0) {
                        String itemTitle = lists.get(position).getName();
                        String id = lists.get(position).getId();
                        itemClickAndMoreListener.onRecyItemClick(itemTitle,  id);
                    }
                }
            }
        });
    }

    /**
     * Set through setItemClickListener; while it is null, clicks are ignored, because each click
     * handler checks it first.
     */
    ItemClickAndMoreListener itemClickAndMoreListener;

    public void setItemClickListener(ItemClickAndMoreListener listener) {
        this.itemClickAndMoreListener = listener;
    }

    /**
     * onRecyItemClick receives the title shown for the row and that record's id.
     */
    public interface ItemClickAndMoreListener {
        void onRecyItemClick(String itemTitle, String  id);

        void onRecyLoadMore();
    }


    /**
     * Looks up the header's title, more icon and divider once for each inflated header.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView prentTitleTv;
        ImageView prentMoreIv;
        View lineView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            prentTitleTv = (TextView) itemView.findViewById(R.id.prent_title_tv);
            prentMoreIv = (ImageView) itemView.findViewById(R.id.prent_more_iv);
            lineView = itemView.findViewById(R.id.prent_line);
        }
    }

    /**
     * Resolves the views of lead_list_item once, so binding only changes their visibility and
     * text.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title, title2;
        View firstLineItemSign;
        TextView zuijinName;    // 条目名称
        LinearLayout itemLayout;
        LinearLayout noNearby;      // 附近3公里没有数据
        LinearLayout zuijinItem;        // 有数据时的条目
        TextView zuijinItemNo;   // 最近查看里面的 暂无数据
        TextView zuijinkey1, zuijinkey2, zuijinkey3, zuijinkey4;
        TextView zuijinvalue1, zuijinvalue2, zuijinvalue3, zuijinvalue4;
        LinearLayout zuijinlayout1, zuijinlayout2, zuijinlayout3, zuijinlayout4;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            title2 = (TextView) itemView.findViewById(R.id.title2);
            firstLineItemSign = itemView.findViewById(R.id.first_line_item_sign);
            zuijinName = (TextView) itemView.findViewById(R.id.item_qiandao_zuijin_tv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            noNearby = (LinearLayout) itemView.findViewById(R.id.sign_in_nonearby_data);
            zuijinItem = (LinearLayout) itemView.findViewById(R.id.item_qiandao_zuijin_layout);
            zuijinItemNo = (TextView) itemView.findViewById(R.id.item_qiandao_zuijin_nodata);

            zuijinkey1 = (TextView) itemView.findViewById(R.id.zuijin_key1);
            zuijinkey2 = (TextView) itemView.findViewById(R.id.zuijin_key2);
            zuijinkey3 = (TextView) itemView.findViewById(R.id.zuijin_key3);
            zuijinkey4 = (TextView) itemView.findViewById(R.id.zuijin_key4);

            zuijinvalue1 = (TextView) itemView.findViewById(R.id.zuijin_value1);
            zuijinvalue2 = (TextView) itemView.findViewById(R.id.zuijin_value2);
            zuijinvalue3 = (TextView) itemView.findViewById(R.id.zuijin_value3);
            zuijinvalue4 = (TextView) itemView.findViewById(R.id.zuijin_value4);

            zuijinlayout1 = (LinearLayout) itemView.findViewById(R.id.zuijin_layout1);
            zuijinlayout2 = (LinearLayout) itemView.findViewById(R.id.zuijin_layout2);
            zuijinlayout3 = (LinearLayout) itemView.findViewById(R.id.zuijin_layout3);
            zuijinlayout4 = (LinearLayout) itemView.findViewById(R.id.zuijin_layout4);

        }
    }

    /**
     * Holds the text and image views of the default load-more footer.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView cubeViewsLoadMoreDefaultFooterTextView;
        ImageView cubeViewsLoadMoreDefaultFooterImageview;

        public FooterViewHolder(View itemView) {
            super(itemView);
            cubeViewsLoadMoreDefaultFooterTextView = (TextView) itemView.findViewById(R.id.cube_views_load_more_default_footer_text_view);
            cubeViewsLoadMoreDefaultFooterImageview = (ImageView) itemView.findViewById(R.id.cube_views_load_more_default_footer_imageview);
        }
    }

    /**
     * Named codes 0, 1 and 2 for loading, completed and no more data; setLoadingStatus takes a
     * plain int.
     */
    public static final int LOAD_STATUS_LOADING = 0;
    public static final int LOAD_STATUS_COMPLETED = 1;
    public static final int LOAD_STATUS_NO_MORE_DATA = 2;

    /**
     * 绑定底部加载视图
     */
    protected abstract void bindSectionFooterView();

    public abstract void setLoadingStatus(int loadingStatus);



}
