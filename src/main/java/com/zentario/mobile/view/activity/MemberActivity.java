/*
 * Shows a user's group list with pull-to-refresh, a message-count badge in the title bar and a
 * right-hand sliding menu. init reads the user id and mode from the intent, sets up the title bar,
 * posts an automatic refresh and configures the refresh header. It then attaches the menu, draws
 * the badge and registers for events. Each refresh runs from onRefreshBegin to initData, which
 * posts getChatterGroupList when online and saves the raw response under the user id plus "group".
 * Offline, getCacheData reads that saved JSON instead. Both paths end either in showMembers or in
 * the empty view, and each path calls refreshComplete.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MemberAdapter;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.entity.MyInformationTable;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NameComParatorMember;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MemberActivity extends BaseActivity implements PtrHandler, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Replaced as a whole by the network result or by the cached JSON's data, then sorted in place
     * by showMembers.
     */
    private List<CnumberBean.NumberData> guanzhudatea;
    public MemberAdapter adapter;

    private NameComParatorMember sortName;
    ListView gzlist;


    TextView zanwushuju;

    FrameLayout zanwushujufl;
    public
    PtrFrameLayout mRefreshLayout; // 刷新控件

    //获取最新 群聊天信息的数据库
    public myInformationDB mGroupDB;//数据库管理类
    public MyInformationTable mGroupTable;//数据库表对象类

    /**
     * Mode taken from the "istongshi" extra; onRefreshBegin branches on it and it is handed to
     * every MemberAdapter.
     */
    private String isguanzhu_x;
    /**
     * Also the prefix of the SpUtil cache key, so each user id keeps its own saved list.
     */
    private String gzuid;//userid
    TextView message_num_tz;
    TextView message_num_99;
    ZentaRioTitleBar headerbar;

    @Override
    public int getLayoutId() {
        return R.layout.detail_group_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        isguanzhu_x= getIntent().getStringExtra("istongshi");
        gzuid= getIntent().getStringExtra("isguanzhu_uid");
        mGroupTable = new MyInformationTable();
        mGroupDB = new myInformationDB(this);
        initView();//点击监听
        initRequestData();//数据渲染
        initRefresh(); // 刷新初始化
        initMenu();
        MessageSetNCL();       //初始化显示消息数量
        register();
    }

    //初始化数据，在布局完成后刷新
    private void initRequestData() {
        // The 150 ms delay lets the layout finish before autoRefresh starts the refresh that leads
        // to onRefreshBegin and so to the first load.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true); // 自动刷新
            }
        }, 150);
    }


    /**
     * 刷新的初始化
     */
    private void initRefresh() {

        mRefreshLayout.setLoadingMinTime(1000);// 下拉刷新最小耗时
        mRefreshLayout.setPtrHandler(this);// 传入刷新监听器
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);// 默认刷新视图
        header.setLastUpdateTimeKey("refreshdown1");
        mRefreshLayout.setHeaderView(header);// 设置刷新视图
        // The header is both the drawn view and a UI handler; without this call it would not
        // receive the refresh state changes it draws.
        mRefreshLayout.addPtrUIHandler(header);// 添加刷新监听
    }


    private void initView() {
        headerbar.setTitle(getString(R.string.qunzu));
        headerbar.setOnTitleBarClickListener(this);
    }
    //拿到本地数据
    public void getCacheData() {
        // A missing entry and JSON that Gson cannot parse both leave json null, which shows the
        // empty view.
        String groupjson = SpUtil.getString(mContext, gzuid+"group");
        CnumberBean json;
        try {
            json = new Gson().fromJson(groupjson, CnumberBean.class);
        } catch (JsonParseException e) {
            json = null;
        }
        if (json == null) {
            zanwushujufl.setVisibility(View.VISIBLE);
            mRefreshLayout.refreshComplete();
            return;
        }
        if (json.data != null) {
            guanzhudatea = json.data;
            // Every path in this method calls refreshComplete so the header never stays spinning;
            // this one through showMembers.
            showMembers();
        } else {
            zanwushujufl.setVisibility(View.VISIBLE);
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * Shows guanzhudatea sorted by name and stops the refresh header. The size check decides
     * only which view shows. The sort still runs on an empty list.
     */
    private void showMembers() {
        if (guanzhudatea.size() == 0) {
            zanwushujufl.setVisibility(View.VISIBLE);
        } else {
            zanwushujufl.setVisibility(View.INVISIBLE);
        }
        sortName = new NameComParatorMember();
        mRefreshLayout.clearAnimation();
        mRefreshLayout.refreshComplete();
        // An exception from sorting or creating the adapter clears the list and shows the
        // empty view.
        try {
            // The sort works in place, so guanzhudatea keeps the sorted order after this call.
            Collections.sort(guanzhudatea, sortName);
            adapter = new MemberAdapter(mContext, guanzhudatea,isguanzhu_x);
            gzlist.setAdapter(adapter);
        } catch (Exception e) {
            gzlist.setAdapter(null);
            zanwushujufl.setVisibility(View.VISIBLE);
        }
    }

    //获取数据
    private void initData(String s) {
        // Offline, no request is sent; the list comes only from the last saved response.
        if (!NetStateUtils.isNetworkConnected(this)) {
            getCacheData(); // 获取缓存
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupList");
        params.addBodyParameter("userId",gzuid);
        // Logs the request as a query-string URL for debugging; the real request is a POST with
        // body parameters.
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=getChatterGroupList" + "&userId=" + gzuid);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> result, String json) {
                LogUtils.d("request查询客户Fail", json);
                // The raw JSON is saved before result is checked, so even a response whose list is
                // null overwrites the cache; getCacheData later parses it as a CnumberBean.
                SpUtil.putString(mContext, gzuid+"group", json); // 保存数据
                guanzhudatea = result;
                if (result == null) {
                    zanwushujufl.setVisibility(View.VISIBLE);
                    mRefreshLayout.refreshComplete();
                    return;
                }
                showMembers();
            }

            @Override
            public void handleFailure(String t) {
                // The cache is not read on failure, and the empty view is shown over whatever list
                // the adapter still holds.
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
                LogUtils.d("request查询客户Fail", t);
            }
        });
    }



    /**
     * Builds a string such as {"userId":"42","followType":"mefollow"}; on JSONException it prints
     * the trace and returns the keys added up to that point.
     */
    public String createJson(String s) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", gzuid);
            obj.put("followType",s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through MemberActivity$$ViewBinder; every method that touches
        // gzlist, mRefreshLayout or headerbar needs this to have run first.
        ButterKnife.bind(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when gzlist is scrolled to its top, whatever content view the
        // frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // "guanzhu" maps to "mefollow", "beiguanzhu" to "followme", and any other value, null
        // included, to "mefollow".
        if ("guanzhu".equals(isguanzhu_x)) {
            initData("mefollow");
        } else if("beiguanzhu".equals(isguanzhu_x)){
            initData("followme");
        }else {
            initData("mefollow");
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

    private class MyHeader extends MaterialHeader{
        public MyHeader(Context context) {
            super(context);
        }

        public MyHeader(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public MyHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            super.onUIRefreshComplete(frame);
        }
    }

    /**
     * Always sets the text to the count. A count from 1 to 99 shows the tz view, above 99 shows
     * the num view instead, and 0 or below hides both. For 150, setTzView(1) runs first and is
     * then overridden by setTzView(0) and setNumView(1).
     */
    private void MessageSetNCL() {
        long num = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + num);
        if (num > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (num > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    /**
     * Delivered by EventEngine after register. It applies the same badge rule as MessageSetNCL to
     * the new count, so the two must change together.
     */
    public void onEventMainThread(MessageNumX x) {
        headerbar.setTzText("" + x.messageNumX);
        if (x.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (x.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in init; unRegister makes the same call.
        EventEngine.uregister(this);
    }




    @Override
    public void onClickLeft(View v) {
        // Both ways out clear suoYouRen and mSmart. The title-bar back button sets General to
        // false, while the system back key sets it to true.
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.General = false;
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // The menu opens only from here, because initMenu turns off touch opening.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        // Each click runs the static clearMessage and then puts a fresh MenuRightFragment in place
        // of whatever id_Right_menu_frame held.
        MenuRightFragment rightmenu = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightmenu).commit();
    }

    /**
     * Created by initMenu during init; onClickRight relies on it being set.
     */
    public SlidingMenu menu_R;

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // TOUCHMODE_NONE stops swipes on the content from opening the menu.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);

        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);

        menu_R.setMenu(view);
    }
    @Override
    public void onBackPressed() {
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.General = true;
       super.onBackPressed();
    }
}
