/*
 * Shows the current user's chat groups in a pull-to-refresh list, filters them by name as the user
 * types, and passes the chosen group to ShareDynamicActivity. On start, a delayed autoRefresh
 * reaches onRefreshBegin. That loads groups from the getChatterGroupList service, or from JSON
 * cached under the user id when there is no connection. Both load paths sort the list, build a
 * fresh SearchGroupAdapter and end the refresh. The loaders, the search watcher and the item click
 * all share the full list in guanzhudatea, so the text watcher can only filter once a load has
 * filled it.
 */
package com.zentario.mobile.view.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SearchGroupAdapter;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NameComParatorMember;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.ShareDynamicActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SearchGroupActivity extends BaseActivity implements PtrHandler, IEventLife {

    /**
     * Package-visible so the view binder can assign it.
     */
    ListView gzlist;
    public SearchGroupAdapter adapter;
    private String gzuid;
    EditText et_search_content1;
    TextView cancelTextView2;
    LinearLayout zanwushujufl;
    public PtrFrameLayout mRefreshLayout;
    public myInformationDB mGroupDB;
    public MyInformationTable mGroupTable;
    /**
     * Full group list from the last server response or cache; each load replaces it, and the
     * search filter reads it.
     */
    private List<CnumberBean.NumberData> guanzhudatea;
    private List<CnumberBean.NumberData> guanzhudatea1;
    private NameComParatorMember sortName;
    /**
     * Read from the "chatId" extra in init and forwarded under the same key when a group is
     * picked.
     */
    public String dynamicId; //传过来的ID


    @Override
    public int getLayoutId() {
        return R.layout.search_group_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        gzuid = RunTimeManager.getInstance().getUserId();
        dynamicId = getIntent().getStringExtra("chatId");
        mGroupTable = new MyInformationTable();
        mGroupDB = new myInformationDB(this);
        initView();
        initRequestData();
        initRefresh();
        addlistener();

    }

    private void addlistener() {
        gzlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SearchGroupActivity.this, ShareDynamicActivity.class);
                // The item comes from the adapter field, so that adapter has to be the one
                // attached to gzlist for position i to match the tapped row.
                CnumberBean.NumberData group = (CnumberBean.NumberData) adapter.getItem(i);
                intent.putExtra("groupname", group.name);
                intent.putExtra("groupid", group.id);
                intent.putExtra("chatId", dynamicId);
                mContext.startActivity(intent);
                finish();
            }
        });
        cancelTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_search_content1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //*************************************添加搜索
                //先全部遍历一遍
                guanzhudatea1 = new ArrayList<>();
                // Matching is a case-sensitive substring test on name. With groups "Sales Team"
                // and "Ops", typing "Sal" keeps only "Sales Team", while "sal" matches nothing and
                // shows the empty view. A group with a null name never matches.
                if (editable.length() > 0) {
                    // Until a load has finished, guanzhudatea is null, so typing non-empty text
                    // changes nothing on screen.
                    if (guanzhudatea != null) {
                        for (int i = 0; i < guanzhudatea.size(); i++) {
                            if (guanzhudatea.get(i).name != null && guanzhudatea.get(i).name.contains(editable.toString()) ) {
                                guanzhudatea1.add(guanzhudatea.get(i));
                            }
                        }
                        if (guanzhudatea1 != null && guanzhudatea1.size() > 0) {

                            zanwushujufl.setVisibility(View.INVISIBLE);
                            gzlist.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                // Matches go to the existing adapter through addData rather than
                                // to a new adapter; if no adapter exists yet, the matches are not
                                // shown.
                                adapter.addData(guanzhudatea1);
                            }
                        } else {
                            gzlist.setVisibility(View.INVISIBLE);
                            zanwushujufl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (guanzhudatea != null && guanzhudatea.size() > 0) {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                        gzlist.setVisibility(View.VISIBLE);
                        // Clearing the search rebuilds the adapter from the full list, which
                        // brings back every group after filtering.
                        adapter = new SearchGroupAdapter(mContext, guanzhudatea);
                        gzlist.setAdapter(adapter);
                    } else {
                        gzlist.setVisibility(View.INVISIBLE);
                        zanwushujufl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initView() {
    }

    private void initRequestData() {
        // Posting on the refresh layout delays autoRefresh by 150 ms, so init finishes first and
        // initRefresh has already installed the handler and header when the refresh fires.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);

    }

    private void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);
        // Sends pull and autoRefresh events to checkCanDoRefresh and onRefreshBegin below.
        mRefreshLayout.setPtrHandler(this);


        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdown1");
        mRefreshLayout.setHeaderView(header);
        // The header is also added as a UI handler, so it follows pull and refresh state rather
        // than only being displayed.
        mRefreshLayout.addPtrUIHandler(header);
    }

    /**
     * Offline load path: reads the raw JSON that handleSuccess stored under the user id plus
     * "group", e.g. key "42group" for user "42". If nothing is stored, Gson returns null, the else
     * branch runs and the empty view is shown.
     */
    public void getCacheData() {
        String s = SpUtil.getString(mContext, gzuid + "group");
        Gson gson = new Gson();
        CnumberBean cnumberBean = gson.fromJson(s, CnumberBean.class);
        if (cnumberBean != null && cnumberBean.data != null) {
            //原本有缓存
            if (this.guanzhudatea != null && this.guanzhudatea.size() > 0) {
                //清空原先的缓存数据
                this.guanzhudatea.clear();
            }
            // The parsed list replaces the old one; the old list is cleared first, so anything
            // still holding it sees it empty.
            this.guanzhudatea = cnumberBean.data;
            //获取数据之后再进行判断，有则隐藏，无则显示
            if (this.guanzhudatea.size() == 0) {
                zanwushujufl.setVisibility(View.VISIBLE);
            } else {
                zanwushujufl.setVisibility(View.INVISIBLE);
            }
            this.sortName = new NameComParatorMember();
            mRefreshLayout.clearAnimation();
            // Every outcome ends the refresh: here, in the else branch and in both network
            // callbacks.
            mRefreshLayout.refreshComplete();

            try {
                // Any exception from sorting or attaching the adapter is caught and discarded,
                // which leaves gzlist on its previous adapter.
                Collections.sort(this.guanzhudatea, sortName);
                adapter = new SearchGroupAdapter(mContext, guanzhudatea);
                gzlist.setAdapter(adapter);
            } catch (Exception e) {

            }

        } else {
            zanwushujufl.setVisibility(View.VISIBLE);
            mRefreshLayout.refreshComplete();
        }

    }

    private void initData() {
        // Without a connection the cache is the only source, and the method returns before any
        // request is built.
        if (!NetStateUtils.isNetworkConnected(this)) {
            getCacheData();
            return;
        }
        // Posts binding, serviceName and userId as body parameters to the interface URL; the log
        // line echoes the same values as a query string.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupList");
        params.addBodyParameter("userId", gzuid);
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&serviceName=getChatterGroupList&userId=" + gzuid);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> data, String result) {
                LogUtils.d("request查询客户Fail", result);
                // The raw response text is stored under the same key that getCacheData reads, so
                // the next offline load reuses it.
                SpUtil.putString(mContext, gzuid + "group", result);
                guanzhudatea = data;
                if (guanzhudatea != null) {
                    //获取数据之后再进行判断，有则隐藏，无则显示
                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    sortName = new NameComParatorMember();
                    mRefreshLayout.clearAnimation();
                    mRefreshLayout.refreshComplete();

                    try {
                        Collections.sort(guanzhudatea, sortName);
                        adapter = new SearchGroupAdapter(mContext, guanzhudatea);
                        gzlist.setAdapter(adapter);
                    } catch (Exception e) {

                    }
                } else {
                    zanwushujufl.setVisibility(View.VISIBLE);
                    mRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void handleFailure(String result) {
                // A failed request ends the refresh and shows the empty view without reading the
                // cache.
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
                LogUtils.d("request查询客户Fail", result);
            }
        });
    }

    /**
     * Builds a string such as {"userId":"42","followType":"1"} for type "1". If put throws
     * JSONException, the trace is printed and whatever was added so far is returned.
     */
    public String createJson(String type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", gzuid);
            obj.put("followType", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses gzlist in place of the content view the layout passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initData();
    }

    //------------------订阅eventbus事件---------------------------------------
    @Override
    public void register() {
        EventEngine.register(this);
    }


    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
