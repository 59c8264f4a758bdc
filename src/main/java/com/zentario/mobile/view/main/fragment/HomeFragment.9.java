package com.zentario.mobile.view.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeChanceOverdueAdapter;
import com.zentario.mobile.adapter.MyDefaultRecordsAdapter;
import com.zentario.mobile.adapter.MyEventsAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.beau.newsBueainfoListBean;
import com.zentario.mobile.entity.home.HomeBusinessChanceEntity;
import com.zentario.mobile.entity.home.MyEvent;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.entity.home.MyTaskTypeBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {
    /**
     * 数据库
     */
    private firstPageDB db;
    /**
     * This one row object is reused for every section. Each network callback sets only its own
     * slot and then saves the whole row under the shared key.
     */
    private FirstPageTable table;

    // 首页三个模块
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    ArrayList<MyEvent.EventBean> mEventList;

    private ImageView moreImage;

    private ListView lv_my_tasks;

    private TextView NoDataTv;


    private ImageView newsImage;

    private TextView newsContent;

    private TextView newsDate;

    private TextView newsName;

    private TextView newsTitle;

    private TextView tv_my_tasks_null;

    private ListView lv_my_records;

    private TextView tv_my_record_null;

    private ListView lv_my_events;

    private TextView tv_my_event_null;

    private ListView lv_chances_overdue;

    private TextView tv_chances_overdue_last_refresh_time;

    private TextView tv_no_chances_overdue;


    private LinearLayout newsbody;


    TextView jijiang_num;

    TextView task_num;

    TextView weichuli_num;

    TextView yuqi_num;

    // 逾期商机
    private HomeChanceOverdueAdapter mChanceOverdueAdapter;


    /**
     * This is a one-shot flag. The network request reads it and then resets it to "0", so only the
     * next overdue request after it is set sends "true".
     */
    public String isOverdueRefresh = "0";    //为"1"时逾期商机请求的isCahce参数为true


    private String newsLink;

    /**
     * Holds every news item from the last non-empty response, although only the first is rendered.
     */
    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();

    /**
     * Set only outside this code. The news callbacks show no_news when the server had no news or
     * the call failed, and cant_news when news is not offered for the current country.
     */
    private String no_news = "";
    private String cant_news = "";


    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();


    /**
     * 从缓存中读取逾期商机数据
     */
    private void requestOverdueChancesFromDb() throws DbException {
        // Every home section shares this one cache key. Each section lives in its own pagedata
        // slot: 1 is tasks, 2 is events, 3 is recent records and 5 is overdue chances.
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata5 = db.queryData("zentario_mobile_001_home").getPagedata5();
            if (pagedata5 != null) {
                Gson gson = new Gson();
                HomeBusinessChanceEntity entity = gson.fromJson(pagedata5, HomeBusinessChanceEntity.class);
                // A cached response whose result flag is false shows the empty view, the same as a
                // response with no items.
                if (!entity.result) {
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);
                } else {

                    if (entity.data.data != null && entity.data.data.size() > 0) {
                        tv_no_chances_overdue.setVisibility(View.GONE);
                        lv_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                        // The adapter is bound to this list instance, so its contents are replaced
                        // in place rather than the field being reassigned.
                        mChanceOverdueList.clear();
                        mChanceOverdueList.addAll(entity.data.data);
                        mChanceOverdueAdapter.notifyDataSetChanged();

                        // This must run after notifyDataSetChanged, so the measured height matches
                        // the new item count.
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                    } else {
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                    }
                }
            }
        }

    }

    /**
     * News is offered only when the country code is non-empty and not "CN". An empty code counts
     * the same as "CN" and shows cant_news.
     */
    public void requestNews() {
        Map<String, Object> params2 = new HashMap<>();
        params2.put("binding", RunTimeManager.getInstance().getServerBinding());
        params2.put("serviceName", "queryMainpageNews");

        CCData.INSTANCE.getCCWSService().getFilter(params2).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }

                newsBueainfoListBean bueainfoListBean = JsonUtil.fromJson(body, newsBueainfoListBean.class);

                newsBueainfoListBean.allNewsBean data = bueainfoListBean.data;

                // This check is repeated in onFailure, so the same country rule decides which
                // message appears whether or not the call succeeds.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (data == null || data.data == null || data.data.size() == 0) {
                        moreImage.setVisibility(View.GONE);
                        NoDataTv.setVisibility(View.VISIBLE);
                        newsbody.setVisibility(View.GONE);
                        NoDataTv.setText(no_news);
                    } else {
                        lists = data.data;
                        moreImage.setVisibility(View.VISIBLE);
                        NoDataTv.setVisibility(View.GONE);
                        newsbody.setVisibility(View.VISIBLE);

                        // Only the first item fills the card, and newsLink comes from that same
                        // item.
                        newsBueainfoListBean.newsBean bean = data.data.get(0);
                        newsLink = bean.link;
                        newsTitle.setText(bean.title);
                        newsName.setText("");
                        newsDate.setText(bean.author);

                        // The card shows either the summary image or the summary text, never both.
                        // The text is shown only when there is no image URL.
                        if (TextUtils.isEmpty(bean.summaryImg)) {
                            newsImage.setVisibility(View.GONE);
                            newsContent.setVisibility(View.VISIBLE);
                            newsContent.setText(bean.summary);
                        } else {
                            newsContent.setVisibility(View.GONE);
                            newsImage.setVisibility(View.VISIBLE);

                            ImageLoader.getInstance().displayImage(bean.summaryImg, newsImage, ImageLoaderUtils_circle.GuanJImg());

                        }
                    }
                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(no_news);
                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }
        });

    }

    /**
     * 请求逾期商机数据
     */
    private void requestOverdueChancesFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryMainUnfinishOpp");

        // The parameter key is sent exactly as spelled here, with the values "true" or "false" as
        // strings.
        if ("1".equals(isOverdueRefresh)) {
            params.put("isCahce", "true");

        } else {
            params.put("isCahce", "false");
        }
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainUnfinishOpp&isCahce=" + ("1".equals(isOverdueRefresh) ? "true" : "false"));

        // The flag is reset before the call is enqueued, so a later refresh sends "false" unless
        // the flag is set to "1" again.
        isOverdueRefresh = "0";
        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                HomeBusinessChanceEntity allHomeDatas = JsonUtil.fromJson(body, HomeBusinessChanceEntity.class);
                HomeBusinessChanceEntity.DataBean data = allHomeDatas.data;

                // If the fragment has no context, the callback returns before the cache write. A
                // late response therefore updates neither the cache nor the views.
                if (mContext == null) {
                    return;
                }
                // The raw body is stored as a string, and requestOverdueChancesFromDb parses it
                // back into the same entity type with Gson.
                table.setPagedata5(body.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");

                // A null data block hides the list but leaves the last refresh-time text
                // unchanged. A null or empty item list still updates that text when refreshTime is
                // present.
                if (data != null) {
                    if (data.data == null) {
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if (data != null && data.refreshTime != null) {
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                        }
                    } else {
                        if (data.data.size() <= 0) {
                            lv_chances_overdue.setVisibility(View.GONE);
                            tv_no_chances_overdue.setVisibility(View.VISIBLE);
                            if (data != null && data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                        } else {

                            tv_no_chances_overdue.setVisibility(View.GONE);
                            lv_chances_overdue.setVisibility(View.VISIBLE);

                            if (data != null && data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }

                            mChanceOverdueList.clear();
                            mChanceOverdueList.addAll(data.data);

                            mChanceOverdueAdapter.notifyDataSetChanged();

                            ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                        }
                    }
                } else {
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On failure the previously shown items stay in the adapter. Only their visibility
                // changes.
                lv_chances_overdue.setVisibility(View.GONE);
                tv_no_chances_overdue.setVisibility(View.VISIBLE);
            }

        });
    }

    private MyDefaultRecordsAdapter myRecordsAdapter;

    /**
     * Goes straight to the network. requestMyRecordsFromDb is a separate path for the cached copy.
     */
    private void requestMyRecords() {
        requestMyRecordsFromNet();
    }

    /**
     * 从数据缓存中读取“我的最近浏览”数据
     */
    private void requestMyRecordsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata3 = db.queryData("zentario_mobile_001_home").getPagedata3();

            if (pagedata3 != null) {

                Gson gson = new Gson();
                MyRecentRecords sucData = gson.fromJson(pagedata3, MyRecentRecords.class);


                if (!sucData.result) {
                    lv_my_records.setVisibility(View.GONE);
                    tv_my_record_null.setVisibility(View.VISIBLE);
                } else {
                    if (sucData.data != null && sucData.data.size() > 0) {
                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(sucData.data);

                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);

                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);
                    }
                }

            }


        }


    }

    /**
     * 请求“我的最近浏览”数据
     */
    private void requestMyRecordsFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryRecentItems");
        // This asks for the first page of up to 10 recent items.
        params.put("pageNum", "1");
        params.put("pageSize", "10");

        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }

                MyRecentRecords sucData = JsonUtil.fromJson(body, MyRecentRecords.class);
                List<MyRecentRecords.MyRecord> es = sucData.data;

                // The body is cached before the list is updated, so the cache keeps the latest
                // response even if updating the views throws.
                table.setPagedata3(body.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");

                try {
                    if (es != null && es.size() > 0) {

                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(es);

                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);

                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }

        });
    }

    MyEventsAdapter eventAdapter;

    /**
     * Goes straight to the network. requestMyEventsFromDb is a separate path for the cached copy.
     */
    private void requestMyEvents() {
        requestMyEventsFromNet();

    }

    /**
     * 从数据缓存中读取“我的最近事件”数据
     */
    private void requestMyEventsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata2 = db.queryData("zentario_mobile_001_home").getPagedata2();

            if (pagedata2 != null) {

                Gson gson = new Gson();
                MyEvent sucData = gson.fromJson(pagedata2, MyEvent.class);


                if (!sucData.result) {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                } else {
                    if (sucData.data != null && sucData.data.size() > 0) {
                        tv_my_event_null.setVisibility(View.GONE);
                        lv_my_events.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(sucData.data);
                        eventAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);

                    } else {
                        lv_my_events.setVisibility(View.GONE);
                        tv_my_event_null.setVisibility(View.VISIBLE);
                    }
                }

            }


        }


    }


    /**
     * 请求“我的最近事件”数据
     */
    private void requestMyEventsFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryEvents");
        // This asks for today's events related to the user, first page, at most 5.
        params.put("timeline", "today");
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("isrelated", "true");


        CCData.INSTANCE.getCCWSService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }

                MyEvent sucData = JsonUtil.fromJson(body, MyEvent.class);

                List<MyEvent.EventBean> es = sucData.data;

                // Writes only slot 2 of the shared row. The other slots keep whatever the row
                // object already holds.
                table.setPagedata2(body.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (es != null && es.size() > 0) {
                    tv_my_event_null.setVisibility(View.GONE);
                    lv_my_events.setVisibility(View.VISIBLE);
                    mEventList.clear();
                    mEventList.addAll(es);
                    eventAdapter.notifyDataSetChanged();
                    ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);

                } else {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // The view fields are null-checked because the failure can arrive when they are
                // not set.
                if (lv_my_events != null) {
                    lv_my_events.setVisibility(View.GONE);
                }

                if (tv_my_event_null != null) {
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    /**
     * Goes straight to the network. The mTaskType argument is passed through unchanged.
     */
    private void requestMyTasks(String mTaskType) {
        requestMyTasksFromNet(mTaskType);
    }

    /**
     * 从数据缓存中读取“我的待办任务”数据
     */
    private void requestMyTasksFromDb(String mTaskType) throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {

            String pagedata1 = db.queryData("zentario_mobile_001_home").getPagedata1();

            if (pagedata1 != null) {

                Gson gson = new Gson();
                MyTaskTypeBean myTasks = null;
                // If the cached tasks JSON cannot be parsed, this returns without touching the
                // counters or the task list views.
                try {
                    myTasks = gson.fromJson(pagedata1, MyTaskTypeBean.class);
                } catch (Exception e) {
                    return;
                }

                // These four fields are replaced by the cached lists. Any of them may become null
                // if that key is absent from the JSON.
                listweichuli = myTasks.unsolve_task;
                listjijiang = myTasks.future_task;
                listyuqi = myTasks.postunsolve_task;
                listevent = myTasks.todayStart_event;

                // A null list leaves that counter showing its previous text instead of resetting
                // it to 0.
                if (listjijiang != null) {
                    jijiang_num.setText(listjijiang.size() + "");
                }
                if (listweichuli != null) {
                    weichuli_num.setText(listweichuli.size() + "");
                }
                if (listyuqi != null) {
                    yuqi_num.setText(listyuqi.size() + "");
                }

                // task_num counts the events that start today, not a task list.
                if (listevent != null) {
                    task_num.setText(listevent.size() + "");
                }
                LookLLTask();
            } else {
                // This runs only when the row exists but has no tasks slot. When no row exists at
                // all, nothing here changes.
                if (lv_my_tasks != null) {
                    lv_my_tasks.setVisibility(View.GONE);
                }
                if (tv_my_tasks_null != null) {
                    tv_my_tasks_null.setVisibility(View.VISIBLE);
                }
            }

        }


    }

}
