/*
 * Binds nearby-location entries into rows showing a name, an optional second field and up to three
 * key/value pairs. Only the first row shows the first-line marker. The second field is hidden when
 * empty, and the values "true" and "false" become the app's localized yes and no strings. The row
 * always uses its recent-item layout, hiding the plain item and both no-data views.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.NearByMapInfo;

public class LeadAdapter extends NewCommonAdapter<NearByMapInfo.NearByMapInfo2> {

    public LeadAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lead_list_item;
    }

    @Override
    public void convert(ViewHolder holder, NearByMapInfo.NearByMapInfo2 t, int position) {
        // The layout is recycled, so the marker must be shown or hidden explicitly on every row.
        if (position == 0) {
            holder.setVisibility(R.id.first_line_item_sign, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.first_line_item_sign, View.GONE);
        }
        holder.setText(R.id.title, t.getName());
        // Null or empty second field hides the view; otherwise "true" reads as yes, "false" as no,
        // and any other text is shown as it is.
        if (t.getSecfield() == null || t.getSecfield().equals("")){
            holder.setVisibility(R.id.title2, View.GONE);
        }else {
            holder.setVisibility(R.id.title2, View.VISIBLE);
            if (t.getSecfield().equals("true")) {
                holder.setText(R.id.title2, mContext.getString(R.string.yes));
            } else if (t.getSecfield().equals("false")) {
                holder.setText(R.id.title2, mContext.getString(R.string.no));
            }else {
                holder.setText(R.id.title2, t.getSecfield());
            }
        }
        //展示最近公用去掉的内容
        holder.setVisibility(R.id.item_qiandao_zuijin_nodata, View.GONE);
        holder.setVisibility(R.id.item_layout, View.GONE);
        holder.setVisibility(R.id.sign_in_nonearby_data, View.GONE);
        holder.setVisibility(R.id.item_qiandao_zuijin_layout, View.VISIBLE);
        holder.setText(R.id.item_qiandao_zuijin_tv, t.getName());
        // Each key/value row is hidden only when both key and value are null or empty; for example
        // a key with an empty value still shows the row.
        if (TextUtils.isEmpty(t.key1) && TextUtils.isEmpty(t.value1)) {
            holder.setVisibility(R.id.zuijin_layout1, View.GONE);
        } else {
            holder.setVisibility(R.id.zuijin_layout1, View.VISIBLE);
        }

        if (TextUtils.isEmpty(t.key2) && TextUtils.isEmpty(t.value2)) {
            holder.setVisibility(R.id.zuijin_layout2, View.GONE);
        } else {
            holder.setVisibility(R.id.zuijin_layout2, View.VISIBLE);
        }

        if (TextUtils.isEmpty(t.key3) && TextUtils.isEmpty(t.value3)) {
            holder.setVisibility(R.id.zuijin_layout3, View.GONE);
        } else {
            holder.setVisibility(R.id.zuijin_layout3, View.VISIBLE);
        }

        holder.setText(R.id.zuijin_key1, t.key1);
        holder.setText(R.id.zuijin_key2, t.key2);
        holder.setText(R.id.zuijin_key3, t.key3);

        // A value equal to the literal text "null" is shown blank instead of printing that word.
        holder.setText(R.id.zuijin_value1, "null".equals(t.value1) ? "" : t.value1);
        holder.setText(R.id.zuijin_value2, "null".equals(t.value2) ? "" : t.value2);
        holder.setText(R.id.zuijin_value3, "null".equals(t.value3) ? "" : t.value3);

    }
}
