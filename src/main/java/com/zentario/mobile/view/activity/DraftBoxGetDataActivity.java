/*
 * Lists push messages of type "message" in a pull-to-refresh list with a classic text header,
 * under a title taken from R.string.xitongxiaoxi, and offers a right-side sliding menu.
 * ButterKnife fills the view fields in onCreate. init then wires the title bar, schedules an
 * automatic refresh, installs the header and builds the menu. Every refresh goes through
 * onRefreshBegin to initData, which posts a single-page queryPushMessage request. On the reply it
 * toggles the empty-state frame, ends the refresh and installs a new NSystemAdapter. Leaving
 * resets fields in SaveTemporaryData before the activity closes.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NSystemAdapter;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DraftBoxGetDataActivity extends BaseActivity implements PtrHandler, LoadMoreHandler, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * 数据
     */
    @Bind(R.id.gzlist)
    ListView gzlist;
    @Bind(R.id.zanwushuju)
    TextView zanwushuju;
    @Bind(R.id.zanwushujufl)
    FrameLayout zanwushujufl;
    /**
     * The Swipe refresh layout.
     */
    @Bind(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    public NSystemAdapter adapter;
    private String isguanzhu_x;
    private String gzuid;
    private List<CnumberBean.NumberData> guanzhudatea;

    @Bind(R.id.bar_title_text)
    TextView barTitleText;
    @Bind(R.id.ivRightMenu)
    ImageView ivRightMenu;

    public SlidingMenu menu_R;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra yields null, which onRefreshBegin treats as its default case;
        // NSystemAdapter also receives this value.
        isguanzhu_x = getIntent().getStringExtra("istongshi");
        gzuid = getIntent().getStringExtra("isguanzhu_uid");
        initView();
        // As in the member screen, autoRefresh is only posted here and runs after initRefresh has
        // set the handler.
        initRequestData();
        initRefresh();
        initLoadMore();
        initMenu();
    }

    private void initRequestData() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
        // menu_R is assigned later, in initMenu. The listener reads it only when clicked, after
        // init has returned, so it is already built.
        ivRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment fragment = new MenuRightFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
            }
        });
    }
    protected void initLoadMore() {
    }


    private void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // The header stores its last-refresh time under this key, so this screen's "last updated"
        // text is kept apart from other lists that use other keys.
        header.setLastUpdateTimeKey("refreshdowno454");
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    private void initView() {
        // Registers this activity for the title bar's left and right callbacks.
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.xitongxiaoxi));
        headerbar.setImage();
    }

    /**
     * 获取消息，请求数据
     */
    private void initData(String mef) {
        final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryPushMessage");
        params.addBodyParameter("messagetype", "message");
        // page 1 with pageSize 90000 asks for the whole message list in one request; no further
        // page is ever requested.
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pageSize", "90000");


        // The logged text is for debugging only; the body actually sent is whatever params holds.
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() + "?" +
                "serviceName=queryPushMessage" + "&messagetype=message" + "&page=" + "1" + "&pageSize=100");

        // The reply is parsed into CnumberBean.NumberData items, the same bean type used by the
        // member list.
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> result, String json) {

                guanzhudatea = result;
                // On a null result the empty-state frame is shown and the refresh ends, while the
                // old adapter and its rows stay in place.
                if (guanzhudatea == null) {
                    zanwushujufl.setVisibility(View.VISIBLE);
                    mRefreshLayout.refreshComplete();
                    return;
                } else {
                    // An empty list still shows the empty-state frame, then falls through to
                    // install an adapter over zero items.
                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    mRefreshLayout.clearAnimation();
                    // The refresh ends before the adapter is built, so an exception inside the try
                    // block still leaves the spinner stopped.
                    mRefreshLayout.refreshComplete();

                    // If building the adapter throws, the exception is logged and the list
                    // keeps its previous contents.
                    try {
                        adapter = new NSystemAdapter(mContext, guanzhudatea, isguanzhu_x);
                        gzlist.setAdapter(adapter);
                    } catch (Exception e) {
                        LogUtils.d("request获取系统消息Adapter", String.valueOf(e));
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void handleFailure(String error) {
                // On failure the refresh ends and the empty-state frame is shown; the previous
                // adapter stays attached.
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
                LogUtils.d("request获取系统消息Fail", error);
            }
        });


    }

    /**
     * Produces {"userId": gzuid, "followType": mef}. Under org.json a null value drops its key
     * from the output.
     */
    public String createJson(String mef) {

        JSONObject userObj = new JSONObject();
        try {
            userObj.put("userId", gzuid);
            userObj.put("followType", mef);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userObj.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are null until this call, and init dereferences them.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_box_get_data;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses gzlist for the test, so a pull refreshes only when the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Maps "guanzhu" to "mefollow", "beiguanzhu" to "followme", and everything else, null
        // included, to "mefollow". The chosen string does not change the request body that
        // initData builds.
        if ("guanzhu".equals(isguanzhu_x)) {
            initData("mefollow");
        } else if ("beiguanzhu".equals(isguanzhu_x)) {
            initData("followme");
        } else {
            initData("mefollow");
        }
    }

    @Override
    public void onClickLeft(View v) {
        // Leaving through the title bar clears suoYouRen and mSmart and sets General to false,
        // while onBackPressed sets General to true.
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.General = false;
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        // TOUCHMODE_NONE disables swipe opening, so the menu opens only through the ivRightMenu
        // click listener.
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        // 0.4 controls how much the menu fades while it slides.
        menu_R.setOffsetFadeDegree(0.4f);

        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // 为侧滑菜单设置布局
        View leftmenuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        // The menu content comes from right_menu_id. The click listener replaces a fragment into
        // id_Right_menu_frame, so that container has to be present in the view hierarchy by the
        // time of the click.
        menu_R.setMenu(leftmenuView);

    }
    @Override
    public void onBackPressed() {
        // Clears the same two strings as onClickLeft, but sets General to true instead of false.
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.General = true;
        super.onBackPressed();
    }
}
