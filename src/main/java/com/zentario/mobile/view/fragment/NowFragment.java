/*
 * Lists today's events from the queryEvents service, ten per page, inside a SmartRefreshLayout.
 * requestData posts the current page. handleSuccess caches the raw page in BeauListDB under
 * "today" and the page number, appends the rows to list, and builds or extends EventListAdapter.
 * handleFailure, when offline, loads the same page from that cache and parses it with Gson, then
 * follows the same steps. onRequestFinish ends the refresh or load-more indicator and enables
 * load-more only when a full page of 10 came back.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.EventListAdapter;
import com.zentario.mobile.db.BeauListDB;
import com.zentario.mobile.entity.BeauListTable;
import com.zentario.mobile.entity.beau.EventListEntity;
import com.zentario.mobile.entity.beau.NewEventEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class NowFragment extends BaseListFragment implements IEventLife {
    public View mView;

    public EventListAdapter mAdapter;

    public ListView mListView;

    /**
     * Sent as the isrelated body parameter with every page request.
     */
    public String isrelated = "true";

    /**
     * Rows loaded so far. A new adapter is built over this list, and a refresh clears it.
     */
    public List<NewEventEntity> list = new ArrayList<>();

    /**
     * Empty-state layout, shown in place of refreshLayout when no rows are loaded.
     */
    public LinearLayout zanwu_moreyt;

    /**
     * Counts onResume calls. The first call skips initView because init has just run it.
     */
    public int mint = 0;

    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.newevent_fragment;
    }

    @Override
    public void init() {
        super.init();
        if (list != null || list.size() != 0) {
            list.clear();
        }
        // Page cache, read in handleFailure and written in handleSuccess.
        db = new BeauListDB(mContext);
        initView();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);//启用加载更多
        // A refresh drops all rows and the adapter, so the next non-empty response builds a fresh
        // EventListAdapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                SaveTemporaryData.isShowFootView = false;
                list.clear();
                mAdapter = null;
                onRefreshData();
            }
        });
        // Load-more asks for the next page; currentPage is not rolled back if that request fails.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            currentPage++;
            requestData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first looks up the views again, and every resume starts a
        // refresh.
        if (mint != 0) {
            initView();
        }
        mint++;
        refreshLayout.autoRefresh();
        mAdapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows a no-connection toast when the fragment is paused while offline.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.testsss1);
        mView = getView();
        // refreshLayout is looked up through getView(), while the other two views use
        // findViewById.
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        zanwu_moreyt = (LinearLayout) findViewById(R.id.zanwu_moreyt);
    }

    /**
     * Same steps as the SmartRefreshLayout refresh listener set in init.
     */
    public void onRefresh(PtrFrameLayout frame) {
        SaveTemporaryData.isShowFootView = false;
        list.clear();
        mAdapter = null;
        onRefreshData();

    }

    /**
     * Same steps as the load-more listener set in init.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        requestData();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    BeauListDB db;
    /**
     * One row object is reused for every cache write; its fields are overwritten for each page.
     */
    BeauListTable listtable = new BeauListTable();

    /**
     * 获取单页数据。
     */
    @Override
    public void requestData() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryEvents");
        params.addBodyParameter("timeline", "today");
        params.addBodyParameter("pageNum", "" + currentPage);
        // The page size is fixed at 10, and onRequestFinish compares each page's count with 10 to
        // decide whether more pages exist.
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("isrelated", isrelated);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<NewEventEntity>(
                NewEventEntity.class) {

            @Override
            public void handleSuccess(List<NewEventEntity> response,
                                      String beauListData) {

                // The raw page is cached under ("today", page number) only when online and when
                // MainUIActivity reports the cache switch as "true". A later write for the same
                // page replaces the earlier one.
                if (beauListData != null) {
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        listtable.setShituId("today");
                        listtable.setPage(String.valueOf(currentPage));
                        listtable.setBeauListData(beauListData);
                        db.saveOrUpdate(listtable,
                                "today",
                                String.valueOf(currentPage));
                    }
                }
                // Returns without onRequestFinish; the refresh and load-more indicators are
                // finished directly on this path.
                if (beauListData == null || "".equals(beauListData)) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    return;
                }
                // A non-empty page is appended to list. An empty page keeps the list showing if
                // earlier pages exist, and otherwise shows zanwu_moreyt.
                if (response != null && response.size() != 0) {
                    list.addAll(response);
                    zanwu_moreyt.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    if (list != null && list.size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        zanwu_moreyt.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }

                }

                // An empty page ends here after onRequestFinish, so the adapter is not touched.
                if (ListUtils.isEmpty(response)) {
                    onRequestFinish(true, 0);
                    return;
                } else {
                    onRequestFinish(false, response.size());
                }
                if (ListUtils.isEmpty(response) && !isFromRefresh()) {
                    return;
                }
                // The first non-empty page after a refresh or the first load creates the adapter
                // over list. Later pages go through addData.
                if (mAdapter == null) {
                    mAdapter = new EventListAdapter(mContext, list);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.addData(response);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void handleFailure(String errMsg) {
                // Cached data is only read when offline. When online, beauListData stays null and
                // the next check ends the request.
                String beauListData = null;
                if (!NetStateUtils.isNetworkConnected(mContext)) {
                    try {
                        BeauListTable queryData = db.queryData(
                                "today",
                                String.valueOf(currentPage));

                        // A missing cached row for this page, or a database error below, stops the
                        // refresh and disables load-more.
                        if (queryData == null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadmore(false);
                            return;
                        } else {
                            beauListData = queryData.getBeauListData();
                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(false);
                        return;
                    }
                }
                if (beauListData == null || "".equals(beauListData)) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                // The cached string is parsed with Gson into EventListEntity, and its data list
                // then goes through the same steps as in handleSuccess.
                EventListEntity entity = new Gson().fromJson(
                        beauListData.toString(),
                        EventListEntity.class);

                if (entity.data != null && entity.data.size() != 0) {
                    list.addAll(entity.data);
                    zanwu_moreyt.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    if (list != null && list.size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        zanwu_moreyt.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }

                }
                if (ListUtils.isEmpty(entity.data)) {
                    onRequestFinish(true, 0);
                    return;
                } else {
                    onRequestFinish(false, entity.data.size());
                }
                if (ListUtils.isEmpty(entity.data) && !isFromRefresh()) {
                    return;
                }
                if (mAdapter == null) {
                    mAdapter = new EventListAdapter(mContext, list);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.addData(entity.data);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Example: a refresh returning 7 rows finishes the refresh, shows the list and disables
     * load-more because 7 < 10. A load-more returning 10 rows finishes the footer and keeps
     * load-more on. isEmpty only matters on a refresh.
     */
    public void onRequestFinish(boolean isEmpty, int count) {
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            if (isEmpty) {
                refreshLayout.setVisibility(View.GONE);
                zanwu_moreyt.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                zanwu_moreyt.setVisibility(View.GONE);
            }

            if (count < 10) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        } else {
            refreshLayout.finishLoadmore();
            if (count < 10) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        }
    }
}
