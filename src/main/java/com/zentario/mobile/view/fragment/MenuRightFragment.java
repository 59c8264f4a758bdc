/*
 * Shows the notification list in the right sliding menu, loading it page by page through
 * TongzhiImpl and taking the results back as events on the EventEngine bus. Pull-to-refresh and
 * the toggle reset pageNum to 1, and load-more increments it; all three call initMessage, which
 * requests either the latest-ten set or the full set depending on isAllData. The result handler
 * stops the spinners, rolls pageNum back on error, shows the empty panel or replaces or appends
 * messsageList, and caches the page JSON in shared preferences. When the network is down, a
 * refresh replays that cache as an event before it requests again.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.TongzhiImpl;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.BeauTongzhi;
import com.zentario.mobile.util.AppShortCutUtil;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.base.SlidingRightAdapter;
import com.zentario.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：侧边栏消息列表
 */
public class MenuRightFragment extends BaseFragment implements
        IEventLife, View.OnClickListener{

    /**
     * These fields are not private so that MenuRightFragment$$ViewBinder, in the same package, can
     * assign them in bind and null them in unbind.
     */
    LinearLayout llRight;
    ImageView msgCheck;
    public SlidingMenu menu;//侧边栏 创建
    ImageView nodataImg;
    TextView nodataTv1;
    RelativeLayout nodataLl;
    /**
     * Read again from the "msgfirst" preferences each time a result arrives, defaulting to true,
     * so the empty-list hint shows until saveFirst stores false.
     */
    public boolean isFirstIn;//是否是第一次进入出现提示用户的界面
    ListView messagee_lv_x;

    //首次进入保存
    public void saveFirst() {
        // commit writes synchronously, so the next result handler already reads false and the hint
        // is not shown twice.
        SharedPreferences pref = mContext.getSharedPreferences("msgfirst", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
    }

    SmartRefreshLayout refreshLayout;
    /**
     * When false, requests use "theLatestTen"; when true, they use "other". Only onClick flips it.
     */
    public boolean isAllData = false;
    /**
     * One-based page index. For example, a load-more from page 2 sets it to 3, and if that request
     * fails the handler restores it to 2.
     */
    public int pageNum = 1;
    /**
     * The same list instance is given to the adapter and passed to changeData. Page 1 results
     * replace its contents, and later pages are appended.
     */
    private List<BeauTongzhi> messsageList=new ArrayList<BeauTongzhi>();
    private TongzhiImpl tongzhiImpl = new TongzhiImpl();//消息的接口与实现类
    public SlidingRightAdapter tzadapter_x;
    /**
     * Taken from the "from" argument and passed to the adapter. It stays null when the fragment
     * has no arguments.
     */
    private String from;

    @Override
    public int getLayoutId() {
        return R.layout.right_menu_sl;
    }

    @Override
    public void init() {
        // Arguments are read before initAdapter because the adapter takes from. register runs
        // before autoRefresh so the bus can deliver the result event.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        register();
        //adapter
        initAdapter();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the last cached page is decoded from JSON and posted as a result
                // event. The network request still follows below.
                if (!NetStateUtils.isNetworkConnected(getActivity())) {
                    String tzzx = SharedPreferencesHelper.getString(mContext, "TongZhiZhongXin", null);
                    List<BeauTongzhi> tzList = new Gson().fromJson(tzzx, new TypeToken<List<BeauTongzhi>>() {
                    }.getType());
                    BeauEventList.BeauTongzhiEvent event = new BeauEventList.BeauTongzhiEvent();
                    event.setOk(true);
                    event.setData(tzList);
                    EventEngine.post(event);
                }
                boolean isRightRefresh = MainUIActivity.isRightRefresh;
                event1 = new BeauEventList.BeauTongzhiNumEvent();
                // Resetting to 1 before initMessage makes the handler clear the list instead of
                // appending to it.
                pageNum = 1;
                initMessage();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNum++;
                initMessage();
            }
        });
        // Starts the refresh animation and fires the refresh listener above, so the first page
        // loads as soon as the fragment initialises.
        refreshLayout.autoRefresh();
        initListener();
    }

    private void initAdapter() {
        tzadapter_x = new SlidingRightAdapter(messsageList, mContext, null, from);
        messagee_lv_x.setAdapter(tzadapter_x);
    }

    //监听
    private void initListener() {
        msgCheck.setOnClickListener(this);
        llRight.setOnClickListener(this);
    }

    private void initMessage() {
        // The result handlers return early unless this flag is true, so it must be set before any
        // request.
        CApplication.isMainui = true;

        // A fresh event object is stored for each request and handed to tongzhiImpl along with the
        // page and the mode string.
        event = new BeauEventList.BeauTongzhiEvent();
        if (isAllData) {//用户点击了查看全部
            tongzhiImpl.tongzhiDateNew(event, pageNum, "other");
        } else {//不是点击了查看全部,起始默认只加载最新10条数据
            tongzhiImpl.tongzhiDateNew(event, pageNum, "theLatestTen");
        }

    }

    private void initRequestDataTz() {
        refreshLayout.autoRefresh();
    }

    /**
     * Zeroes the unread count and posts MessageNumX(0). It subtracts LingdangNumber from
     * appCutNumber before zeroing LingdangNumber, then writes the result to the launcher badge.
     * For example, appCutNumber 7 and LingdangNumber 3 give a badge of 4.
     */
    public static void clearMessage() {
        RunTimeManager.getInstance().setMessageNx(0L);
        EventEngine.post(new MessageNumX(0));
        CApplication.appCutNumber -= CApplication.LingdangNumber;//删除消息id的个数
        CApplication.LingdangNumber = 0;
        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
    }

    //侧边栏开关事件
    public void onEventMainThread(MenuToggleEvent event) {
        boolean isToggle = event.isToggle;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /***********************************begin EventBus*************************************************/
    @Override
    public void register() {
        // Paired with unRegister in onDestroy. Registration happens in init.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }
    /***********************************end*****************************************************/


    //EventBu收到信息进行触发
    public void onEventMainThread(MenuToggleEventR event) {
        //该控件是侧拉菜单右边的消息列表
        initRequestDataTz();
    }

    //接收到的消息
    private BeauEventList.BeauTongzhiEvent event;
    private BeauEventList.BeauTongzhiNumEvent event1;

    /**
     * Main result handler. It updates the list only when returnType is "MessageCenter".
     */
    public void onEventMainThread(BeauEventList.BeauTongzhiEvent event) {
        /* 判断当前是否在MainActivity页面 */
        if (!CApplication.isMainui) {
            return;
        }
        // In latest-ten mode, the number of items received is posted as the bell count; for
        // example, 7 items post 7.
        if (event.getData() != null) {
            if (!isAllData) {//不是全加载的状态，也就是只加载最新的10条，小于10有几条就为几个铃铛
                EventEngine.post(new MessageNumX(event.getData().size()));//发送消息个数，主页面收到后知道是否需要显示铃铛
            }

        }
        if (!TextUtils.isEmpty(event.getreturnType()) && "MessageCenter".equals(event.getreturnType())) {
            //点击的是最新的10条消息那还得继续判断
            isFirstIn = mContext.getSharedPreferences("msgfirst", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);

            // Re-enables the toggles that onClick disabled while its request was running.
            msgCheck.setEnabled(true);
            llRight.setEnabled(true);
            // Stopping the refresh and load-more animations and re-enabling the toggles happen
            // before the error return, so a failed request does not leave the spinner running or
            // the buttons locked.
            refreshLayout.finishRefresh();//下拉加载时候停止动画
            refreshLayout.finishLoadmore();
            //数据请求错误、、、判断code
            if (event.isError()) {
                // Undoes the load-more increment so the next load-more retries the same page. Page
                // 1 is never lowered below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                return;
            }

            // An empty first page swaps the list for the no-data panel.
            if (pageNum == 1
                    && ListUtils.isEmpty((List) event.getData())) {
                nodataLl.setVisibility(View.VISIBLE);
                messagee_lv_x.setVisibility(View.GONE);

                // The hint image and text appear only in latest-ten mode, and only the first time.
                // Every other case keeps them invisible inside the visible panel.
                if (isAllData) {
                    nodataImg.setVisibility(View.INVISIBLE);
                    nodataTv1.setVisibility(View.INVISIBLE);

                } else if (isFirstIn) {

                    nodataImg.setVisibility(View.VISIBLE);
                    nodataTv1.setVisibility(View.VISIBLE);
                    saveFirst();

                } else {
                    nodataImg.setVisibility(View.INVISIBLE);
                    nodataTv1.setVisibility(View.INVISIBLE);
                }

                return;
            }
            nodataLl.setVisibility(View.GONE);

            messagee_lv_x.setVisibility(View.VISIBLE);
            //         加载到数据
            List<BeauTongzhi> tzList = event.getData();
            // Caches only non-empty results, and only this page's items, so an offline refresh
            // replays the most recent non-empty page.
            if (tzList != null && tzList.size() > 0) {
                SharedPreferencesHelper.putString(mContext, "TongZhiZhongXin", Json.toJson(tzList));//保存消息

            }
            // Guarantees a non-null list for the addAll calls below.
            if (tzList == null) {
                tzList = new ArrayList<BeauTongzhi>();
            }
            // Ten items is treated as a full page: fewer than ten means the end, so load-more is
            // disabled. For example, 10 items keep it on and 4 items turn it off.
            if (pageNum == 1) {//第一次加载数据
                if (event.getData().size() < 10) {
                    messsageList.clear();
                    messsageList.addAll(tzList);
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    messsageList.clear();
                    messsageList.addAll(tzList);
                    refreshLayout.setEnableLoadmore(true);
                }
            } else {
                if (tzList.size() < 10) {
                    messsageList.addAll(tzList);
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    messsageList.addAll(tzList);
                    refreshLayout.setEnableLoadmore(true);
                }
            }

            // Hands the adapter the accumulated list after the page has been merged in.
            tzadapter_x.changeData(messsageList);
        } else {

            // For any other returnType, the received event is sent back to tongzhiImpl with the
            // current page and mode.
            BeauEventList.BeauTongzhiEventOld eventOld = new BeauEventList.BeauTongzhiEventOld();
            if (isAllData) {//用户点击了查看全部
                tongzhiImpl.tongzhiDateNew(event, pageNum, "other");
            } else {//不是点击了查看全部,起始默认只加载最新10条数据
                tongzhiImpl.tongzhiDateNew(event, pageNum, "theLatestTen");
            }

        }
    }

    /**
     * Handles the older event type. It does not check returnType, does not call finishLoadmore,
     * and does not roll back pageNum on error.
     */
    public void onEventMainThread(BeauEventList.BeauTongzhiEventOld event) {
        /* 判断当前是否在MainActivity页面 */
        if (!CApplication.isMainui) {
            return;
        }
        if (event.getData() != null) {
            if (!isAllData) {//不是全加载的状态，也就是只加载最新的10条，小于10有几条就为几个铃铛
                EventEngine.post(new MessageNumX(event.getData().size()));//发送消息个数，主页面收到后知道是否需要显示铃铛
            }

        }

        //点击的是最新的10条消息那还得继续判断
        isFirstIn = mContext.getSharedPreferences("msgfirst", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);

        msgCheck.setEnabled(true);
        llRight.setEnabled(true);
        refreshLayout.finishRefresh();//下拉加载时候停止动画
        //数据请求错误、、、判断code
        if (event.isError()) {
            return;
        }

        if (pageNum == 1
                && ListUtils.isEmpty((List) event.getData())) {
            nodataLl.setVisibility(View.VISIBLE);
            messagee_lv_x.setVisibility(View.GONE);

            if (isAllData) {
                nodataImg.setVisibility(View.INVISIBLE);
                nodataTv1.setVisibility(View.INVISIBLE);

            } else if (isFirstIn) {

                nodataImg.setVisibility(View.VISIBLE);
                nodataTv1.setVisibility(View.VISIBLE);
                saveFirst();

            } else {
                nodataImg.setVisibility(View.INVISIBLE);
                nodataTv1.setVisibility(View.INVISIBLE);
            }

            return;
        }
        nodataLl.setVisibility(View.GONE);

        messagee_lv_x.setVisibility(View.VISIBLE);
        //         加载到数据
        List<BeauTongzhi> tzList = event.getData();
        if (tzList != null && tzList.size() > 0) {
            SharedPreferencesHelper.putString(mContext, "TongZhiZhongXin", Json.toJson(tzList));//保存消息

        }
        // Uses the same ten-item page rule as the newer handler to decide whether to replace or
        // append the list and whether load-more stays enabled.
        if (pageNum == 1) {//第一次加载数据
            if (event.getData().size() < 10) {
                messsageList.clear();
                messsageList.addAll(tzList);
                refreshLayout.setEnableLoadmore(false);
            } else {
                messsageList.clear();
                messsageList.addAll(tzList);
                refreshLayout.setEnableLoadmore(true);
            }
        } else {
            if (event.getData().size() < 10) {
                messsageList.addAll(tzList);
                refreshLayout.setEnableLoadmore(false);
            } else {
                messsageList.addAll(tzList);
                refreshLayout.setEnableLoadmore(true);
            }
        }

        tzadapter_x.changeData(messsageList);

    }

    /**
     * Binds the view fields right after the base class inflates the layout, before init can use
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind once the view is destroyed.
        ButterKnife.unbind(this);
    }


    /**
     * Mirrors the SmartRefreshLayout refresh listener for a PtrFrameLayout container: it replays
     * the offline cache, resets to page 1 and requests.
     */
    public void onRefresh(PtrFrameLayout frame) {
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            String tzzx = SharedPreferencesHelper.getString(mContext, "TongZhiZhongXin", null);
            List<BeauTongzhi> tzList = new Gson().fromJson(tzzx, new TypeToken<List<BeauTongzhi>>() {
            }.getType());
            BeauEventList.BeauTongzhiEvent event = new BeauEventList.BeauTongzhiEvent();
            event.setOk(true);
            event.setData(tzList);
            EventEngine.post(event);
        }
        boolean isRightRefresh = MainUIActivity.isRightRefresh;
        event1 = new BeauEventList.BeauTongzhiNumEvent();
        pageNum = 1;
        initMessage();
    }


    /**
     * Mirrors the load-more listener: it moves to the next page and requests it.
     */
    public void onLoadMore(LoadMoreContainer container) {
        pageNum++;
        initMessage();
    }

    /**
     * Both ids do the same thing. The toggles are disabled until the result handler re-enables
     * them, which blocks overlapping requests. The icon is chosen from the value before the flip;
     * for example, when isAllData is true, msg_select is shown and isAllData becomes false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRight:
                msgCheck.setEnabled(false);
                llRight.setEnabled(false);
                if (isAllData) {//如果是查看了全部
                    msgCheck.setImageResource(R.drawable.msg_select);
                } else {//如果未查看全部
                    msgCheck.setImageResource(R.drawable.msg_null);
                }
                isAllData = !isAllData;
                pageNum = 1;
                initMessage();

                break;
            case R.id.msg_check:
                msgCheck.setEnabled(false);
                llRight.setEnabled(false);
                if (isAllData) {//如果是查看了全部
                    msgCheck.setImageResource(R.drawable.msg_select);
                } else {//如果未查看全部
                    msgCheck.setImageResource(R.drawable.msg_null);
                }
                isAllData = !isAllData;
                pageNum = 1;
                initMessage();


                break;
        }
    }
}
