/*
 * Shows contacts as single-name rows and lets the user pick one. The adapter keeps its own copy of
 * the item list, replaced by changeData or extended by addData, each of which notifies the view.
 * Tapping a row returns the contact's name, id and account fields as result code 11 on the
 * activity held in NewContactLianXi.instance and finishes it. That static reference must therefore
 * be the running picker screen.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.zentario.mobile.view.activity.NewContactLianXi;

import java.util.ArrayList;
import java.util.List;

public class NewContactLianxiadapter extends BaseAdapter {

    public List<NewcontactLixnxi.Custom> mList = new ArrayList<>();
    public Context context;
    public String search;

    public NewContactLianxiadapter(List<NewcontactLixnxi.Custom> mList, Context context, String search) {
        // Copies the caller's items, so later edits to the caller's list show only through
        // changeData or addData.
        this.mList.addAll(mList);
        this.context = context;
        this.search = search;
    }

    /**
     * Empties the rows, notifies, then refills from the given list and notifies again; passing an
     * empty list leaves no rows.
     */
    public void changeData(List<NewcontactLixnxi.Custom> mMylist) {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
        mList.addAll(mMylist);
        notifyDataSetChanged();
    }

    public void addData(List<NewcontactLixnxi.Custom> mMylist) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(mMylist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.custom_list_item, null);
            viewHolder.customName = (TextView) convertView.findViewById(R.id.customName);
            viewHolder.LinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set again on every bind so a recycled row hands back the item now at its position.
        viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mName = mList.get(position).contactname;
                String mId = mList.get(position).id;
                String kehu_name = mList.get(position).accountname;
                String kehu_id = mList.get(position).khmc;

                Intent intent = new Intent();
                // The name travels under the key Name, the account name under kehu_name and khmc
                // under kehu_id.
                intent.putExtra("Name", mName);
                intent.putExtra("mId", mId);
                intent.putExtra("kehu_name", kehu_name);
                intent.putExtra("kehu_id", kehu_id);
                NewContactLianXi.instance.setResult(11, intent);
                NewContactLianXi.instance.finish();
            }
        });


        // Set on every bind, so a recycled row always shows the current item's name.
        viewHolder.customName.setText(mList.get(position).contactname);
        return convertView;
    }

    public class ViewHolder {
        TextView customName;
        LinearLayout LinearLayout;

    }

}
