/*
 * Lists stage items in a plain BaseAdapter, showing a select image on each row according to a
 * per-position flag. selectedMap maps each row position to its flag. The constructor fills it
 * once, setting true for items whose stepStatus is "currentStepOnGoing" and false for the rest.
 * getView reads the flag to show or hide iv_stage_select. Callers change flags through
 * setIsSelected or resetSelectedMap, or through the map returned by getSelectedMap, and must then
 * refresh the list themselves.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.beaudetailmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessCloseStageAdapter extends BaseAdapter {

    public List<beaudetailmodel.JsonmsgItem> mList = new ArrayList<>();
    public final Activity context;
    private TextView tvStageContent;
    private ImageView ivStageSelect;
    private RelativeLayout rlStageClose;
    private Map<Integer, Boolean> selectedMap;

    public BusinessCloseStageAdapter(Context context,
                                     List<beaudetailmodel.JsonmsgItem> mList) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.context = (Activity) context;
        this.mList = mList;

        // The map is built from the list as it is now, so it has keys only for positions 0 to
        // size-1 at construction time.
        initSelectedMap();
    }

    /**
     * 初始化选中数据
     */
    private void initSelectedMap() {

        selectedMap = new HashMap<>();
        if (mList.size() != 0) {
            for (int title = 0; title < mList.size(); title++) {

                // Putting the constant first lets a null stepStatus count as not selected.
                if ("currentStepOnGoing".equals(mList.get(title).stepStatus)) {
                    //设置为Map默认值
                    selectedMap.put(title, true);
                } else {
                    //设置为Map默认值
                    selectedMap.put(title, false);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int item) {
        return mList.get(item);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // convertView is ignored, so a fresh row is inflated on every call.
        view = View.inflate(context, R.layout.item_business_stage_select, null);
        rlStageClose = view.findViewById(R.id.rl_title);
        rlStageClose = view.findViewById(R.id.rl_stage_close);

        tvStageContent = view.findViewById(R.id.tv_stage_content);
        ivStageSelect = view.findViewById(R.id.iv_stage_select);
        tvStageContent.setText(mList.get(position).displayvalue == null ?
                "" : mList.get(position).displayvalue);
        // The Boolean is unboxed, so every position shown needs an entry in selectedMap; a missing
        // key throws NullPointerException.
        ivStageSelect.setVisibility(selectedMap.get(position) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Only the map changes; nothing here redraws the list.
     */
    public void setIsSelected(int position, boolean isSelected) {
        selectedMap.put(position, isSelected);
    }

    public boolean getIsSelector(int position) {
        return selectedMap.get(position);
    }

    /**
     * Clears the flags for positions 0 to size-1 of the current list without redrawing.
     */
    public void resetSelectedMap() {
        for (int title = 0; title < mList.size(); title++) {
            //设置为Map默认值
            selectedMap.put(title, false);
        }
    }

    /**
     * Returns the adapter's own map, so changes made through it affect what getView shows after
     * the next refresh.
     */
    public Map<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }
}
