/*
 * Lists customers for adding to a group, colouring the first match of the search text in each name
 * and adding up to three extra value labels per row. A row click puts the customer's name and id
 * into an intent and returns it from BusinCreateGroupPerson's static instance with result code 11,
 * then finishes that screen. addData appends further pages to the same list.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateGoupPersonBean;
import com.zentario.mobile.view.activity.beautMore.BusinCreateGroupPerson;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群添加客户的adapter
 * */

public class NewCreateGroupadapter extends BaseAdapter {

    public List<CreateGoupPersonBean.Custom> mList;
    public final Context context;
    /**
     * Must be non-null, since String.indexOf throws on null in getView.
     */
    public String search;

    public NewCreateGroupadapter(List<CreateGoupPersonBean.Custom> list, Context context, String search) {
        mList = list;
        this.context = context;
        this.search = search;
    }

    /**
     * Appends rather than replaces, creating the list on first use, then redraws.
     */
    public void addData(List<CreateGoupPersonBean.Custom> list) {
        if (mList == null)
            mList = new ArrayList<CreateGoupPersonBean.Custom>();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mList must be non-null by this point.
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.custom_list_item, null);
            holder.customName = (TextView) convertView.findViewById(R.id.customName);
            holder.customName2 = (TextView) convertView.findViewById(R.id.customName2);
            holder.customLayout = (LinearLayout) convertView.findViewById(R.id.customLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.bg_b));

        SpannableStringBuilder builderred = new SpannableStringBuilder(
                mList.get(position).name.toString());
        // Only the first occurrence is coloured. For example, name "Li Ming" with search "Ming"
        // gives index 3 and span 3 to 7. An empty search matches at 0 with a zero-length span. The
        // coloured branch keeps the name untrimmed, while the plain branch trims it.
        int index = mList.get(position).name.toString().indexOf(search);
        if (index != -1) {
            builderred.setSpan(redSpan, index, index + search.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.customName.setText(builderred);
        } else {
            holder.customName.setText(mList.get(position).name.toString().trim());
        }

        holder.customName2.setVisibility(View.GONE);
        final CreateGoupPersonBean.Custom custom = mList.get(position);
        // Clears labels left by the previous item in a recycled row before new ones are added.
        holder.customLayout.removeAllViews();

        // Each of value1 to value3 gets its own label, added only if it is non-empty and not the
        // literal text "null", so a row shows between zero and three labels.
        final View view1 = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
        TextView tvName1 = (TextView) view1.findViewById(R.id.tvname);
        if (!TextUtils.isEmpty(custom.value1) && !"null".equals(custom.value1)) {
            tvName1.setText(custom.value1);
            holder.customLayout.addView(view1);
        }

        final View view2 = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
        TextView tvName2 = (TextView) view2.findViewById(R.id.tvname);
        if (!TextUtils.isEmpty(custom.value2) && !"null".equals(custom.value2)) {
            tvName2.setText(custom.value2);
            holder.customLayout.addView(view2);
        }

        final View view3 = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
        TextView tvName3 = (TextView) view3.findViewById(R.id.tvname);
        if (!TextUtils.isEmpty(custom.value3) && !"null".equals(custom.value3)) {
            tvName3.setText(custom.value3);
            holder.customLayout.addView(view3);
        }
        //设置监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = mList.get(position).name;
                String id = mList.get(position).id;
                String kehuname = mList.get(position).name;
                String kehuid = mList.get(position).id;

                Intent intent = new Intent();
                // Both key pairs carry the same name and id, so a reader of either pair gets the
                // same values.
                intent.putExtra("Name", data);
                intent.putExtra("mId", id);
                intent.putExtra("kehu_name", kehuname);
                intent.putExtra("kehu_id", kehuid);
                // Goes through the static instance, which must be set while this list is on
                // screen.
                BusinCreateGroupPerson.instance.setResult(11, intent);
                BusinCreateGroupPerson.instance.finish();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView customName, customName2;
        LinearLayout customLayout;
    }
}
