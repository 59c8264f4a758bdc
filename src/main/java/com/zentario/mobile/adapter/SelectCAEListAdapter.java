/*
 * Lists options with a label and a tick image, and reports which option is chosen. An option
 * counts as chosen when its isclick field is exactly the string "true". getView shows the tick for
 * such options, and getData returns the first one.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.NewTaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCAEListAdapter extends BaseAdapter {

    public String content = "";
    public Context mContext;

    public List<CreateAndEditBean.optionsModel> mData = new ArrayList<>();

    private Map<Integer, Boolean> isSelector;

    public SelectCAEListAdapter(Context context, List<CreateAndEditBean.optionsModel> datalist) {
        mContext = context;
        // The caller's list is kept, not copied, so changeData clears that same list too.
        mData = datalist;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String yilai = "";
    public NewTaskBean mDatabean;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(mContext).inflate(R.layout.select_cae_adapter, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_show);
        ImageView imgNike = (ImageView) view.findViewById(R.id.img_nike);

        tv.setText(mData.get(position).label);
        if ("true".equals(mData.get(position).isclick)) {
            imgNike.setVisibility(View.VISIBLE);
        } else {
            imgNike.setVisibility(View.GONE);
        }


        return view;
    }


    /**
     * Returns the first option in list order whose isclick is "true", or null when none is,
     * including for an empty list.
     */
    public CreateAndEditBean.optionsModel getData() {
        for (CreateAndEditBean.optionsModel item : mData) {
            if ("true".equals(item.isclick)) {
                return item;
            }
        }
        return null;
    }



    /**
     * Clears, then copies. Passing the list already held empties it, since it is cleared before
     * being copied into itself. A null mDataTemp throws after clearing.
     */
    public void changeData(List<CreateAndEditBean.optionsModel> mDataTemp) {
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<CreateAndEditBean.optionsModel>();
        }
        mData.addAll(mDataTemp);
        notifyDataSetChanged();
    }


}
