/*
 * Binds NearByMapInfo2 items to a shared list-item layout. Only the item_qiandao_zuijin_layout
 * section is kept, with the name, an optional second field and up to three key/value lines. The
 * other sections of that layout are hidden on every bind. The first row also shows a marker view.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.NearByMapInfo;

public class ContactListAdapter extends NewCommonAdapter<NearByMapInfo.NearByMapInfo2> {

    public ContactListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lead_list_item;
    }

    @Override
    public void convert(ViewHolder helper, NearByMapInfo.NearByMapInfo2 item, int position) {
        // Only position 0 shows this marker; every other row hides it.
        if (position == 0) {
            helper.setVisibility(R.id.first_line_item_sign, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.first_line_item_sign, View.GONE);
        }
        helper.setText(R.id.title, item.getName());

        // Null or empty secfield hides title2. "true" and "false" become the yes and no strings,
        // and any other value is shown as given.
        if (item.getSecfield() != null && !item.getSecfield().equals("")) {
            helper.setVisibility(R.id.title2, View.VISIBLE);
            if (item.getSecfield().equals("true")) {
                helper.setText(R.id.title2, mContext.getString(R.string.yes));
            } else if (item.getSecfield().equals("false")) {
                helper.setText(R.id.title2, mContext.getString(R.string.no));
            } else {
                helper.setText(R.id.title2, item.getSecfield());
            }
        } else {
            helper.setVisibility(R.id.title2, View.GONE);
        }
        // These three sections belong to other uses of the layout and are hidden on every bind.
        helper.setVisibility(R.id.item_qiandao_zuijin_nodata, View.GONE);
        helper.setVisibility(R.id.item_layout, View.GONE);
        helper.setVisibility(R.id.sign_in_nonearby_data, View.GONE);
        helper.setVisibility(R.id.item_qiandao_zuijin_layout, View.VISIBLE);
        helper.setText(R.id.item_qiandao_zuijin_tv, item.getName());

        // A key/value line hides only when both its key and value are empty. For example, key1 set
        // with a null value1 still shows the line with its key.
        if (TextUtils.isEmpty(item.key1) && TextUtils.isEmpty(item.value1)) {
            helper.setVisibility(R.id.zuijin_layout1, View.GONE);
        } else {
            helper.setVisibility(R.id.zuijin_layout1, View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.key2) && TextUtils.isEmpty(item.value2)) {
            helper.setVisibility(R.id.zuijin_layout2, View.GONE);
        } else {
            helper.setVisibility(R.id.zuijin_layout2, View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.key3) && TextUtils.isEmpty(item.value3)) {
            helper.setVisibility(R.id.zuijin_layout3, View.GONE);
        } else {
            helper.setVisibility(R.id.zuijin_layout3, View.VISIBLE);
        }
        helper.setText(R.id.zuijin_key1, item.key1);
        helper.setText(R.id.zuijin_key2, item.key2);
        helper.setText(R.id.zuijin_key3, item.key3);

        // The literal text "null" shows as empty; keys are set as they are.
        helper.setText(R.id.zuijin_value1, "null".equals(item.value1) ? "" : item.value1);
        helper.setText(R.id.zuijin_value2, "null".equals(item.value2) ? "" : item.value2);
        helper.setText(R.id.zuijin_value3, "null".equals(item.value3) ? "" : item.value3);

    }
}
