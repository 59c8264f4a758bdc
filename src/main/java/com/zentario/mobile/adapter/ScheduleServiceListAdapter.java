/*
 * Lists service appointments from a List<DataBean>, each row showing start and end times with
 * status, start and end days, name, address and an in-jeopardy icon. ChangeData replaces the list
 * contents and refreshes. getView inflates a row once, caches its child views in a ViewHolder
 * stored as the view's tag, and fills them on each bind. Tapping a row opens BeauInfoActivity with
 * the record id and its object URL.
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

public class ScheduleServiceListAdapter extends BaseAdapter {

    public Context mContext;

    public List<DataBean> data = new ArrayList<DataBean>();
    /**
     * Points at the holder of the row bound last; getView reassigns it on every call.
     */
    private ViewHolder mViewHolder = null;//ViewHolder优化
    public String mEns = RunTimeManager.getInstance().getlanguage();
    public ScheduleServiceListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void ChangeData(List<DataBean> data) {
        // Copies into the adapter's own list rather than keeping the caller's, so later changes to
        // the passed list don't reach the adapter; if this.data was set to null, the call does
        // nothing.
        if (this.data != null) {
            this.data.clear();
            this.data.addAll(data);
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

        // The position doubles as the id, so an item's id changes whenever the list contents
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view has its children looked up once and kept in the tag; a recycled view reuses
        // that tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.schedule_service_list_item, null);
            mViewHolder.mTimeMount = (TextView) convertView.findViewById(R.id.tv_time_mount);
            mViewHolder.mTimeday = (TextView) convertView.findViewById(R.id.tv_time_day);
            mViewHolder.value = (TextView) convertView.findViewById(R.id.tv_value);
            mViewHolder.mLocation = (TextView) convertView.findViewById(R.id.tv_location);
            mViewHolder.jinggao = (ImageView) convertView.findViewById(R.id.jinggao);
            mViewHolder.re_all = (RelativeLayout) convertView.findViewById(R.id.re_all);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final DataBean dataitem = data.get(position);


        // A null item returns the view untouched, so a recycled view keeps the previous row's
        // text.
        if (dataitem == null) {
            return convertView;
        }
        String starttime = "";
        String startmount = "";
        String endtime = "";
        String endmount = "";

        // Each end is formatted only when present; with both missing, the first line reads
        // -(status) and the second just -.
        if (!TextUtils.isEmpty(dataitem.getSchedstarttime())) {
            starttime = DateUtils.getTimeDay(mContext, dataitem.getSchedstarttime());
            startmount = DateUtils.getTimeMount(dataitem.getSchedstarttime());
        }
        if (!TextUtils.isEmpty(dataitem.getSchedendtime())) {
            endtime = DateUtils.getTimeDay(mContext, dataitem.getSchedendtime());
            endmount = DateUtils.getTimeMount(dataitem.getSchedendtime());
        }

        mViewHolder.mTimeMount.setText(startmount + "-" + endmount + "(" + dataitem.getStatus() + ")");
        mViewHolder.mTimeday.setText(starttime + "-" + endtime);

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

        // The icon shows only for the exact text "true"; INVISIBLE rather than GONE keeps its
        // space so the row layout does not shift.
        if (!TextUtils.isEmpty(dataitem.getInjeopardy())) {
            if ("true".equals(dataitem.getInjeopardy())) {
                mViewHolder.jinggao.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.jinggao.setVisibility(View.INVISIBLE);
            }
        } else {
            mViewHolder.jinggao.setVisibility(View.INVISIBLE);
        }
        // Set on re_all on each bind so the tap opens the item now shown, not one the recycled
        // view held before.
        mViewHolder.re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
				intent.putExtra("web", dataitem.getId());
                // The URL is the root URL followed by the object path that UrlTools builds from
                // the id.
                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(dataitem.getId()));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds the child views found once per inflated row.
     */
    public class ViewHolder {

        TextView mTimeMount;//起止时间
        TextView mTimeday;//起止日期


        TextView value;//名称
        TextView mLocation;//地址
        ImageView jinggao;
        RelativeLayout re_all;

    }

    public void setHolderView(ViewHolder mViewHolder, int postion) {

    }

}
