/*
 * Lists the versions of a file, showing each version's label, time, optional change message and a
 * marker on the selected row. Selection lives in a map keyed by position: addData replaces the
 * list and selects only row 0, while changeData replaces the list and leaves the map as it was.
 * Taps on a row's info area go to the listener given to setOnItemClickListener together with the
 * position. The adapter never changes the selection on a tap, so a caller that moves the marker
 * uses resetSelectedMap and setIsSelected and then has to notify the adapter before rows redraw.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.file.FileDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件模块 版本信息
 *
 */
public class FileVersionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> mList;
    /**
     * Selection state is keyed by row position, not by version; a position without an entry is
     * drawn as not selected.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    private OnItemClickListener mOnItemClickListener;

    public FileVersionAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * Marks position 0 selected and every other position unselected; an empty list writes nothing.
     * Keys beyond the current size are never removed: after the list shrinks from 5 to 3 versions,
     * positions 3 and 4 keep their old values.
     */
    public void initSelectedMap() {
        if (mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    selectMap.put(i, true);
                } else {
                    selectMap.put(i, false);
                }
            }
        }
    }

    /**
     * Replaces the list with the contents of list and selects the first row; a null list makes
     * addAll throw.
     */
    public void addData(ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
        initSelectedMap();
    }

    /**
     * True only when the list holds at least one version.
     */
    public boolean ishaveData() {
        if (mList != null && mList.size() > 0) {
            return true;
        } else
            return false;
    }

    /**
     * Replaces the list like addData but leaves the selection map untouched, so the same position
     * stays selected even if it now holds a different version.
     */
    public void changeData(ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file_edition, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FileDetailEntity.DataBean.VersionInfoBean.VersionItem bean = mList.get(position);
        // The label is the localized file_edition string with the version appended directly and no
        // separator added here; a null version appends the text "null".
        holder.tvEditionCode.setText(context.getResources().getString(R.string.file_edition) + bean.version);
        holder.tvEditionTime.setText(bean.createdate == null ? "" : bean.createdate);
        // getIsSelected treats a position without an entry in the map as not selected.
        if (getIsSelected(position)) {
            holder.tvEditionCode.setTextColor(context.getResources().getColor(R.color.color_17315C));
            holder.ivFileEditionSelected.setVisibility(View.VISIBLE);
        } else {
            holder.tvEditionCode.setTextColor(context.getResources().getColor(R.color.color_E5851A));
            holder.ivFileEditionSelected.setVisibility(View.INVISIBLE);
        }
        // The change block is hidden only when message is null; an empty message still shows the
        // label.
        if (bean.message != null) {
            holder.llChangeDesc.setVisibility(View.VISIBLE);
            holder.tvChangeDescContent.setText(context.getResources().getString(R.string.file_change_desc) + bean.message);
        } else {
            holder.llChangeDesc.setVisibility(View.GONE);
        }
        // Rows bound before a listener is registered get no click handler until they are bound
        // again.
        if (mOnItemClickListener != null) {
            holder.llFileEditionInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured at bind time, so the callback
                    // reports the position this row had when getView last ran.
                    mOnItemClickListener.onItemClick(holder.llFileEditionInfo, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Changes only the stored flag; the row shows the change the next time getView runs for that
     * position.
     */
    public void setIsSelected(int position, boolean b) {
        selectMap.put(position, b);
    }

    public boolean getIsSelected(int position) {
        return Boolean.TRUE.equals(selectMap.get(position));
    }

    /**
     * Clears selection only for positions 0 to size minus 1; keys beyond the size keep their
     * values.
     */
    public void resetSelectedMap() {
        for (int i = 0; i < mList.size(); i++) {
            selectMap.put(i, false);
        }
    }

    /**
     * Returns the live map rather than a copy, so a caller's edits change what getView draws.
     */
    public Map<Integer, Boolean> getSelectedMap() {
        return selectMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder {
        TextView tvEditionCode;
        TextView tvEditionTime;
        TextView tvChangeDescContent;
        LinearLayout llChangeDesc;
        ImageView ivFileEditionSelected;
        LinearLayout llFileEditionInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
