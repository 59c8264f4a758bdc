/*
 * Builds the rows of a menu list from EaseCreateModel entries entirely in code, with no layout
 * file. getView creates a horizontal row of icon, name and count once for each recycled view and
 * keeps the three views in a ViewHolder tag. It then rebinds them for every position. A tap passes
 * the row's model to the EaseChatInterFace singleton, so the adapter itself holds no action logic.
 */
package com.zentario.mobile.im_huanxin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.im_huanxin.domain.EaseCreateModel;
import com.zentario.mobile.im_huanxin.widget.EaseChatInterFace;

import java.util.List;

/**
 * Rows of the chat tab's "新建" menu (EaseChatCreateDialog): icon, name and, when the entry has
 * one, its count. Tapping a row hands its entry to EaseChatInterFace, whose listener (the
 * conversation list) carries out the action.
 */
public class EaseCreateAdapter extends BaseAdapter {

    private final List<EaseCreateModel> list;
    private final Context context;

    public EaseCreateAdapter(List<EaseCreateModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows; getItem and getView index the list without that check,
        // and the list view does not call them when the count is zero.
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Padding of 12dp converted to pixels; on a screen of density 2.0, dp(12) gives 24.
            int pad = dp(12);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            holder.icon = new ImageView(context);
            row.addView(holder.icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setTextColor(Color.parseColor("#17315C"));
            holder.name.setPadding(pad, 0, pad, 0);
            // Width 0 with weight 1 lets the name take all the space left between the 24dp icon
            // and the count, which pushes the count to the right edge.
            row.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.num = new TextView(context);
            holder.num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.num.setTextColor(Color.RED);
            row.addView(holder.num);
            // The holder goes in the tag so a recycled row reaches its three views without
            // searching the hierarchy again.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EaseCreateModel model = list.get(position);
        holder.icon.setImageResource(model.getImage());
        holder.name.setText(model.getName());
        // A null or empty count hides the badge with GONE so the name widens into its place; a
        // recycled row that showed a count before is reset here too.
        if (TextUtils.isEmpty(model.getNum())) {
            holder.num.setVisibility(View.GONE);
        } else {
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText(model.getNum());
        }
        // The listener is replaced on every bind, so a click carries this position's model and not
        // the one the recycled row was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseChatInterFace.getInstance().operaCreateEaseOrOther(model);
            }
        });
        return convertView;
    }

    private int dp(float value) {
        // Converts dp to pixels by screen density and truncates toward zero; for example 24dp at
        // density 1.5 gives 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView num;
    }
}
