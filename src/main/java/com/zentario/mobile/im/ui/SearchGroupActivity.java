/*
 * Shows the signed-in user's chat groups in a searchable pull-to-refresh list and, when a group is
 * tapped, opens the share screen for it, passing along the chat id this screen was started with.
 * init reads the user id and chat id, wires up the refresh header and schedules an automatic
 * refresh, whose onRefreshBegin calls initData. initData loads the groups from the server and
 * caches the raw response per user, or reads that cache when offline. Both paths sort the groups
 * by name and install a new adapter. Typing filters the loaded groups by name into a second list,
 * and a tapped position is looked up in whichever list is showing.
 */
package com.zentario.mobile.im.ui;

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

import butterknife.Bind;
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
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.im.adapter.SearchGroupAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NameComParatorMember;
import com.zentario.mobile.view.activity.ShareDynamicActivity;
import com.google.gson.Gson;
import com.litesuits.android.log.Log;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Describe：群通讯录点击分享的页面
 */
public class SearchGroupActivity extends com.zentario.mobile.view.base.BaseActivity implements PtrHandler,IEventLife {

    @Bind(R.id.gzlist)
    ListView gzlist;

    @Bind(R.id.et_search_content1)
    EditText et_search_content1;

    @Bind(R.id.cancelTextView2)
    TextView cancelTextView2;

    @Bind(R.id.zanwushujufl)
    LinearLayout zanwushujufl;

    /**
     * Id of the current user, read in init. It is sent with the group request and prefixes the
     * cache key, so user "u42" is cached under "u42group".
     */
    private String gzuid;

    public SearchGroupAdapter adapter;
    /**
     * Subset of guanzhudatea whose names match the search text. It is null while the full list is
     * shown, and onItemClick uses that to decide which list a tapped position belongs to.
     */
    private List<CnumberBean.NumberData> guanzhudatea1;
    /**
     * Full group list, sorted by name, from the last successful load or cache read; search
     * filtering reads from it.
     */
    private List<CnumberBean.NumberData> guanzhudatea;

    private NameComParatorMember sortName;


