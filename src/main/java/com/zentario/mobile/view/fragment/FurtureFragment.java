/*
 * Loads the future-timeline event list a page at a time and reuses the paging, list, adapter and
 * cache state inherited from NowFragment. requestData posts a queryEvents request for the
 * inherited currentPage. On success the raw response may be cached under "future" and the page
 * number, and the parsed events are appended to the shared list. On failure without a network, the
 * cached text for the same page is parsed and shown the same way. Both paths show the empty
 * placeholder or the list, call onRequestFinish, then create or refresh the adapter.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.EventListAdapter;
import com.zentario.mobile.entity.beau.EventListEntity;
import com.zentario.mobile.entity.beau.NewEventEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.xutils.http.RequestParams;

public class FurtureFragment extends NowFragment {

    @Override
    public void requestData() {
        // pageNum comes from the inherited currentPage, so the caller sets the page before
        // calling. pageSize is fixed at 10, and isrelated is passed through from the parent's
        // field.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryEvents");
        params.addBodyParameter("timeline", "future");
        params.addBodyParameter("pageNum", String.valueOf(currentPage));
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("isrelated", isrelated);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<NewEventEntity>(NewEventEntity.class) {

            @Override
            public void handleSuccess(List<NewEventEntity> list, String result) {
                LogUtils.d("request查询客户Fail", result.toString());
                // The raw JSON is cached only while online and when the main activity reports the
                // cache switch as the string "true". Each page is saved under ("future", page
                // number), the same key that handleFailure reads back.
                if (result != null) {
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            listtable.setShituId("future");
                            listtable.setPage(String.valueOf(currentPage));
                            listtable.setBeauListData(result);
                            db.saveOrUpdate(listtable, "future", String.valueOf(currentPage));
                        }
                    }
                }
                // When a refresh returns no events, the accumulated rows are cleared so earlier
                // results are not kept.
                if ((list == null || list.size() == 0) && isFromRefresh()) {
                    FurtureFragment.this.list.clear();
                }
                // The zanwu_moreyt placeholder appears only when both this page and the
                // accumulated list are empty. An empty later page leaves the earlier rows visible.
                if (list != null && list.size() != 0) {
                    FurtureFragment.this.list.addAll(list);
                    zanwu_moreyt.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    if (FurtureFragment.this.list != null && FurtureFragment.this.list.size() > 0) {
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        zanwu_moreyt.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                }
                // onRequestFinish gets (true, 0) for an empty page and (false, page size)
                // otherwise. For example, 10 events give (false, 10).
                if (ListUtils.isEmpty(list)) {
                    onRequestFinish(true, 0);
                } else {
                    onRequestFinish(false, list.size());
                    // The adapter is built once over the shared list. After that, new rows go
                    // through addData followed by notifyDataSetChanged.
                    if (mAdapter == null) {
                        mAdapter = new EventListAdapter(mContext, FurtureFragment.this.list);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void handleFailure(String exception) {
                LogUtils.d("request查询客户Fail", exception.toString());
                String s = exception;
                // Offline: fall back to the cached page
                if (!NetStateUtils.isNetworkConnected(mContext)) {
                    try {
                        // If no cached record exists for this page, the refresh indicator stops,
                        // load-more is disabled and nothing is shown.
                        if (db.queryData("future", String.valueOf(currentPage)) == null||"".equals(db.queryData("future", String.valueOf(currentPage)))) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadmore(false);
                            return;
                        } else {
                            s = db.queryData("future", String.valueOf(currentPage)).getBeauListData();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(false);
                        return;
                    }
                }
                // Non-empty text is parsed with Gson as an EventListEntity. Its data then goes
                // through the same placeholder, onRequestFinish and adapter steps as a successful
                // response.
                if (s != null && !"".equals(s)) {
                    EventListEntity fromJson = new Gson().fromJson(s.toString(), EventListEntity.class);
                    if (fromJson.data != null && fromJson.data.size() != 0) {
                        FurtureFragment.this.list.addAll(fromJson.data);
                        zanwu_moreyt.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        if (FurtureFragment.this.list != null && FurtureFragment.this.list.size() > 0) {
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            zanwu_moreyt.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                    if (ListUtils.isEmpty(fromJson.data)) {
                        onRequestFinish(true, 0);
                    } else {
                        onRequestFinish(false, fromJson.data.size());
                        if (!(ListUtils.isEmpty(fromJson.data) && !isFromRefresh())) {
                            if (mAdapter == null) {
                                mAdapter = new EventListAdapter(mContext, FurtureFragment.this.list);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.addData(fromJson.data);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // Empty text stops the refresh and disables load-more without changing the
                    // list.
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                }

            }
        });
    }
}
