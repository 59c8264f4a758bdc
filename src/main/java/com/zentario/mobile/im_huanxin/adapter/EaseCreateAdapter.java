package com.zentario.mobile.im_huanxin.adapter;

import android.content.Context;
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
 * The chat tab's "create" menu: each entry's icon and name (and count, when it has one). A tap
 * hands the entry to the chat tab through EaseChatInterFace, which opens what it stands for.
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
        return list == null ? 0 : list.size();
    }

    @Override
    public EaseCreateModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            holder.icon = new ImageView(context);
            row.addView(holder.icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setTextColor(0xff333333);
            holder.name.setPadding(dp(12), 0, 0, 0);
            row.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            holder.num = new TextView(context);
            holder.num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.num.setTextColor(0xff888888);
            row.addView(holder.num);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final EaseCreateModel model = list.get(position);
        holder.icon.setImageResource(model.getImage());
        holder.name.setText(model.getName());
        holder.num.setText(model.getNum());
        holder.num.setVisibility(TextUtils.isEmpty(model.getNum()) ? View.GONE : View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseChatInterFace.getInstance().operaCreateEaseOrOther(model);
            }
        });
        return convertView;
    }

    private static class Holder {
        ImageView icon;
        TextView name;
        TextView num;
    }
}
