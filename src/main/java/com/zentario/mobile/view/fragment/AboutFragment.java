/*
 * Shows a record's related lists as rows of a ListView and, for some records, a news header above
 * them. A host hands over names and ids through setdata and the relation rows and entity through
 * loadview. loadview either shows the rows at once through DataShowOrHide or first posts a news
 * query with requestNews, whose callback builds the header once in initHeader, fills it from the
 * first news item and then shows the rows. Tapping a row picks a target screen from the row's
 * prefix and passes it the record id, the relation ids and the values those calls stored.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauInfoAboutAdapter;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.newsBueainfoListBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.activity.BeauLitterListActivity;
import com.zentario.mobile.view.activity.CreateMultipleListActivity;
import com.zentario.mobile.view.activity.EmailListActivity;
import com.zentario.mobile.view.activity.NewContact;
import com.zentario.mobile.view.activity.NewsListActivity;
import com.zentario.mobile.view.activity.TaskManagementHistoryActivty;
import com.zentario.mobile.view.activity.WebActivtiy;
import com.zentario.mobile.view.activity.beautMore.BusinChangeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/***
 * 相关 关于Fragment
 */

public class AboutFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    private ListView aboutlistView;
    private BeauInfoAboutAdapter aboutadapter;
    private Context mContext;
    private String mEntityId;
    /**
     * Replaced wholesale by loadview; a tapped position, once reduced for the header, indexes
     * straight into it, so its order must match the rows the adapter shows.
     */
    private List<BeauInfoEntity.ObjRelation> relationList = new ArrayList<>();//关于列表信息
    private View headView;
    private LinearLayout newsbody;
    private TextView newsTitle, newsContent, newsName, newsDate, NoDataTv;
    private ImageView newsImage, moreImage;
    /**
     * Every news item from the last successful query; the "more" button hands the whole list to
     * NewsListActivity, while only the first item fills the header.
     */
    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();
    /**
     * Link of the first news item, read when the header body is tapped.
     */
    private String newsLink;//点击查看新闻详情
    private String Permission;//对象的读写权限
    private FrameLayout empty;//tishi

    /**
     * Set by DataShowOrHide from the list's header count; while true the row-click handler
     * subtracts one from the position, because the header sits at position 0.
     */
    public boolean isaddhead = false;//是否添加新闻头部 默认不添加

    public AboutFragment() {
    }

    /**
     * Stores the record id, context, follow flag and permission that the row-click intents later
     * carry.
     */
    public AboutFragment(String mEntityId, Context mContext, boolean isMeFollow, String permission) {
        this.mEntityId = mEntityId;
        this.mContext = mContext;
        this.isMeFollow = isMeFollow;
        this.Permission = permission;
    }

    public void SetPermission(String permission) {
        this.Permission = permission;
    }

    private String title;
    private String mPersionName;//名称
    private String mEntityNameID;//对象
    private String name;//map集合name
    private String mPersionNameIds, news_error, news_no;
    private boolean isMeFollow;
    /**
     * Entity from loadview; its relationCreateUrl entries are filtered per relation when the
     * generic list screen is opened.
     */
    private  BeauInfoEntity mBeauInfo2;//需要当前对象数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters come from the fragment container rather
        // than the root.
        View v = View.inflate(getActivity(), R.layout.beau_info_about_fragment, null);
        aboutlistView = (ListView) v.findViewById(R.id.beau_info_about_listview);
        empty = (FrameLayout) v.findViewById(R.id.zanwu_moreyt);
        aboutadapter = new BeauInfoAboutAdapter(getActivity());
        aboutlistView.setAdapter(aboutadapter);
        // Read once here so the news callback can set them on the header without looking up
        // resources again.
        news_error = getString(R.string.news_error);
        news_no = getString(R.string.news_no);
        // Without a connection the rows held so far are shown at once; right after creation
        // relationList is still the initial empty list, so the list shows no rows.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            DataShowOrHide(false);
        }
        aboutlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: with the header present, a tap on position 3 becomes index 2 in
                // relationList; a tap on the header itself gives -1 and is ignored just below.
                if (isaddhead) {
                    i--;
                }
                if (i < 0) {
                    return;
                }
                BeauInfoEntity.ObjRelation relationBean = relationList.get(i);
                // The prefix chooses the target: "025" opens EmailListActivity, "bde"
                // BeauLitterListActivity, "abe" TaskManagementHistoryActivty, "opt"
                // BusinChangeActivity, "ocr" NewContact, and any other value the generic
                // CreateMultipleListActivity.
                if (StringUtils.equals("025", relationBean.prefix)) {//邮件列表
                    Intent intent = new Intent(mContext, EmailListActivity.class);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("recordname", mPersionName);
                    intent.putExtra("size", relationBean.relationSize);
                    startActivity(intent);
                } else if (StringUtils.equals("bde", relationBean.prefix)) {
                    Intent intent = new Intent(mContext, BeauLitterListActivity.class);
                    intent.putExtra("name", relationBean.relationName);
                    intent.putExtra("layoutId", relationBean.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", relationBean.relatedlistId);
                    startActivity(intent);
                } else if (StringUtils.equals("abe", relationBean.prefix)) {//指定任务
                    Intent intent = new Intent(mContext, TaskManagementHistoryActivty.class);
                    intent.putExtra("relatedId", mEntityId);
                    intent.putExtra("relatedlistId", relationBean.relatedlistId);
                    intent.putExtra("title", relationBean.relationName);
                    startActivity(intent);
                } else if (StringUtils.equals("opt", relationBean.prefix)) {
                    Intent intent2 = new Intent(mContext, BusinChangeActivity.class);
                    intent2.putExtra("mPersionName", mPersionName);//标题 名称
                    intent2.putExtra("layoutId", relationBean.layoutId);
                    intent2.putExtra("recordId", mEntityId);
                    intent2.putExtra("relatedlistId", relationBean.relatedlistId);
                    intent2.putExtra("prefix", relationBean.prefix);
                    intent2.putExtra("permission", Permission);
                    startActivity(intent2);
                } else if (StringUtils.equals("ocr", relationBean.prefix)) {
                    Intent intent2 = new Intent(mContext, NewContact.class);
                    intent2.putExtra("layoutId", relationBean.layoutId);
                    intent2.putExtra("recordId", mEntityId);
                    intent2.putExtra("relatedlistId", relationBean.relatedlistId);
                    intent2.putExtra("permission", Permission);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(mContext, CreateMultipleListActivity.class);
                    intent2.putExtra("name", relationBean.relationName);
                    intent2.putExtra("beau.name", title);
                    intent2.putExtra("beau.nameid", mEntityNameID);
                    intent2.putExtra("layoutId", relationBean.layoutId);
                    intent2.putExtra("recordId", mEntityId);
                    intent2.putExtra("relatedlistId", relationBean.relatedlistId);
                    intent2.putExtra("prefix", relationBean.prefix);
                    intent2.putExtra("beau.ismefollow", isMeFollow);
                    intent2.putExtra("beau.num", relationBean.relationSize);
                    // Carries the header-adjusted index, not the raw list position.
                    intent2.putExtra("imagenum", i);
                    intent2.putExtra("tabStyle", relationBean.tabStyle);
                    intent2.putExtra("caename", name);
                    intent2.putExtra("caeid", mPersionNameIds);
                    intent2.putExtra("relationfieldid", relationBean.relationFieldId);
                    // Keeps only the create-menu entries whose relatedlistId equals this row's;
                    // example: entries with ids A, B, A and a row with id A give a two-item list.
                    // Before loadview has run the list stays empty.
                    List<BeauInfoEntity.ObjMenu> objMenuList = new ArrayList<>();
                    if (mBeauInfo2 != null) {
                        for (int y = 0; y < mBeauInfo2.relationCreateUrl.size(); y++) {
                            BeauInfoEntity.ObjMenu obj = mBeauInfo2.relationCreateUrl.get(y);
                            if (relationBean.relatedlistId.equals(obj.relatedlistId)) {
                                objMenuList.add(obj);
                            }
                        }
                    }
                    // The cast makes putExtra take its Serializable overload; ArrayList implements
                    // Serializable.
                    intent2.putExtra("objMenulist", (Serializable) objMenuList);
                    startActivity(intent2);
                }
            }
        });
        return v;
    }

    /**
     * 设置头部
     */
    private void initHeader() {
        // The guard builds and adds the header at most once, so later news replies reuse the same
        // views instead of stacking headers.
        if (headView != null) {
            return;
        }
        headView = View.inflate(getActivity(), R.layout.bueainfo_news_header, null);
        newsbody = (LinearLayout) headView.findViewById(R.id.beauinfo_news_layout);
        NoDataTv = (TextView) headView.findViewById(R.id.beauinfo_news_no_data);
        newsTitle = (TextView) headView.findViewById(R.id.beauinfo_news_title);
        newsName = (TextView) headView.findViewById(R.id.beauinfo_news_kehu_name);
        newsDate = (TextView) headView.findViewById(R.id.beauinfo_news_formdate);
        newsContent = (TextView) headView.findViewById(R.id.beauinfo_news_content);
        newsImage = (ImageView) headView.findViewById(R.id.beauinfo_news_img);
        moreImage = (ImageView) headView.findViewById(R.id.beauinfo_news_more_image);
        //查看更多 跳至新闻列表界面
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("NEWS", (Serializable) lists);
                startActivity(intent);
            }
        });
        //跳转到网页
        newsbody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is handed over through the static AppContext.urlString, not an intent
                // extra, so it is set just before the web screen starts.
                AppContext.urlString = newsLink;
                Intent intent = new Intent(getActivity(), WebActivtiy.class);
                startActivity(intent);
            }
        });
        // Once added, getHeaderViewsCount turns positive, and the next DataShowOrHide call sets
        // isaddhead.
        aboutlistView.addHeaderView(headView);
    }

    /**
     * Stores the entity and rows, then decides on news: the query is skipped and rows are shown
     * directly when companyName is empty, accountSetup is not "1", or the country code is empty or
     * "CN". Example: name set, accountSetup "1", code "US" calls requestNews; the same with code
     * "CN" shows rows only.
     */
    public void loadview(List<BeauInfoEntity.ObjRelation> list, BeauInfoEntity beauInfo, String companyName) {
        mBeauInfo2 = beauInfo;
        relationList = list; // 关于列表信息
        if (TextUtils.isEmpty(companyName) || !"1".equals(beauInfo.accountSetup) || TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
            DataShowOrHide(false);
        } else {
            //仅当时客户名称且非中国有效
            requestNews(companyName);//新闻
        }
    }

    /**
     * isnews tells whether the news request succeeded; the click offset follows whether the
     * header is in the list, where it stays once added. relationList starts as an empty list, so
     * the empty view appears only when loadview passed null or the adapter does not exist yet.
     * Otherwise the adapter is cleared and refilled, so repeated calls never duplicate rows.
     */
    private void DataShowOrHide(boolean isnews) {
        isaddhead = aboutlistView.getHeaderViewsCount() > 0;
        if (relationList == null || aboutadapter == null) {
            if (!isnews) {
                empty.setVisibility(View.VISIBLE);
                aboutlistView.setVisibility(View.GONE);
                return;
            }
        }
        empty.setVisibility(View.GONE);
        aboutlistView.setVisibility(View.VISIBLE);
        aboutadapter.clear();
        aboutadapter.notifyDataSetChanged();
        aboutadapter.addData(relationList);
    }

    /**
     * Stores the values carried by the intents: title as beau.name, s as beau.nameid, name as
     * caename, personIds as caeid, and mPersionName as recordname or mPersionName.
     */
    public void setdata(String title, String mPersionName, String s, String name, String personIds) {
        this.title = title;
        this.mPersionName = mPersionName;
        this.mEntityNameID = s;
        this.name = name;
        this.mPersionNameIds = personIds;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Hands the row list to HeaderScrollHelper as this container's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return aboutlistView;
    }


    /**
     * Posts serviceName queryObjNews with the company name and the server binding to the interface
     * URL; the reply is parsed as allNewsBean.
     */
    public void requestNews(final String companyName) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "queryObjNews");
        params.addBodyParameter("name", companyName);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<newsBueainfoListBean.allNewsBean>(newsBueainfoListBean.allNewsBean.class) {
            @Override
            public void handleSuccess(newsBueainfoListBean.allNewsBean entity, String msg) {
                // The reply may arrive after the fragment has left its activity; getActivity() is
                // then null and inflating the header would have no context, so the reply is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                initHeader();
                // The country code is checked again when the reply arrives; empty or "CN" shows
                // the news_error text instead of any item.
                if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(news_error);
                } else {
                    // A null reply, null data or zero items show news_no and hide both the body
                    // and the "more" button.
                    if (entity == null || entity.data == null || entity.data.size() == 0) {
                        moreImage.setVisibility(View.GONE);
                        NoDataTv.setVisibility(View.VISIBLE);
                        newsbody.setVisibility(View.GONE);
                        NoDataTv.setText(news_no);
                    } else {
                        moreImage.setVisibility(View.VISIBLE);
                        NoDataTv.setVisibility(View.GONE);
                        newsbody.setVisibility(View.VISIBLE);
                        lists = entity.data;
                        // Only the first item fills the header; the others are reached through the
                        // "more" button.
                        newsBueainfoListBean.newsBean news = entity.data.get(0);
                        newsLink = news.link;
                        newsTitle.setText(news.title);
                        newsName.setText(companyName);
                        newsDate.setText(news.author);
                        // A summary image replaces the summary text; without an image the text is
                        // shown instead.
                        if (TextUtils.isEmpty(news.summaryImg)) {
                            newsImage.setVisibility(View.GONE);
                            newsContent.setVisibility(View.VISIBLE);
                            newsContent.setText(news.summary);
                        } else {
                            newsContent.setVisibility(View.GONE);
                            newsImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(news.summaryImg, newsImage, ImageLoaderUtils_circle.GuanJImg());
                        }
                    }
                }
                // Rows are refreshed after the header is filled; isnews true keeps the list
                // visible even if the rows are missing.
                DataShowOrHide(true);
            }

            @Override
            public void handleFailure(String msg) {
                // On failure no header is built or changed; the empty view appears only if
                // relationList or the adapter is missing.
                DataShowOrHide(false);
            }
        });
    }
}
