/*
 * Shows a paged list of email history entries for the record id passed in the launching Intent,
 * fetched 20 per page by POST. Pull-to-refresh clears the list and resets currentPage to 1.
 * Load-more increments currentPage. Both then call initData. initData's success handler replaces
 * the list when currentPage is 1 and appends otherwise, enabling load-more only while pages come
 * back full. A failure moves currentPage back one step. The title bar's right button opens a
 * right-side sliding menu holding a fresh MenuRightFragment, and its badge shows a message count
 * read from RunTimeManager.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.EmailListAdapter;
import com.zentario.mobile.entity.beau.EamilListListEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class EmailListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    // bound by EmailListActivity$$ViewBinder
    ListView ListViewEmail;
    /**
     * relationData is the list shared with the adapter; refresh, paging and item clicks all index
     * into it.
     */
    SmartRefreshLayout refreshLayout;
    TextView toutextview;
    ZentaRioTitleBar headerbar;
    TextView noDataIcom;

    public EmailListAdapter adapter;
    List<EamilListListEntity.relationDataBean> relationData = new ArrayList<EamilListListEntity.relationDataBean>();
    private int currentPage = 1;
    private String recordId;
    private SlidingMenu menu_R;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this binding runs, so it must come before headerbar and
        // the other views are touched.
        ButterKnife.bind(EmailListActivity.this);
        headerbar.setOnTitleBarClickListener(this);
        recordId = getIntent().getStringExtra("recordId");

        initMenu();

        // The "size" extra is only display text for the record count; it does not limit what is
        // loaded.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("size"))) {
            toutextview.setText(getIntent().getStringExtra("size") + getString(R.string.records));
        }

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the page reset before the request, so the success
                // handler takes its first-page branch and replaces the rows.
                relationData.clear();
                currentPage = 1;
                initData(recordId);
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // The page is advanced before the request; handleFailure steps it back so the same
            // page is retried next time.
            currentPage++;
            initData(recordId);
        });
        // With no record id, no initial load is started and the list stays empty until the user
        // refreshes.
        if (!TextUtils.isEmpty(recordId)) {
            refreshLayout.autoRefresh();
        }

        ListViewEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes relationData directly, so the adapter rows must stay in the
                // same order as this list.
                if (!ListUtils.isEmpty(relationData)) {
                    Intent intent = new Intent(EmailListActivity.this, EmailDetailActivity.class);
                    intent.putExtra("emailId", relationData.get(i).id);
                    intent.putExtra("recordId", recordId);
                    startActivity(intent);
                }
            }
        });

    }

    //初始化右侧菜单
    private void initMenu() {
        // configure the SlidingMenu
        menu_R= new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // With touch mode none the menu cannot be swiped open; it opens only through showMenu in
        // onClickRight.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE); //设置触摸屏幕的模式
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);

        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        View right=LayoutInflater.from(this).inflate(R.layout.right_menu_id,null);
        menu_R.setMenu(right);

        //右侧边栏根据角标动态显示
        int count = (int) RunTimeManager.getInstance().getMessageNx();
        MessageSetNCL(count);
    }

    private void initData(String recordId) {
        // pageSize is sent as 20, the same constant the success handler compares against to decide
        // whether another page may exist.
        final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getEmailHistory");
        params.addBodyParameter("recordId", recordId);
        params.addBodyParameter("pageNum", "" + currentPage);
        params.addBodyParameter("pageSize", "20");

        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=getEmailHistory&recordId=" +
                recordId + "&pageNum=" + currentPage + "&pageSize=" + 20);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EamilListListEntity>(EamilListListEntity.class) {
            @Override
            public void handleSuccess(EamilListListEntity entity, String result) {
                // A currentPage of 1 or less marks a first-page response, either from refresh or
                // from the initial autoRefresh.
                if (currentPage <= 1) {
                    if (entity != null && !ListUtils.isEmpty(entity.relationData)) {
                        noDataIcom.setVisibility(View.GONE);
                        ListViewEmail.setVisibility(View.VISIBLE);
                        relationData.clear();
                        relationData.addAll(entity.relationData);
                        if (adapter != null) {
                            adapter.changeData(relationData);
                        } else {
                            adapter = new EmailListAdapter(EmailListActivity.this, relationData);
                            ListViewEmail.setAdapter(adapter);
                        }
                        // For example, 13 rows on the first page disables load-more, while exactly
                        // 20 keeps it on, even if no further rows exist.
                        if (relationData.size() < 20) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    } else {
                        // An empty first page also overwrites the count text shown from the "size"
                        // extra.
                        toutextview.setText("0条记录");
                        noDataIcom.setVisibility(View.VISIBLE);
                        ListViewEmail.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    // Later pages keep the rows already loaded. An empty or null page only turns
                    // load-more off and leaves the list unchanged.
                    noDataIcom.setVisibility(View.GONE);
                    ListViewEmail.setVisibility(View.VISIBLE);
                    refreshLayout.finishLoadmore();
                    if (entity != null && !ListUtils.isEmpty(entity.relationData)) {
                        relationData.addAll(entity.relationData);
                        if (adapter != null) {
                            adapter.changeData(relationData);
                        } else {
                            adapter = new EmailListAdapter(EmailListActivity.this, relationData);
                            ListViewEmail.setAdapter(adapter);
                        }
                        // Fewer than 20 rows on this page means it was the last one.
                        if (entity.relationData.size() < 20) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void handleFailure(String string) {
                // Both finish calls are made because the handler does not track whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // For example, a failure while loading page 3 sets currentPage back to 2, so the
                // next load-more asks for page 3 again. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (!TextUtils.isEmpty(string)) {
                    Toast.makeText(EmailListActivity.this, string, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 右侧侧栏角标显示
     */
    private void MessageSetNCL(int count) {
        // Zero or less hides both indicators; 1 to 99 shows setTzView(1) only; above 99 switches to
        // setTzView(0) and setNumView(1).
        headerbar.setTzText(count+"");
        if (count > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (count > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_list;
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Each click commits a new MenuRightFragment that replaces whatever fragment was in
        // id_Right_menu_frame, after clearMessage is called.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mFrag_R = new MenuRightFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.id_Right_menu_frame,
                        mFrag_R).commit();

    }

    /**
     * Same reset-and-reload steps as the SmartRefreshLayout refresh listener, taking a
     * PtrFrameLayout instead.
     */
    public void onRefresh(final PtrFrameLayout frame) {
        relationData.clear();
        currentPage = 1;
        initData(recordId);
    }


    /**
     * Same page-advance-and-load steps as the SmartRefreshLayout load-more listener, taking a
     * LoadMoreContainer.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        initData(recordId);
    }
}
