/*
 * Shows the paged email history of one record in a pull-to-refresh list. A refresh resets
 * currentPage to 1 and a load-more raises it; both call initData, whose callback either replaces
 * relationData (page 1) or appends to it, finishes the spinner, and leaves load-more on only while
 * pages come back full at 20 rows. Tapping a row posts a mark-as-read request and opens
 * EmailDetailActivity, and the response to that request triggers a reload. A RefreshEvent from
 * "email" also triggers a reload.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.EmailListAdapter;
import com.zentario.mobile.entity.beau.EamilListListEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.EmailDetailActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailListFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer{

    ListView ListViewEmail;
    SmartRefreshLayout refreshLayout;
    TextView noDataIcom;
    /**
     * Rows behind the adapter; item clicks index straight into it, so it must stay in step with
     * what the list displays.
     */
    List<EamilListListEntity.relationDataBean> relationData = new ArrayList<>();
    public EmailListAdapter adapter;
    /**
     * 1-based page number sent as pageNum; raised before each load-more and lowered again if that
     * request fails.
     */
    private int currentPage=1;
    private String recordId;

    public EmailListFragment() {
    }

    /**
     * With the no-arg constructor recordId stays null, so init starts no automatic load.
     */
    public EmailListFragment(String recordId) {
        this.recordId = recordId;
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_list_fragment;
    }

    @Override
    public void init() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage= 1;
                initData(recordId);
            }

        });
        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshLayout)->{
            // Incremented before the request; handleFailure undoes it if the page cannot be
            // fetched.
            currentPage++;
            initData(recordId);
        });
        // Without a record id no request is sent on start; autoRefresh runs the refresh listener
        // above, which loads page 1.
        if (!TextUtils.isEmpty(recordId)){
            refreshLayout.autoRefresh();
        }
        ListViewEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ListUtils.isEmpty(relationData)){
                    // The mark-as-read call is asynchronous; the detail screen opens without
                    // waiting for it.
                    changeRead(relationData.get(position).id);
                    Intent intent = new Intent(getActivity(), EmailDetailActivity.class);
                    EmailListFragment.this.startActivity(intent.putExtra("emailId",relationData.get(position).id).putExtra("recordId",recordId));
                }

            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    private void changeRead(String id) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(),getJson(id));
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().changeRead(requestBody);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Any HTTP response, even an error status, reloads page 1 so the list reflects the
                // read flag; transport failures leave the list as it is.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * Builds the mark-as-read body, e.g. id "42" gives an object with ids "42" and isread "1"; if
     * building throws, an empty string is sent as the body instead.
     */
    private String getJson(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", id);
            jsonObject.put("isread", "1");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    private void initData(String id) {
        // The service is picked by the serviceName body field rather than by the URL, and binding
        // is read from RunTimeManager.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getEmailHistory");
        params.addBodyParameter("recordId", id);
        // pageSize is fixed at 20, and the checks in handleSuccess treat a page shorter than 20 as
        // the last one.
        params.addBodyParameter("pageNum", currentPage + "");
        params.addBodyParameter("pageSize", "20");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EamilListListEntity>(EamilListListEntity.class) {

            // Takes the replace branch while currentPage is 1 or less and the append branch
            // otherwise, finishing the matching refresh or load-more animation in each.
            @Override
            public void handleSuccess(EamilListListEntity thisObject, String message) {
                //判断是刷新 还是加载更多
                if (currentPage <= 1) {
                    // An empty first page shows the no-data text and hides the list; relationData
                    // and the adapter keep their previous rows.
                    if (null == thisObject || ListUtils.isEmpty(thisObject.relationData)) {
                        // 第一页请求并且没有数据。
                        noDataIcom.setVisibility(View.VISIBLE);
                        ListViewEmail.setVisibility(View.GONE);
                    }else {
                        noDataIcom.setVisibility(View.GONE);
                        ListViewEmail.setVisibility(View.VISIBLE);
                        // Cleared and refilled in place so the same list object keeps serving both
                        // the adapter and the click handler.
                        relationData.clear();
                        relationData.addAll(thisObject.relationData);
                        //首次加载从头添加
                        if (null != adapter) {
                            adapter.changeData(relationData);
                        } else {
                            adapter = new EmailListAdapter(getActivity(), relationData);
                            //添加适配器
                            ListViewEmail.setAdapter(adapter);
                        }
                        // A short first page ends paging: 13 rows turns load-more off, while
                        // exactly 20 leaves it on in case a second page exists.
                        if (relationData.size()<20){
                            refreshLayout.setEnableLoadmore(false);
                        }else {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }

                    //这是第一次加载
                    refreshLayout.finishRefresh();
                } else {
                    // 不是第一次请求(说明是加载更多 )
                    noDataIcom.setVisibility(View.GONE);
                    // Any later page hides the no-data text, even one that comes back empty.
                    ListViewEmail.setVisibility(View.VISIBLE);
                    refreshLayout.finishLoadmore();
                    // An empty later page turns load-more off while currentPage keeps its
                    // increased value.
                    if (thisObject != null && !ListUtils.isEmpty(thisObject.relationData)) {
                        // 有数据，才刷新。
                        relationData.addAll(thisObject.relationData);
                        //刷新适配器
                        if (null != adapter) {
                            // The adapter gets the whole accumulated list, e.g. 20 + 7 = 27 rows
                            // after the second page.
                            adapter.changeData(relationData);
                        } else {
                            adapter = new EmailListAdapter(getActivity(), relationData);
                            //添加适配器
                            ListViewEmail.setAdapter(adapter);
                        }
                        // Fewer than 20 rows on this page means it was the last one.
                        if (thisObject.relationData.size()<20){
                            refreshLayout.setEnableLoadmore(false);
                        }else {
                            refreshLayout.setEnableLoadmore(true);
                        }

                    } else {
                        // 没有数据，则关闭加载更多
                        refreshLayout.setEnableLoadmore(false);
                    }

                }
            }


            @Override
            public void handleFailure(String message) {
                // Both animations are finished because the failed request may have come from
                // either a refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Rolls back the load-more increment: a failed page 3 sets currentPage to 2, so
                // the next load-more asks for page 3 again; page 1 never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // getActivity is null once the fragment is detached, so the toast is skipped then,
                // as it is for an empty message.
                if (getActivity() != null && !TextUtils.isEmpty(message)) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }


    /**
     * Clears the rows and ends the refresh animation at once, before the asynchronous page-1
     * request returns.
     */
    public void onRefresh(final PtrFrameLayout frame) {

        relationData.clear();
        currentPage= 1;
        initData(recordId);
        refreshLayout.finishRefresh();

    }

    /**
     * Same paging step as the load-more listener in init, with the rollback on failure done by
     * handleFailure.
     */
    public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
        currentPage++;
        initData(recordId);
    }


    @Override
    public View getScrollableView() {
        return ListViewEmail;
    }


    public void onEventMainThread(RefreshEvent busEvent) {
        // Only events whose from is "email" reload the list; calling equals on the constant also
        // copes with a null from.
        if ("email".equals(busEvent.from)) {
            //刷新列表
            refreshLayout.autoRefresh();
        }
    }

}
