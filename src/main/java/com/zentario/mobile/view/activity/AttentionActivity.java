/*
 * Shows a list of followed users or followers for one user, fetched from the server on each
 * refresh. init reads the mode and the user id from the intent, sets the title and schedules an
 * automatic refresh. The refresh calls back onRefreshBegin, which maps the mode to a followType
 * and posts a getFollowUsers request. The response is parsed with Gson, sorted with NameComParator
 * and handed to a new AttentionAdapter; an empty-state frame appears for an empty list or a failed
 * request. The title bar's message badge is set from RunTimeManager on resume and updated from
 * MessageNumX events while registered with EventEngine.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AttentionAdapter;
import com.zentario.mobile.entity.beau.IsFollowmem;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NameComParator;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionActivity extends BaseActivity implements PtrHandler, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    public PtrFrameLayout mRefreshLayout;
    ListView gzlist;
    TextView zanwushuju;
    FrameLayout zanwushujufl;
    /**
     * Mode string from the "istongshi" extra. It selects both the title and the followType of the
     * request.
     */
    private String isguanzhu_x;
    /**
     * Id of the user whose follow list is requested, sent as userId.
     */
    private String gzuid;
    /**
     * List parsed from the most recent successful response. Each success replaces it.
     */
    private List<IsFollowmem.followitem> guanzhudatea;
    private NameComParator sortName;
    public AttentionAdapter adapter;
    ZentaRioTitleBar headerbar;
    TextView message_num_tz;
    TextView message_num_99;

    /**
     * initRequestData runs before initRefresh, but its refresh starts only after a 150 ms delay.
     * By then this activity has already been set as the PtrHandler.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView calls contains on this value, so callers are expected to supply the extra.
        isguanzhu_x = getIntent().getStringExtra("istongshi");
        gzuid = getIntent().getStringExtra("isguanzhu_uid");
        initView();
        initRequestData();
        initRefresh();
        initMenu();
        register();
    }

    private void initRequestData() {
        // The Runnable is queued on the refresh layout with a 150 ms delay. The refresh it starts
        // reaches onRefreshBegin through the handler set in initRefresh.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initRefresh() {
        // Keeps the loading state visible for at least 1000 ms, even when the response arrives
        // sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdown2");
        int[] colors = getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    private void initView() {
        // Any mode containing "beiguanzhu" gets the fans title. Every other mode, including
        // "guanzhu", gets the follow title.
        if (isguanzhu_x.contains("beiguanzhu")) {
            //头部
            headerbar.setTitle(getString(R.string.fans));
        } else {
            //头部
            headerbar.setTitle(getString(R.string.guanzhu));
        }
        headerbar.setOnTitleBarClickListener(this);

    }

    /**
     * Sends binding, serviceName and data as POST body fields. Each successful response builds a
     * new adapter instead of updating the old one.
     */
    private void initData(final String followType) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName",
                "getFollowUsers");
        params.addBodyParameter("data",
                createJson(followType));
        // The logged query string is only a readable copy of the request; the real fields travel
        // in the POST body.
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl()
                + "?" + "binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName"
                + "=" + "getFollowUsers" + "&data" + "=" + createJson(followType));

        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // On failure the refresh ends and the empty-state frame is shown. The list
                        // keeps whatever adapter it had before.
                        mRefreshLayout.refreshComplete();
                        zanwushujufl.setVisibility(View.VISIBLE);
                        LogUtils.d("request查询客户Fail", arg1);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        LogUtils.d("request查询客户Fail", info.result.toString());
                        IsFollowmem followmem = new Gson().fromJson(info.result.toString(),
                                IsFollowmem.class);
                        guanzhudatea = followmem.data;
                        // An empty list shows the empty-state frame. Otherwise the frame becomes
                        // INVISIBLE, which, unlike GONE, keeps its space in the layout.
                        if (guanzhudatea.size() == 0) {
                            zanwushujufl.setVisibility(View.VISIBLE);

                        } else {
                            zanwushujufl.setVisibility(View.INVISIBLE);
                        }
                        sortName = new NameComParator();
                        mRefreshLayout.clearAnimation();
                        mRefreshLayout.refreshComplete();
                        // If sorting throws, the list is still shown, unsorted, through an
                        // identical adapter.
                        try {
                            Collections.sort(guanzhudatea, sortName);
                            adapter = new AttentionAdapter(mContext, guanzhudatea, isguanzhu_x);
                            gzlist.setAdapter(adapter);
                        } catch (Exception e) {
                            adapter = new AttentionAdapter(mContext, guanzhudatea, isguanzhu_x);
                            gzlist.setAdapter(adapter);
                        }

                    }
                });
    }

    /**
     * Builds the request's data field. For example, gzuid "42" with followType "mefollow" gives
     * {"userId":"42","followType":"mefollow"}. A null gzuid leaves userId out, because org.json's
     * put removes the key for a null value.
     */
    public String createJson(String followType) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", gzuid);
            object.put("followType", followType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields through AttentionActivity$$ViewBinder after the base onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // "guanzhu" maps to "mefollow" and "beiguanzhu" to "followme". Any other value, including
        // null (equals is called on the literal), falls back to "mefollow".
        if ("guanzhu".equals(isguanzhu_x)) {
            initData("mefollow");
        } else if ("beiguanzhu".equals(isguanzhu_x)) {
            initData("followme");
        } else {
            initData("mefollow");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventEngine from delivering MessageNumX events to this destroyed activity.
        unRegister();
    }

    private SlidingMenu menu_R;

    /**
     * Builds a right-side sliding menu with TOUCHMODE_NONE, so a swipe cannot open it;
     * onClickRight opens it with showMenu.
     */
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */

        // 将滑动菜单附加到Activity
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 设置滑动菜单的视图界面
        View rightmenu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightmenu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge from the stored count and schedules another automatic reload, so the
        // list is fetched again each time the activity resumes.
        MessageSetNCL();
        initRequestData();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared SaveTemporaryData.mSmart before leaving; onClickLeft does the same.
        SaveTemporaryData.mSmart = "";
        super.onBackPressed();
    }


    /**
     * The badge text is always the count. For 1 to 99, setTzView(1) and setNumView(0) are called.
     * Above 99 this flips to setTzView(0) and setNumView(1); for example, 150 ends with the second
     * view. For zero or a negative count, both are set to 0.
     */
    public void onEventMainThread(MessageNumX event) {

        headerbar.setTzText(""+event.messageNumX);
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
            headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    private void MessageSetNCL() {
        // Applies the same thresholds as onEventMainThread to the count stored in RunTimeManager,
        // so the badge is correct before any event arrives.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(""+messageNx);
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClickLeft(View view) {
        SaveTemporaryData.mSmart = "";
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Opens the menu, then clears MenuRightFragment's message state. A fresh MenuRightFragment
        // replaces whatever id_Right_menu_frame held, so every click builds a new fragment.
        menu_R.showMenu();

        MenuRightFragment.clearMessage();
        MenuRightFragment menuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, menuRightFragment).commit();
    }

}
