/*
 * Lists related records by name. A tap on a row closes the current EventTaskBusinessActivity with
 * result code 11, returning the chosen record's id, a combined display name and values read back
 * from that activity. It reaches the activity through its static instance field, so that field
 * must point at a live activity when a row is tapped.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.RecentRelatedBean;
import com.zentario.mobile.view.activity.EventTaskBusinessActivity;

import java.util.List;

public class RecentRelatedAdapter extends BaseAdapter {
    public Activity context;
    public List<RecentRelatedBean.Data.GridValue> list;

    public RecentRelatedAdapter(Activity context, List<RecentRelatedBean.Data.GridValue> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index it directly.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; convertView is not reused.
        view = View.inflate(context, R.layout.custom_list_item, null);
        TextView customName = (TextView) view
            .findViewById(R.id.customName);
        customName.setText(list.get(i).name);
        LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mId = list.get(i).id;
                // Display name joins the activity's getObjName() and the row name with a hyphen,
                // e.g. "Order" and "Notes" give "Order-Notes".
                String mName = EventTaskBusinessActivity.instance.getObjName() + "-" + list.get(i).name;
                Intent intent = new Intent();
                intent.putExtra("mName", mName);
                intent.putExtra("mId", mId);
                intent.putExtra("objid", EventTaskBusinessActivity.instance.getObjid());
                intent.putExtra("prefix", EventTaskBusinessActivity.instance.getPrefixs());
                intent.putExtra("mMchengSmart", EventTaskBusinessActivity.instance.getMchengSmart());
                EventTaskBusinessActivity.instance.setResult(11, intent);
                EventTaskBusinessActivity.instance.finish();

            }
        });
        return view;
    }
}
