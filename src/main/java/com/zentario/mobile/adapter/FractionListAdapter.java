/*
 * Turns each scoring rule into one row through CommonAdapter: convert builds a readable condition
 * from the item's fields and puts its points beside it.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.FractionDetailEntity;

import java.util.List;

/**
 * The scoring rules of a lead's score (item_view_dashboard_dl rows): the condition (field,
 * operator, value) and the points it gives.
 */
public class FractionListAdapter extends CommonAdapter<FractionDetailEntity.FractionDetailItem> {

    public FractionListAdapter(Context context, List<FractionDetailEntity.FractionDetailItem> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_view_dashboard_dl;
    }

    @Override
    public void convert(ViewHolder holder, FractionDetailEntity.FractionDetailItem item) {
        // Uses the first non-empty of three field-name keys (schemefieldName, then name, then
        // schemefield_name); the last one may still be null, which the next line turns into "".
        String field = !TextUtils.isEmpty(item.schemefieldName) ? item.schemefieldName
                : !TextUtils.isEmpty(item.name) ? item.name : item.schemefield_name;
        // Example: field "Industry", sign "=" and value "IT" give "Industry = IT"; an empty sign
        // or value is left out together with its space.
        StringBuilder rule = new StringBuilder(field == null ? "" : field);
        if (!TextUtils.isEmpty(item.sign)) {
            rule.append(' ').append(item.sign);
        }
        if (!TextUtils.isEmpty(item.convalue)) {
            rule.append(' ').append(item.convalue);
        }
        holder.setText(R.id.tvName, rule.toString(), "");
        // The score goes in with "0" rather than "" as the last argument of setText.
        holder.setText(R.id.tvNum, item.score, "0");
    }
}