    /**
     * 下拉刷新布局
     **/
    @Bind(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;


    public MyInformationTable mGroupTable;
    public myInformationDB mGroupDB;

    @Override
    public int getLayoutId() {
        return R.layout.search_group_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The "chatId" extra this screen was opened with, forwarded unchanged to the share screen.
     */
    public String dynamicId;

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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(SearchGroupActivity.this, ShareDynamicActivity.class);
                // After a search this is the filtered list, so position 0 means the first match
                // rather than the first group overall. Once the filter is reset to null, the full
                // list is used.
                List<CnumberBean.NumberData> shown = guanzhudatea1 != null ? guanzhudatea1 : guanzhudatea;
                intent.putExtra("groupname",shown.get(position).name);
                intent.putExtra("groupid",shown.get(position).id);
                intent.putExtra("chatId",dynamicId);
                mContext.startActivity(intent);
                // The share screen replaces this one, so going back does not return to the group
                // list.
                finish();
            }
        });
        cancelTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search_content1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new filtered list and fills it with a case-sensitive
                // substring test on each group's name; a group with a null name never matches.
                // With "Sales" and "Design Team" loaded, typing "Team" keeps only "Design Team",
                // while "team" keeps nothing and shows the empty view.
                guanzhudatea1 = new ArrayList<>();
                if (s.length() > 0) {
                    if (guanzhudatea != null) {
                        for (int i = 0; i < guanzhudatea.size(); i++) {
                            if (guanzhudatea.get(i).name != null && guanzhudatea.get(i).name.contains(s.toString())) {
                                guanzhudatea1.add(guanzhudatea.get(i));
                            }

                        }
                        if (guanzhudatea1 != null && guanzhudatea1.size() > 0) {
                            zanwushujufl.setVisibility(View.INVISIBLE);
                            gzlist.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                // The matches go to the existing adapter; if no adapter has been
                                // created yet, the list is left as it is.
                                adapter.addData(guanzhudatea1);
                            }
                        } else {
                            gzlist.setVisibility(View.INVISIBLE);
                            zanwushujufl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    // Clearing the text rebuilds the adapter on the full list and sets the filter
                    // back to null, so taps index the full list again. If nothing is loaded, the
                    // empty view stays and the filter remains an empty list.
                    if (guanzhudatea != null && guanzhudatea.size() > 0) {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                        gzlist.setVisibility(View.VISIBLE);
                        adapter = new SearchGroupAdapter(mContext, guanzhudatea);
                        gzlist.setAdapter(adapter);
                        guanzhudatea1 = null;
                    } else {
                        gzlist.setVisibility(View.INVISIBLE);
                        zanwushujufl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initRequestData() {
        // autoRefresh is posted with a delay rather than called directly, so it runs after init
        // returns and after initRefresh has made this activity the refresh handler.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initRefresh() {
        // The refresh indicator stays up for at least 1000 ms even when data arrives sooner. The
        // header is both set as the view and registered as a UI handler so it can follow the pull
        // and refresh states.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        //设置表示最新时间的key
        header.setLastUpdateTimeKey("refreshdown1");
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    /**
     * 界面初始化
     */
    private void initView() {


    }


    /**
     * Offline path of initData: parses the JSON body that handleSuccess last saved for this user
     * into a CnumberBean and uses its data list. With no cache entry or no data, the empty view is
     * shown and the refresh ends.
     */
    public void getCacheData() {
        String cacheResultJson = SpUtil.getString(mContext, gzuid + "group");
        Gson gson = new Gson();
        CnumberBean follow = gson.fromJson(cacheResultJson, CnumberBean.class);
        if (follow == null || follow.data == null) {
            zanwushujufl.setVisibility(View.VISIBLE);
            mRefreshLayout.refreshComplete();
        } else {
            if (guanzhudatea != null && guanzhudatea.size() > 0) {
                guanzhudatea.clear();
            }

            guanzhudatea = follow.data;

            if (guanzhudatea.size() == 0) {
                zanwushujufl.setVisibility(View.VISIBLE);
            } else {
                zanwushujufl.setVisibility(View.INVISIBLE);
            }
            sortName = new NameComParatorMember();
            mRefreshLayout.clearAnimation();
            mRefreshLayout.refreshComplete();
            try {
                // Sorting, adapter creation and the filter reset share one try block; if any step
                // throws, the exception is dropped and the remaining steps are skipped.
                Collections.sort(guanzhudatea, sortName);
                adapter = new SearchGroupAdapter(mContext, guanzhudatea);
                gzlist.setAdapter(adapter);
                guanzhudatea1 = null;
            } catch (Exception e) {

            }
        }
    }

    private void initData() {
        // Without a connection only the cache is read; otherwise the server is queried and the
        // cache is updated.
        if (!NetStateUtils.isNetworkConnected(this)) {
            getCacheData();
        } else {


            // Form-encoded POST to the shared interface URL. serviceName selects the operation,
            // and binding and userId come from the runtime session.
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getChatterGroupList");
            params.addBodyParameter("userId", gzuid);

            Log.d("requestxx", UrlManager.getInterfaceUrl() + "?serviceName=getChatterGroupList" + "&userId=" + gzuid);
            HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
                @Override
                public void handleSuccess(List<CnumberBean.NumberData> objects, String result) {

                    Log.d("request查询客户Fail", result);

                    // The raw response text is stored under the per-user key so that getCacheData
                    // can parse it when offline.
                    SpUtil.putString(mContext, gzuid + "group", result);

                    guanzhudatea = objects;

                    // A null list sets guanzhudatea to null but keeps the current adapter; only
                    // the empty view and the end of the refresh are updated.
                    if (guanzhudatea == null) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                        mRefreshLayout.refreshComplete();
                    } else {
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
                            guanzhudatea1 = null;
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void handleFailure(String result) {

                    // On failure the refresh ends and the empty view is shown; the current list
                    // and the cache are left as they were.
                    mRefreshLayout.refreshComplete();
                    zanwushujufl.setVisibility(View.VISIBLE);
                    Log.d("request查询客户Fail", result);
                }
            });
        }
    }


    /**
     * Returns a JSON object string with two keys, userId set to gzuid and followType set to the
     * argument, so createJson("1") gives followType "1". A JSONException is only printed, and
     * whatever was added so far is returned.
     */
    public String createJson(String isfollow) {
        // 创建Json 封装请求数据
        JSONObject object = new JSONObject();
        try {
            object.put("userId", gzuid);
            object.put("followType", isfollow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * The decision uses gzlist rather than the content argument, so a pull starts a refresh only
     * when the list cannot scroll further up.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //列表在顶部时才允许下拉刷新
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    /**
     * Reached from both a user pull and the delayed autoRefresh, so every refresh reloads through
     * initData.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initData();
    }

    /**
     * Adds this activity to the event bus; unRegister removes it through the engine's uregister
     * call.
     */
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
