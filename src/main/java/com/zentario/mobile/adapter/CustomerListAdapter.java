/*
 * Binds NearByMapInfo2 entries to the lead_list_item layout through NewCommonAdapter.convert,
 * which also receives the row position. Each row sets a name, an optional second field and up to
 * three key/value lines inside item_qiandao_zuijin_layout. It also forces the layout's other
 * blocks hidden.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.NearByMapInfo;

public class CustomerListAdapter extends NewCommonAdapter<NearByMapInfo.NearByMapInfo2> {

    public CustomerListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, NearByMapInfo.NearByMapInfo2 item, int postion) {
        // Only the first row shows the first_line_item_sign marker; the else branch resets the
        // marker in case the view is reused from an earlier first row.
        if (postion == 0) {
            holder.setVisibility(R.id.first_line_item_sign, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.first_line_item_sign, View.GONE);
        }
        holder.setText(R.id.title, item.getName());
        // A null or empty second field hides title2. The strings true and false become the
        // localized yes and no, and any other value is shown as it is.
        if (item.getSecfield() == null || item.getSecfield().equals("")) {
            holder.setVisibility(R.id.title2, View.GONE);
        } else {
            holder.setVisibility(R.id.title2, View.VISIBLE);
            if (item.getSecfield().equals("true")) {
                holder.setText(R.id.title2, mContext.getString(R.string.yes));
            } else if (item.getSecfield().equals("false")) {
                holder.setText(R.id.title2, mContext.getString(R.string.no));
            } else {
                holder.setText(R.id.title2, item.getSecfield());
            }
        }
        // 不显示缺省图
        holder.setVisibility(R.id.item_qiandao_zuijin_nodata, 8);

        // 显示CRM签到记录列表
        holder.setVisibility(R.id.item_layout, 8);
        // The literal 8 is View.GONE and 0 is View.VISIBLE, so item_qiandao_zuijin_layout is the
        // only one of these blocks left visible.
        holder.setVisibility(R.id.sign_in_nonearby_data, 8);
        holder.setVisibility(R.id.item_qiandao_zuijin_layout, 0);

        holder.setText(R.id.item_qiandao_zuijin_tv, item.getName());

        // A key/value line is hidden only when both parts are empty, so a key without a value
        // still shows.
        if (TextUtils.isEmpty(item.key1) && TextUtils.isEmpty(item.value1)) {
            holder.setVisibility(R.id.zuijin_layout1, View.GONE);
        } else {
            holder.setVisibility(R.id.zuijin_layout1, View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.key2) && TextUtils.isEmpty(item.value2)) {
            holder.setVisibility(R.id.zuijin_layout2, View.GONE);
        } else {
            holder.setVisibility(R.id.zuijin_layout2, View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.key3) && TextUtils.isEmpty(item.value3)) {
            holder.setVisibility(R.id.zuijin_layout3, View.GONE);
        } else {
            holder.setVisibility(R.id.zuijin_layout3, View.VISIBLE);
        }
        // Keys are set even on hidden lines; visibility alone decides what appears.
        holder.setText(R.id.zuijin_key1, item.key1);
        holder.setText(R.id.zuijin_key2, item.key2);
        holder.setText(R.id.zuijin_key3, item.key3);
        // A value holding the text null is shown blank; for example, key1 Phone with value1 null
        // shows Phone beside an empty field.
        holder.setText(R.id.zuijin_value1, "null".equals(item.value1) ? "" : item.value1);
        holder.setText(R.id.zuijin_value2, "null".equals(item.value2) ? "" : item.value2);
        holder.setText(R.id.zuijin_value3, "null".equals(item.value3) ? "" : item.value3);


    }

    @Override
    public int getLayoutId() {
        return R.layout.lead_list_item;
    }
}
