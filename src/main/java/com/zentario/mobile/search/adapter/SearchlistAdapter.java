/*
 * Backs the search screen's ListView with two kinds of rows built from MenuTabModel lists. Object
 * rows come first, one per tab in the first list, each showing a tab name and icon. History rows
 * follow, one per model in the second list, each showing a title and a name with the search key
 * highlighted. initdata flattens both lists into mData, and changeData rebuilds it and refreshes
 * the list. getView binds a row and attaches two click listeners whose branches, chosen by objID
 * or prefix, start an activity, post an event on EventEngine, or fetch file details through
 * requestFileInfo before opening the file screen.
 */
package com.zentario.mobile.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.file.FileDetailEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.NewSearch;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.view.web.NewWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SearchlistAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<NewSearch> mData;
    /**
     * One reusable target object; each click that uses it overwrites its fields before posting it
     * or putting it into an Intent.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    /**
     * The first list passed in, read by position in the object-row click handler; this works
     * because object rows fill mData positions 0 to its size minus one, in the same order.
     */
    private List<MenuTabModel> duixiang;

    @Override
    public int getCount() {

        // Row count is the size of mData, zero when both input lists were empty.
        return mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context context;
    /**
     * Search key that getView highlights inside each history row's name.
     */
    private String sousuo;

    public SearchlistAdapter(Context context, List<MenuTabModel> data,
                             List<MenuTabModel> homeTabModels, String key) {
        mInflater = LayoutInflater.from(context);
        duixiang = data;
        this.context = context;
        this.sousuo = key;
        // mData is built here because getCount and getView read it from the first layout on.
        initdata(data, homeTabModels);
    }

    /**
     * Replaces mData with a new list. It holds one object row per entry of data, flagged
     * isduixiang and carrying tab name, style, object id, url and an empty prefix, followed by one
     * history row per entry of homeTabModels with its title, name, entity id, prefix and style.
     * For example, two tabs and three history entries give five rows: positions 0 and 1 are object
     * rows, 2 to 4 history rows. Both lists must be non-null.
     */
    public void initdata(List<MenuTabModel> data,
                         List<MenuTabModel> homeTabModels) {
        mData = new ArrayList<>();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                NewSearch searchs = new NewSearch();
                searchs.duixiangname = data.get(i).tabName;
                searchs.isduixiang = true;
                searchs.imageID = data.get(i).tab_style;
                searchs.objID = data.get(i).objId;
                searchs.url = data.get(i).url;
                searchs.prefix = "";
                mData.add(searchs);
            }
        }
        if (homeTabModels.size() > 0) {
            for (int i = 0; i < homeTabModels.size(); i++) {
                NewSearch searchs = new NewSearch();
                searchs.lishiname = homeTabModels.get(i).search_name1;
                searchs.isduixiang = false;
                searchs.lishiTitle = homeTabModels.get(i).search_name;
                searchs.mEntityId = homeTabModels.get(i).search_nameID;
                searchs.prefix = homeTabModels.get(i).prefix;
                searchs.imageID = homeTabModels.get(i).tab_style;
                mData.add(searchs);
            }

        }

    }

    public void changeData(List<MenuTabModel> data,
                           List<MenuTabModel> homeTabModels, String key) {
        // Keeps duixiang as the same list object, refilled with the new object entries, so
        // position lookups in the click handler use the new tabs.
        if (duixiang != null) {
            duixiang.clear();
        }
        duixiang.addAll(data);

        this.sousuo = key;
        initdata(data, homeTabModels);
        int size = mData.size();
        // Asks the ListView to rebind with the rebuilt mData and the new key.
        notifyDataSetChanged();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Inflates search_item and caches its views in a ViewHolder tag only when no recycled row
        // is offered.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.search_item, null);
            holder.textViewlishiname = (TextView) convertView
                    .findViewById(R.id.search_lishi_name);
            holder.textViewlishineir = (TextView) convertView
                    .findViewById(R.id.search_lishi_value);
            holder.textviewduixName = (TextView) convertView
                    .findViewById(R.id.search_duixiang_name);
            holder.relativeLayout_duixiang = (RelativeLayout) convertView
                    .findViewById(R.id.search_duixiang);
            holder.relativeLayout_lishi = (RelativeLayout) convertView
                    .findViewById(R.id.search_lishi);

            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.search_duixiang_image);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each row holds both layouts; only the one matching the row kind is made visible, which
        // also resets a recycled row of the other kind.
        if (mData.get(position).isduixiang) {
            holder.relativeLayout_duixiang.setVisibility(View.VISIBLE);
            holder.relativeLayout_lishi.setVisibility(View.GONE);

            holder.textviewduixName.setText(mData.get(position).duixiangname);

            // Clears any icon left from a recycled row and sets relevant_edit as the default
            // before the style lookup.
            holder.imageView.setBackgroundResource(0);
            holder.imageView.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.relevant_edit));

            try {
                String icon = mData.get(position).imageID;
                // Looks up a drawable through reflection on R.drawable: for a style value s, the
                // field s_1_select is read, and getInt on that static field returns the resource
                // id. If no such field exists, the exception is caught and the default image
                // stays.
                Field resField = R.drawable.class.getField(icon + "_1_select");
                int resID = resField.getInt(resField.getName());
                // Drops the default image so that only the background icon shows.
                holder.imageView.setImageBitmap(null);
                holder.imageView.setBackgroundResource(resID);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder.relativeLayout_duixiang.setVisibility(View.GONE);
            holder.relativeLayout_lishi.setVisibility(View.VISIBLE);
            try {
                SpannableString spannableString = new SpannableString(
                        mData.get(position).lishiname);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context
                        .getResources().getColor(R.color.gaoliang));
                // Colours the first occurrence of the key. With the name Quarterly plan and the
                // key plan, indexOf gives 10, so characters 10 to 14 are coloured. If the key is
                // absent, indexOf gives -1 and setSpan throws; a null name makes the
                // SpannableString constructor throw. Both cases land in the catch.
                spannableString
                        .setSpan(colorSpan,
                                mData.get(position).lishiname.indexOf(sousuo),
                                mData.get(position).lishiname.indexOf(sousuo)
                                        + sousuo.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.textViewlishineir.setText(spannableString);

            } catch (Exception e) {
                // Fallback without highlighting; a null name shows the fixed 无主题 text instead.
                if (mData.get(position).lishiname == null) {
                    holder.textViewlishineir.setText("无主题");
                } else {
                    holder.textViewlishineir.setText(mData.get(position).lishiname);
                }
            }
            holder.textViewlishiname.setText(mData.get(position).lishiTitle);

        }

        // Both listeners are set on every bind, so a recycled row acts on its current position;
        // only the listener of the visible layout can receive taps.
        holder.relativeLayout_duixiang
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Object ids starting with android: are shortcuts matched by the word
                        // after it; any other android: id does nothing.
                        if (StringUtils.isNotBlank(mData.get(position).objID) && mData.get(position).objID.startsWith("android:")) {
                            // 快速跳转
                            if (mData.get(position).objID.startsWith("android:task")) {
                                Intent intent = new Intent(context,
                                        ScheduleMainActivity.class);
                                context.startActivity(intent);

                            } else if (mData.get(position).objID.startsWith("android:approval")) {
                                // The approval page URL reaches NewWebView through the static
                                // AppContext.urlString, so it is set before the activity starts.
                                AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                                Intent intent = new Intent(context, NewWebView.class);
                                context.startActivity(intent);
                            } else if (mData.get(position).objID.startsWith("android:card")) {

                                // Posts the reused target with a fixed object id on EventEngine,
                                // then closes the search screen if SearchActivity.instance is set.
                                toOtherFragment.setObj_id("zentario_mobile_007");

                                EventEngine.post(toOtherFragment);

                                if (SearchActivity.instance != null)
                                    SearchActivity.instance.finish();

                            }

                        } else {
                            if ("report".equals(mData.get(position).prefix)) {
                                Intent intent = new Intent(context,
                                        BaoBiaoWebActivity.class);
                                intent.putExtra("url", UrlManager.getRootUrl()
                                        + "/weixinlistRunReport.action?reportId=" + mData.get(position).objID + "&&returnId=0&&purview=1");

                                context.startActivity(intent);

                            } else if ("005".equals(mData.get(position).prefix)) {

                                if (mData.size() > position) {
                                    Intent intent = new Intent(context, Myinformation.class);

                                    intent.putExtra("userId", mData.get(position).mEntityId);
                                    context.startActivity(intent);

                                }

                            } else {

                                // Copies the tab at the same position in duixiang into the reused
                                // target, passes it as the serializable moreDataBean extra to
                                // MainUIActivity, then closes the search screen. This relies on
                                // object rows sharing their index with duixiang.
                                toOtherFragment.setObj_id(duixiang.get(position).objId);
                                toOtherFragment.setTabName(duixiang.get(position).tabName);
                                toOtherFragment.setTab_name(duixiang.get(position).tabName);
                                toOtherFragment.setTable_style(duixiang.get(position).tab_style);
                                toOtherFragment.setUrl(duixiang.get(position).url);

                                Intent intent = new Intent(context, MainUIActivity.class);
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("moreDataBean", toOtherFragment);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                if (SearchActivity.instance != null)
                                    SearchActivity.instance.finish();
                            }

                        }
                    }

                });

        holder.relativeLayout_lishi
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // History rows route by prefix, each using mEntityId as the id: report web
                        // page, activity or task detail, dashboard web view, file lookup, the 005
                        // profile screen, or BeauInfoActivity for anything else.
                        if ("report".equals(mData.get(position).prefix)) {
                            Intent intent = new Intent(context,
                                    BaoBiaoWebActivity.class);
                            intent.putExtra("url", UrlManager.getRootUrl()
                                    + "/weixinlistRunReport.action?reportId=" + mData.get(position).mEntityId + "&&returnId=0&&purview=1");

                            context.startActivity(intent);

                        } else if ("bfa".equals(mData.get(position).prefix)) {//活动
                            SjAndRwDetailActivity.StartSjAndRw(context, 2, mData.get(position).mEntityId);
                        } else if ("bef".equals(mData.get(position).prefix)) {//任务
                            SjAndRwDetailActivity.StartSjAndRw(context, 1, mData.get(position).mEntityId);
                        } else if ("bdb".equals(mData.get(position).prefix)) {//仪表盘
                            // As with approvals, the dashboard URL goes through
                            // AppContext.urlString; the dashboard extra only marks the request.
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/weiviewDashboardDetail.action?dashboardId=" + mData.get(position).mEntityId;
                            Intent intent = new Intent(context, NewWebView.class);
                            intent.putExtra("dashboard", "dashboard");
                            context.startActivity(intent);
                        } else if ("fil".equals(mData.get(position).prefix)) {//文件
                            // Files need a server lookup first, so their screen opens only from
                            // the asynchronous callback.
                            requestFileInfo(mData.get(position).mEntityId);
                        } else if ("005".equals(mData.get(position).prefix)) {

                            Intent intent = new Intent(context, Myinformation.class);
                            intent.putExtra("userId", mData.get(position).mEntityId);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, BeauInfoActivity.class);
                            intent.putExtra("web", mData.get(position).mEntityId);
                            context.startActivity(intent);
                        }
                    }
                });

        return convertView;

    }

    /**
     * Posts a fileDetail service request carrying the server binding and file id to the interface
     * URL. On success with fileInfo present, it opens FileDetailActivity with the content id, file
     * id and type. A success without fileInfo and a failure both show the same open-file error
     * dialog.
     */
    private void requestFileInfo(String fileId) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "fileDetail");
        params.addBodyParameter("id", fileId);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<FileDetailEntity.DataBean>(FileDetailEntity.DataBean.class) {
            @Override
            public void handleSuccess(FileDetailEntity.DataBean resultData, String resultDetail) {
                if (resultData != null && resultData.fileInfo != null) {

                    Intent intent = new Intent(context, FileDetailActivity.class);
                    intent.putExtra("fileLoadId", resultData.fileInfo.file_content_id);
                    intent.putExtra("fileId", resultData.fileInfo.id);
                    intent.putExtra("fileType", resultData.fileInfo.type);
                    context.startActivity(intent);
                } else {
                    MakeTureDialog dialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitle(context.getString(R.string.openfileerror));
                }
            }

            @Override
            public void handleFailure(String s) {
                MakeTureDialog dialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitle(context.getString(R.string.openfileerror));

            }
        });
    }

    class ViewHolder {
        public TextView textViewlishiname;
        public TextView textViewlishineir;
        public TextView textviewduixName;
        public ImageView imageView;
        public RelativeLayout relativeLayout_duixiang;
        public RelativeLayout relativeLayout_lishi;
    }

    /**
     * Reports whether a URL contains /query.action?obj=, except that URLs containing
     * query.action?obj=rep return false first. For example, /query.action?obj=rep gives false and
     * /query.action?obj=xyz gives true.
     */
    public boolean isEntityMenuTab(String url) {
        if (StringUtils.contains(url, "query.action?obj=rep")) {
            return false;
        }
        return StringUtils.contains(url, "/query.action?obj=");
    }
}
