/*
 * Lists the users who liked a feed item or a comment, with pull-to-refresh and load-more. initView
 * reads "id" and the optional "commentId" and starts an auto refresh. Each refresh or load-more
 * sets pagenum and calls getHttp, which posts a getChattersInfo request whose createJson data
 * carries pagenum as showskip. The reply is an object keyed by id, and handleSuccess replaces the
 * list or appends to it depending on isFromRefresh. A static instance points at the live activity.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.LikeYouAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.Data;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 赞过
 */
public class LikeYouActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so
     * destroying an older instance does not clear a newer one.
     */
    public static LikeYouActivity instance;
    SmartRefreshLayout refreshLayout;
    ZentaRioTitleBar headerbar;
    public String id;
    private ListView relateListView;
    private List<Data> mDdata = new ArrayList<Data>();
    LikeYouAdapter mAdapter = null;

    /**
     * Used as the showskip offset: a smart refresh sets 1 and each load-more adds 20, so requests
     * go 1, 21, 41.
     */
    public int pagenum = 0;
    /**
     * Chooses which key of the reply to read; it is not sent in the request.
     */
    public String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        headerbar = findViewById(R.id.headerbar);
        relateListView = findViewById(R.id.relateListView);
        refreshLayout = findViewById(R.id.refreshLayout);
        headerbar.setOnTitleBarClickListener(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagenum = 1;
                getHttp();
            }
        });

        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pagenum += 20;
            getHttp();
        });
        headerbar.setTitle(getResources().getString(R.string.zanguo));
        headerbar.setRightText("");
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        commentId = intent.getStringExtra("commentId");
        // autoRefresh runs the refresh listener above, which makes the first request.
        refreshLayout.autoRefresh();
    }

    public void getHttp() {
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding()); // 服务器标识
        mParams.addBodyParameter("serviceName", "getChattersInfo");
        mParams.addBodyParameter("data", createJson());
        // Logs the same parameters as a query string. createJson is called again but gives the
        // same text, because pagenum has not changed.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()+"&serviceName=getChattersInfo&data="+createJson());
        HttpXutil.postHttp(mParams, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String string, String strBack) {
                List<Data> listData = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(strBack);
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray arrayData;
                    // The reply's "data" object holds one array per key: commentId when it is
                    // given, else the feed id.
                    if(commentId != null && !"".equals(commentId)){
                        arrayData = data.optJSONArray(commentId);
                    }else{
                        arrayData = data.optJSONArray(id);
                    }
                    // Only userName and userId are read from each entry. A missing data object or
                    // array, or a bad entry, throws into the empty catch, keeping only the entries
                    // read before it.
                    for (int i = 0; i < arrayData.length(); i++) {
                        Data databean = new Data();
                        JSONObject jsonObject1 = arrayData.getJSONObject(i);
                        String user = jsonObject1.optString("userName");
                        String userId = jsonObject1.optString("userId");
                        databean.userId = userId;
                        databean.userName = user;
                        listData.add(databean);
                    }
                } catch (Exception e) {

                }
                // Both spinners are stopped for every reply, before the list is updated.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A refresh with results replaces the list and builds a new adapter, and fewer
                // than 15 items turns load-more off. For example, 12 users disable it while 20
                // keep it on.
                if (isFromRefresh() && listData.size() > 0) {
                    mDdata.clear();
                    mDdata.addAll(listData);
                    mAdapter = new LikeYouAdapter(LikeYouActivity.this,mDdata);
                    relateListView.setAdapter(mAdapter);
                    if (mDdata.size() < 15) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else if (listData.size() > 0) {
                    // A load-more with results appends through the adapter. An empty reply changes
                    // nothing and leaves load-more as it was.
                    if(mAdapter != null) {
                        mAdapter.addData(listData);
                    }
                    if (mDdata.size() < 15) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (mDdata != null) {
                    if (ListUtils.isEmpty(mDdata)) {

                    }
                }
            }

            @Override
            public void handleFailure(String strBack) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Falls back to the fuwuyichang string when the server text is empty.
                Toast.makeText(LikeYouActivity.this, TextUtils.isEmpty(strBack) ? getString(R.string.fuwuyichang) : strBack, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the request data: one feed (findone, limit 1, skip 0) by id, sorted by
     * lastModifyDate, with 20 likers per page starting at pagenum. A JSONException is only
     * printed, and the keys added before it are still returned.
     */
    public String createJson() {
        JSONObject jsonArray = new JSONObject();
        try {
            jsonArray.put("queryType", "findone");
            jsonArray.put("feedId", id);
            jsonArray.put("feedSort", "lastModifyDate");
            jsonArray.put("limit", "1");
            jsonArray.put("skip", "0");
            jsonArray.put("showlimit", "20");
            jsonArray.put("showskip", pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Offsets 0 and 1 count as a refresh, so the first load-more at 21 appends.
     */
    protected boolean isFromRefresh() {
        return pagenum <= 1;
    }

    /**
     * Sets offset 0, which isFromRefresh also treats as a refresh, and reloads.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pagenum = 0;
        getHttp();
    }

    /**
     * Advances the offset by 20 and requests the next page.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pagenum = pagenum + 20;
        getHttp();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClickLeft(View v) {
        this.finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.likeyou_activity;
    }
}
