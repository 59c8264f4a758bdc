/*
 * Lists every search hit of one kind in a ListView, with one row per entry of the result entity's
 * data list, and opens a screen when a row is tapped. The constructor fixes four things: the
 * context, the result entity, a title shown on every row, and a prefix. getView binds each row,
 * and the prefix picks one destination for all rows: a report web page, an activity or task
 * detail, a dashboard web view, or BeauInfoActivity for anything else.
 */
package com.zentario.mobile.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.SearchMoreResultEntity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.view.web.NewWebView;

/**
 * 搜索点击查看更多
 *
 */
public class SearchMoreAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Result holder whose data list backs every row; it and its data must be non-null, since
     * getCount, getItem and getView read searchmore.data directly.
     */
    private SearchMoreResultEntity searchmore;
    private String title;
    /**
     * Selects the screen every row opens; the constructor overwrites this empty default, and a
     * null or unrecognised value falls through to BeauInfoActivity.
     */
    private String prefix = "";

    @Override
    public int getCount() {

        // Yields the size of the data list, so an empty list gives zero rows.
        return searchmore.data.size() > 0 ? searchmore.data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchmore.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SearchMoreAdapter(Context context, SearchMoreResultEntity entity, String title, String prefix) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.searchmore = entity;
        this.title = title;
        this.prefix = prefix;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Builds a new row and caches its three views in a ViewHolder tag only when the ListView
        // offers no recycled row; a recycled row reuses the cached views.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.search_more_item, null);
            holder.more_title = (TextView) convertView.findViewById(R.id.search_more_name);
            holder.tmore_name = (TextView) convertView.findViewById(R.id.search_more_value);
            holder.relativeLayout_more = (RelativeLayout) convertView.findViewById(R.id.search_more);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row shows the same adapter-wide title beside its own entry name.
        holder.more_title.setText(title);
        holder.tmore_name.setText(searchmore.data.get(position).name);


        // The listener is replaced on each bind, so a recycled row opens the entry at its current
        // position, not the one it showed before.
        holder.relativeLayout_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("report".equals(prefix)) {
                    Intent intent = new Intent(context,
                            BaoBiaoWebActivity.class);
                    // The entry id becomes the reportId query parameter of the report URL, which
                    // is passed in the url extra.
                    intent.putExtra("url", UrlManager.getRootUrl()
                            + "/weixinlistRunReport.action?reportId=" + searchmore.data.get(position).id + "&&returnId=0&&purview=1");

                    context.startActivity(intent);

                } else if ("bfa".equals(prefix)) {//活动
                    SjAndRwDetailActivity.StartSjAndRw(context, 2, searchmore.data.get(position).id);
                } else if ("bef".equals(prefix)) {//任务
                    SjAndRwDetailActivity.StartSjAndRw(context, 1, searchmore.data.get(position).id);
                } else if ("bdb".equals(prefix)) {//仪表盘
                    // The dashboard URL travels through the static AppContext.urlString rather
                    // than an Intent extra, so it is assigned before NewWebView starts; the
                    // dashboard extra only marks the request.
                    AppContext.urlString = UrlManager.getRootUrl()
                            + "/weiviewDashboardDetail.action?dashboardId=" + searchmore.data.get(position).id;
                    Intent intent = new Intent(context, NewWebView.class);
                    intent.putExtra("dashboard", "dashboard");
                    context.startActivity(intent);

                } else {
                    // Any other prefix opens BeauInfoActivity with the entry id in the web extra.
                    Intent intent = new Intent(context, BeauInfoActivity.class);
                    intent.putExtra("web", searchmore.data.get(position).id);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;

    }

    class ViewHolder {
        public TextView more_title;
        public TextView tmore_name;
        public RelativeLayout relativeLayout_more;
    }
}
