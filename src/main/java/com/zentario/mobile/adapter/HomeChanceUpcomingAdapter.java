/*
 * Lists upcoming business chances from mList; each row shows title, customer name, date, amount
 * and probability, with nulls shown as empty text. Rows recycle their view along with a
 * ButterKnife-bound ViewHolder kept in the view's tag. Tapping a row opens BeauInfoActivity with
 * the chance id and a URL built from the root URL and the object path for that id.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.HomeBusinessChanceEntity;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;

import java.util.ArrayList;

public class HomeChanceUpcomingAdapter extends BaseAdapter {

    private ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mList;
    private Context context;

    public HomeChanceUpcomingAdapter(ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_business_chance, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener created below captures this row's bean. The
        // listener is replaced on every bind, so a recycled row opens the record it currently
        // shows.
        final HomeBusinessChanceEntity.DataBean.HomeChanceBean bean = mList.get(position);
        holder.tvChanceTitle.setText(bean.name == null ? "" : bean.name);
        holder.tvChanceName.setText(bean.khmcccname == null ? "" : bean.khmcccname);
        holder.tvChanceDate.setText(bean.jsrq == null ? "" : bean.jsrq);
        holder.tvChanceMoney.setText(bean.jine == null ? "" : bean.jine);
        holder.tvChanceProbability.setText(bean.knx == null ? "" : bean.knx);

        holder.llItemMyChance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BeauInfoActivity.class);
                // The activity receives the id under the key web and the full page address under
                // web.url.
                intent.putExtra("web", bean.id);
                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(bean.id));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by the matching
     * ViewBinder, which needs each view id to exist in item_business_chance.
     */
    static class ViewHolder {
        LinearLayout llItemMyChance;
        TextView tvChanceTitle;
        TextView tvChanceName;
        TextView tvChanceDate;
        TextView tvChanceMoney;
        TextView tvChanceProbability;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
