/*
 * Lists social search results by name and description and lets the user pick one. Tapping an
 * item's choose text returns that item's url to whatever started SearchSocialActivity, then closes
 * it. Rows are copied into the adapter's own list, which refData replaces wholesale.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.webview.SocialBeanModel;
import com.zentario.mobile.view.activity.SearchSocialActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchSocialAdapter extends BaseAdapter {

    private List<SocialBeanModel.SocialDataBean> dataList = new ArrayList<>();
    private Context mContext;

    public SearchSocialAdapter(Context context, List<SocialBeanModel.SocialDataBean> dataList1) {
        mContext = context;
        dataList.addAll(dataList1);
    }

    public void refData(List<SocialBeanModel.SocialDataBean> dataList2) {
        dataList.clear();
        dataList.addAll(dataList2);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // New rows are inflated and their views cached in the tag; recycled rows take the cached
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.social_item, null);
            viewHolder.socialName = (TextView) convertView.findViewById(R.id.social_item_name);
            viewHolder.socialValue = (TextView) convertView.findViewById(R.id.social_value);
            viewHolder.socialChose = (TextView) convertView.findViewById(R.id.social_chose);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.social_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.socialName.setText(dataList.get(position).name);
        viewHolder.socialValue.setText(dataList.get(position).description);
        // The listener reads dataList at tap time, not bind time. After a refData, a tap uses the
        // new list's item at the same position.
        viewHolder.socialChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The chosen url is returned under the key "url" with RESULT_OK, which reaches
                // onActivityResult of the activity that started SearchSocialActivity for a result.
                // mContext must be that activity, since any other context makes the casts throw
                // ClassCastException.
                intent.putExtra("url", dataList.get(position).url);
                ((SearchSocialActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((SearchSocialActivity) mContext).finish();

            }
        });

        return convertView;
    }


    public class ViewHolder {
        TextView socialName;//人名
        TextView socialValue;//介绍
        TextView socialChose;//选择
        ImageView imgIcon;//头像

    }


}
