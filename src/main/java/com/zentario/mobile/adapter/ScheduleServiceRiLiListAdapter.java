/*
 * Shows schedule entries as list rows. Each row has start–end texts from DateUtils, the entry
 * status, name and address, and a warning icon. ChangeData replaces the rows and triggers a
 * redraw. getView binds one row and wires a tap that opens BeauInfoActivity with the entry id and
 * a URL built from UrlManager's root URL.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.DataBean;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleServiceRiLiListAdapter extends BaseAdapter {

    public List<DataBean> data = new ArrayList<>();
    public Context mContext;
    /**
     * Read once at construction; a later language change leaves this value as it was.
     */
    public String mEns = RunTimeManager.getInstance().getlanguage();

    public ScheduleServiceRiLiListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies data1 into the existing list, so later changes to data1 do not reach the adapter. A
     * null data1 throws from addAll after the list has already been cleared.
     */
    public void ChangeData(List<DataBean> data1) {
        if (data != null) {
            data.clear();
            data.addAll(data1);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all getView calls and overwritten on each, so it is valid only during one bind.
     * The click listener captures dataitem rather than this field.
     */
    private ViewHolder mViewHolder = null;


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only a new row is inflated and has its child views looked up; recycled rows reuse the
        // holder stored in their tag.
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.schedule_service_list_item, null);
            mViewHolder.mTimeMount = (TextView) view.findViewById(R.id.tv_time_mount);
            mViewHolder.mTimeday = (TextView) view.findViewById(R.id.tv_time_day);
            mViewHolder.value = (TextView) view.findViewById(R.id.tv_value);
            mViewHolder.mLocation = (TextView) view.findViewById(R.id.tv_location);
            mViewHolder.jinggao = (ImageView) view.findViewById(R.id.jinggao);
            mViewHolder.re_all = (RelativeLayout) view.findViewById(R.id.re_all);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        final DataBean dataitem = data.get(position);

        // A null entry leaves the row showing whatever it was last bound to, listener included.
        if (dataitem == null) {
            return view;
        }

        // Empty defaults keep the texts printable: with no start or end time the top line reads
        // "-(" plus the status plus ")".
        String monthStart = "";
        String dayStart = "";
        String monthend = "";
        String daynend = "";


        if (!TextUtils.isEmpty(dataitem.getSchedstarttime())) {
            dayStart = DateUtils.getTimeDay(mContext, dataitem.getSchedstarttime());
            monthStart = DateUtils.getTimeMount(dataitem.getSchedstarttime());
        }
        if (!TextUtils.isEmpty(dataitem.getSchedendtime())) {
            daynend = DateUtils.getTimeDay(mContext, dataitem.getSchedendtime());
            monthend = DateUtils.getTimeMount(dataitem.getSchedendtime());
        }


        mViewHolder.mTimeMount.setText(monthStart + "-" + monthend + "(" + dataitem.getStatus() + ")");
        mViewHolder.mTimeday.setText(dayStart + "-" + daynend);
        if (TextUtils.isEmpty(dataitem.getName())) {
            mViewHolder.value.setText("");
        } else {
            mViewHolder.value.setText(dataitem.getName());
        }
        if (TextUtils.isEmpty(dataitem.getAddress())) {
            mViewHolder.mLocation.setText("");
        } else {
            mViewHolder.mLocation.setText(dataitem.getAddress());
        }

        // Only the exact string "true" shows the icon; "TRUE", empty or null hide it. INVISIBLE
        // keeps the icon's space, so every row keeps the same layout.
        if (!TextUtils.isEmpty(dataitem.getInjeopardy())) {
            if ("true".equals(dataitem.getInjeopardy())) {
                mViewHolder.jinggao.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.jinggao.setVisibility(View.INVISIBLE);
            }
        } else {
            mViewHolder.jinggao.setVisibility(View.INVISIBLE);
        }
        // A fresh listener on each bind replaces the one from the row's earlier item, so a
        // recycled row opens its current entry.
        mViewHolder.re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", dataitem.getId());
                // Root URL plus UrlTools.getObjectUrl for the id; the id also travels separately
                // under "web".
                String url = UrlManager.getRootUrl() + UrlTools.getObjectUrl(dataitem.getId());
                intent.putExtra("web.url", url);
                mContext.startActivity(intent);
            }
        });

        return view;
    }


    public void setHolderView(ViewHolder holder, int position) {

    }


    public class ViewHolder {

        TextView mTimeMount;//月份
        TextView mTimeday;//天
        TextView value;//主题
        TextView mLocation;//地点
        ImageView jinggao;
        RelativeLayout re_all;

    }


}
