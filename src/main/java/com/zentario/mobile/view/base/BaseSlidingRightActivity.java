/*
 * Adds a right-side sliding menu to the activity, holding a paged message list with
 * pull-to-refresh and load-more. initMenu builds the menu and finds its views, and then
 * initAdapter binds the adapter to messsageList. Refresh, load-more and the filter button each set
 * pageNum and call initMessage, which requests one page through TongzhiImpl. The reply comes back
 * as a BeauTongzhiEvent on the main thread, and the handler either replaces or appends to
 * messsageList and switches load-more on or off. isAllData picks which kind of request is sent,
 * and the "msgfirst" preference decides whether the empty-state hint is shown.
 */
package com.zentario.mobile.view.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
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
import com.zentario.mobile.util.Json;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaseSlidingRightActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    public List xx=new ArrayList();
    public SlidingMenu menu_R;
    private TongzhiImpl tongzhiImpl = new TongzhiImpl();
    private List<BeauTongzhi> messsageList = new ArrayList<>();
    public SlidingRightAdapter tzadapter_x;
    /**
     * When false, requests ask for "theLatestTen"; when true, they ask for "other". The msgCheck
     * button flips it.
     */
    public boolean isAllData=false;
    ImageView msgCheck;
    ImageView nodataImg;
    TextView nodataTv1;
    public boolean isFirstIn;
    RelativeLayout nodataLl;
    public ListView xmListview;
    /**
     * One-based page index. Load-more raises it before the request, and the error branch lowers it
     * again.
     */
    public int pageNum = 1;
    private BeauEventList.BeauTongzhiEvent event;
    private BeauEventList.BeauTongzhiNumEvent event1;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initMenu must run before initAdapter, because xmListview is only assigned inside
        // initMenu.
        initMenu();
        initAdapter();

    }

    private void initAdapter() {
        tzadapter_x = new SlidingRightAdapter(messsageList, mContext,menu_R);
        xmListview.setAdapter(tzadapter_x);
    }



    public void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // With TOUCHMODE_NONE, swiping over the content cannot open the menu, so it only moves
        // through toggle().
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menu_view = LayoutInflater.from(this).
                 inflate(R.layout.activity_base_sliding_right, null);
        menu_R.setMenu(menu_view);
        xmListview =  menu_view.findViewById(R.id.messagee_lv_x);
        refreshLayout = menu_view.findViewById(R.id.refreshLayout);
        msgCheck =  menu_view.findViewById(R.id.msg_check);
        nodataImg = menu_view.findViewById(R.id.nodata_img);
        nodataTv1 = menu_view.findViewById(R.id.nodata_tv1);
        nodataLl =  menu_view.findViewById(R.id.nodata_ll);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the stored unread count to zero and broadcasts that before reloading page
                // 1.
                RunTimeManager.getInstance().setMessageNx(0);
                EventEngine.post(new MessageNumX(0));
                event1 = new BeauEventList.BeauTongzhiNumEvent();
                pageNum = 1;
                initMessage();
            }
        });

        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageNum = pageNum + 1;
            initMessage();
        });

        msgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until a reply arrives; both the error and the success
                // branch of the handler enable it again, so toggles cannot overlap.
                msgCheck.setEnabled(false);
                // The icon is chosen from the old value before the flip, so leaving all-data mode
                // shows msg_select.
                if (isAllData) {
                    msgCheck.setImageResource(R.drawable.msg_select);
                } else {
                    msgCheck.setImageResource(R.drawable.msg_null);
                }
                isAllData = !isAllData;
                pageNum = 1;
                initMessage();
            }
        });

    }

    /**
     * Records that the first-time empty hint has been shown, so later empty results keep it
     * hidden.
     */
    public void saveFirst() {
        SharedPreferences sp = mContext.getSharedPreferences("msgfirst", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
    }


    /**
     * 切换
     * @param event
     */
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null) {
            return;
        }
        // Only events whose isToggle is false toggle the menu and start an auto-refresh.
        if (event.isToggle) {
            boolean open = event.open;
        } else {
            menu_R.toggle();
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 请求消息数据
     */
    public void initRequestDataTz() {
        // Returns to latest-ten mode and its icon, then triggers the refresh listener, which loads
        // page 1.
        isAllData = false;
        msgCheck.setImageResource(R.drawable.msg_select);
        refreshLayout.autoRefresh();
    }

    private void initMessage() {
        // Clears the flag that makes the reply handler drop responses.
        CApplication.isMainui = false;
        event = new BeauEventList.BeauTongzhiEvent();
        if (isAllData) {
            tongzhiImpl.tongzhiDateNew(event, pageNum, "other");
        } else {
            tongzhiImpl.tongzhiDateNew(event, pageNum, "theLatestTen");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts a non-toggle event, so the handler toggles the open menu closed and refreshes the
        // list.
        if(menu_R.isMenuShowing()){
            EventEngine.post(new MenuToggleEventR(false,false));
        }
    }

    public void onEventMainThread(BeauEventList.BeauTongzhiEvent event) {
        // Replies are ignored while CApplication.isMainui is true; initMessage clears it before
        // each request.
        if (CApplication.isMainui) {
            return;
        }

        if(event.isError()){
            msgCheck.setEnabled(true);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            // Restores the page that failed to load, so the next load-more asks for it again; for
            // example, a failed page 3 sets pageNum back to 2. Page 1 is left as is.
            if (pageNum > 1) {
                pageNum--;
            }
            return;
        }
        // A reply of type "MessageCenter" also sends a request to clear the unread count.
        if (!TextUtils.isEmpty(event.getreturnType()) && "MessageCenter".equals(event.getreturnType())) {
            BeauEventList.BeauTongzhiNumEvent event2 = new BeauEventList.BeauTongzhiNumEvent();
            tongzhiImpl.clearUnRead(event2);
        }
        SharedPreferences sp = mContext.getSharedPreferences("msgfirst", MODE_PRIVATE);
        isFirstIn = sp.getBoolean("isFirstIn", true);
        msgCheck.setEnabled(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        // An empty first page shows the empty layout. Its image and text appear only in latest-ten
        // mode, and only the first time this happens.
        if (pageNum == 1 && ListUtils.isEmpty(event.getData())) {
            nodataLl.setVisibility(View.VISIBLE);
            xmListview.setVisibility(View.GONE);
            if (isAllData){
                nodataImg.setVisibility(View.INVISIBLE);
                nodataTv1.setVisibility(View.INVISIBLE);
            }else {
                if (isFirstIn) {
                    nodataImg.setVisibility(View.VISIBLE);
                    nodataTv1.setVisibility(View.VISIBLE);
                    saveFirst();
                } else {
                    nodataImg.setVisibility(View.INVISIBLE);
                    nodataTv1.setVisibility(View.INVISIBLE);
                }
            }
            return;

        }
        nodataLl.setVisibility(View.GONE);
        xmListview.setVisibility(View.VISIBLE);

        List<BeauTongzhi> list =(List)event.getData();
        if (list != null && list.size() > 0) {
            // Caches the current page as JSON under "TongZhiZhongXin"; each non-empty page
            // overwrites the one before it.
            SharedPreferencesHelper.putString(mContext, "TongZhiZhongXin", Json.toJson(list));
        }

        // a page with fewer than 10 items is the last one
        if (pageNum == 1 && event.getData().size() < 10) {
            // For example, a page 1 with 10 items replaces the list and keeps load-more on, while
            // a page 3 with 4 items appends them and turns load-more off.
            messsageList.clear();
            messsageList.addAll(list);
            refreshLayout.setEnableLoadmore(false);
        } else if (pageNum == 1) {
            messsageList.clear();
            messsageList.addAll(list);
            refreshLayout.setEnableLoadmore(true);
        } else if (pageNum != 1 && event.getData().size() < 10) {
            messsageList.addAll(list);
            refreshLayout.setEnableLoadmore(false);
        } else {
            messsageList.addAll(list);
            refreshLayout.setEnableLoadmore(true);
        }
        // Gives the adapter the whole accumulated list, not just the new page.
        tzadapter_x.changeData(messsageList);
    }

    /**
     * 消息列表下拉刷新
     * @param frame
     */

    public void onRefresh(PtrFrameLayout frame) {
        // Repeats the SmartRefreshLayout refresh steps for the PtrFrameLayout callback.
        RunTimeManager.getInstance().setMessageNx(0);
        EventEngine.post(new MessageNumX(0));
        event1 = new BeauEventList.BeauTongzhiNumEvent();
        pageNum = 1;
        initMessage();

    }

    /**
     * loadmore
     * @param container
     */

    public void onLoadMore(LoadMoreContainer container) {
        // Moves to the next page; if the request fails, the reply handler rolls pageNum back.
        pageNum = pageNum + 1;
        initMessage();
    }


}
