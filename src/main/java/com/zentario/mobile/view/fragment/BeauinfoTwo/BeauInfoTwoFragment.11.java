package com.zentario.mobile.view.fragment.BeauinfoTwo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Record detail screen: a header, a tab strip and a paged body inside a scrollable header layout.
 * It answers title-bar clicks, the request callbacks and pull-to-refresh.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {
    public String callLog = null;
    boolean isUpdating = false;
    private long lastUpdateTime = 0;
    private SyncReceiver mSyncReceiver;
    HeaderViewPager scrollableLayout;
    NoHorizontalViewpager mViewPager;
    ZentaRioTitleBar headerbar;
    PagerSlidingNewTabStripForAllData changeTabs;
    RelativeLayout ll_information;
    BeauInfoEntity beauinfoOtherData;
    public String from;

    public String tiaozhuan;

    private String mObjId;
    private String mRecordId;
    private RelevantChatAdatperForTwo viewPagerAdapter;
    /**
     * The default "isa" matches none of the checks in onClickLeft, so only from and callLog decide
     * where back navigation goes.
     */
    public String mShiJian = "isa";
    private boolean isMeFollow = false;
    ArrayList<Fragment> views = new ArrayList<>();
    List<BeanXuanTingData> listtitle = new ArrayList<>();
    private Boolean isrefrse = false;

    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before the dynamic fragment exists are ignored. Both
            // registered actions trigger the same reload.
            if (mDynamicFragment != null) {
                mDynamicFragment.onRefreshData();
            }

        }
    }

    @Override
    public void onClickLeft(View v) {

        if ("webview".equals(from)) {
            NewWebViewActivity.instance.finish();
            Intent it = new Intent(mContext, NewWebViewActivity.class);
            it.putExtra("MyPushMessageReceiver", "event");
            // Both webview branches set mShiJian to "p", so the "matter" branch below cannot also
            // run after them. The "matter" branch sets from to "o", so the trnList and
            // trnOtherList checks after it do not match either.
            mShiJian = "p";
            startActivity(it);
        } else if ("newwebview".equals(from)) {
            AppContext.urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
            Intent it = new Intent(mContext, NewWebView.class);
            mShiJian = "p";
            startActivity(it);
        }
        if ("matter".equals(mShiJian)) {
            NewWebViewActivity.instance.finish();
            Intent it = new Intent(mContext, NewWebViewActivity.class);
            it.putExtra("MyPushMessageReceiver", "task");
            from = "o";
            startActivity(it);
        }
        if ("trnList".equals(from)) {
            IntentMainUI();
        }
        if ("trnOtherList".equals(from)) {
            IntentOtherMainUI();
        }

        if (callLog == null || callLog.length() == 0) {

        } else {
            // A non-empty callLog returns to MainUIActivity with CLEAR_TOP, which removes the
            // activities above it.
            Intent intentcall = new Intent(mContext, MainUIActivity.class);
            intentcall.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentcall);
        }

        Intent intentCart = new Intent("android.intent.action.CART_BROADCAST");
        intentCart.putExtra("data", "refresh");
        // The cart refresh is sent both locally and system-wide, so receivers registered either
        // way get it.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentCart);
        getActivity().sendBroadcast(intentCart);


        // 销毁选择页面activity
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        getActivity().finish();
    }

    private void IntentMainUI() {
        String appMoreString = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (appMoreString == null || TextUtils.isEmpty(appMoreString)) {

        } else {
            Gson gson = new Gson();
            MainMoreEntity entityBean = gson.fromJson(appMoreString, MainMoreEntity.class);
            // The cached "appMoreList" JSON is used only when result is true and the return code
            // is "1". Anything else leaves the screen without navigating.
            if (entityBean != null && entityBean.isResult() && ("1").equals(entityBean.getReturnCode())) {
                if (entityBean.getData() == null || ListUtils.isEmpty(entityBean.getData().getCommonList())) {

                } else {
                    for (MainMoreEntity.DataBean.CommonListBean temp : entityBean.getData().getCommonList()) {
                        if (!ListUtils.isEmpty(temp.getTab())) {
                            for (MainMoreEntity.DataBean.TopListBean topBean : temp.getTab()) {
                                // mObjId must be non-null here. MainUIActivity is started once for
                                // every tab whose obj_id matches, and nothing starts when no tab
                                // matches.
                                if (mObjId.equals(topBean.getObj_id())) {
                                    Intent intent = new Intent(mContext, MainUIActivity.class);
                                    intent.putExtra("moreDataBean", topBean);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private void IntentOtherMainUI() {
        String appMoreString = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (appMoreString == null || TextUtils.isEmpty(appMoreString)) {

        } else {
            Gson gson = new Gson();
            MainMoreEntity entityBean = gson.fromJson(appMoreString, MainMoreEntity.class);
            if (entityBean != null && entityBean.isResult() && ("1").equals(entityBean.getReturnCode())) {
                if (entityBean.getData() == null || ListUtils.isEmpty(entityBean.getData().getCommonList())) {

                } else {
                    for (MainMoreEntity.DataBean.CommonListBean temp : entityBean.getData().getCommonList()) {
                        String url = "";
                        if (!ListUtils.isEmpty(temp.getTab())) {
                            for (MainMoreEntity.DataBean.TopListBean topBean : temp.getTab()) {
                                try {
                                    // The tab url is compared both as stored and re-read from its
                                    // UTF-8 bytes as GBK, so either form of tiaozhuan matches.
                                    // tiaozhuan must be non-null.
                                    url = (new String(topBean.getUrl().getBytes("utf-8"), "gbk"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if (tiaozhuan.equals(topBean.getUrl()) || tiaozhuan.equals(url)) {
                                    Intent intent = new Intent(mContext, MainUIActivity.class);
                                    intent.putExtra("moreDataBean", topBean);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    private PopupWindow mRightMenu;

    private void showRightPopu(boolean flag) {
        if (beauinfoOtherData == null) return;
        // When the menu is already showing and flag is set, the rows are reused instead of
        // rebuilt. Every row but the last is shown, and the popup is resized to 2/5 of the screen
        // width, capped at half the screen height. On a 1080x1920 screen that is 432 wide and at
        // most 960 high.
        if (mRightMenu != null && mRightMenu.isShowing() && flag) {

            LinearLayout containerView = mRightMenu.getContentView().findViewById(R.id.pop_holder);
            int len = containerView.getChildCount();
            int heightMax = 0;

            for (int i = 0; i < len; i++) {
                View container = containerView.getChildAt(i);
                container.setVisibility(i < len - 1 ? View.VISIBLE : View.GONE);
                heightMax += ViewUtils.getViewMeasuredHeight(container);
            }
            mRightMenu.update(2 * AppContext.screenW / 5, Math.min(AppContext.screenH / 2, heightMax));
        } else {
            PopuWindowUtils.dissmiss(mRightMenu);
            View root = View.inflate(mContext, R.layout.layout_popu_container, null);
            TextView textViewShare = root.findViewById(R.id.textShareBtn);
            textViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRadioBtnb();
                    // Sharing always switches to the first page before setShare runs.
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                    setShare();
                    PopuWindowUtils.dissmiss(mRightMenu);
                }
            });
            LinearLayout containerView = root.findViewById(R.id.pop_holder);
            // Builds one row per related-create entry, then three fixed rows: follow or unfollow,
            // delete and more. With 2 entries, indexes 0 and 1 are relations, 2 is follow, 3 is
            // delete and 4 is more.
            for (int i = 0; i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 3; i++) {

                String quxiao = getString(R.string.quxiao_beauinfo);
                String guanzhu = getString(R.string.guanzhu_beauinfo);
                String sc = getString(R.string.delete_beauinfo);
                String gd = getString(R.string.gengduo_beauinfo);

                View container = View.inflate(mContext, R.layout.layout_pop_item, null);
                ImageView leftImageView = container.findViewById(R.id.pop_item_image);
                leftImageView.setVisibility(View.GONE);
                TextView textView = container.findViewById(R.id.pop_item_text);
                ImageView lineView = container.findViewById(R.id.item_line);

                if (i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                    leftImageView.setImageResource(R.drawable.entity_right_menu);
                    textView.setText(beauinfoOtherData.relationCreateUrl.get(i).relationName);
                } else {
                    if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                        leftImageView.setImageResource(R.drawable.entity_right_menu);
                        textView.setText(isMeFollow ? quxiao : guanzhu);
                    } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 1) {
                        leftImageView.setImageResource(R.drawable.entity_right_menu);
                        textView.setText(sc);
                    } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {

                        leftImageView.setImageResource(R.drawable.entity_right_menu);
                        textView.setText(gd);
                    }
                }

                // With fewer than 4 related entries, every row shows except "more". From 4 entries
                // up, only rows 0 to 3 and "more" show. For example, 6 entries give rows 0 to 8:
                // rows 4 to 7 (two relations, follow and delete) are hidden, and "more" at index 8
                // stays visible.
                if (ListUtils.getSize(beauinfoOtherData.relationCreateUrl) < 4) {
                    if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        container.setVisibility(View.GONE);
                    }
                } else {
                    if (i > 3 && i != ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        container.setVisibility(View.GONE);
                    }
                }


                containerView.addView(container);
            }

            // Width is 2/5 of the screen width, and height follows the rows. The fully transparent
            // background leaves only the layout's own drawing visible. Focusable lets the popup
            // take key input.
            mRightMenu = new PopupWindow(root, 2 * AppContext.screenW / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRightMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mRightMenu.setFocusable(true);
            mRightMenu.showAsDropDown(headerbar.getRightLayout());
        }
    }

    /**
     * 接收广播 更新页面
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentario.mobile.syncWeb");
        intentFilter.addAction("com.zentario.mobile.refresh");// 刷新
        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }

    /**
     * 更新Tabs和ViewPager的通用方法
     * 该方法会：
     * 1. 确保在UI线程中执行
     * 2. 更新ViewPager数据
     * 3. 更新Tabs显示
     * 4. 处理ScrollableLayout的状态
     */
    private void updateTabsAndPager() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            Log.e("TabsUpdate", "Activity已销毁或为null");
            return;
        }

        // 检查更新频率
        long currentTime = System.currentTimeMillis();
        // Calls within 300 ms of the last accepted call are dropped. For example, with calls at
        // 1000 and 1200 ms, the second is skipped. The timestamp is stored before the isUpdating
        // check, so a call rejected for a running update still restarts the window.
        if (currentTime - lastUpdateTime < 300) { // 300ms内不重复更新
            Log.d("TabsUpdate", "更新太频繁，跳过本次更新");
            return;
        }
        lastUpdateTime = currentTime;

        if (isUpdating) {
            Log.d("TabsUpdate", "正在更新中，跳过本次更新");
            return; // 如果正在更新，直接返回
        }

        isUpdating = true;
        Log.d("TabsUpdate", "开始更新Tabs和ViewPager, views数量:" + views.size() + ", listtitle数量:" + listtitle.size());

        getActivity().runOnUiThread(() -> {
            try {
                // 先更新ViewPager
                if (viewPagerAdapter != null && views != null) {
                    Log.d("TabsUpdate", "更新ViewPager数据");
                    // The adapter gets the new fragments first. The tab strip is told in a posted
                    // runnable so that it reads the pager after the change has been applied.
                    viewPagerAdapter.changeData(views);

                    // 等待ViewPager完成更新
                    mViewPager.post(() -> {
                        try {
                            // 更新Tabs
                            if (changeTabs != null && listtitle != null) {
                                Log.d("TabsUpdate", "更新Tabs数据");
                                changeTabs.notifyDataSetChanged();

                                // 确保滚动位置正确
                                if (scrollableLayout != null) {
                                    Log.d("TabsUpdate", "重置滚动位置");
                                    scrollableLayout.scrollTo(0, 0);

                                    // 100 ms after the reset, a one-shot global-layout listener
                                    // forces a new layout pass. Turning nested scrolling off and
                                    // on again resets its state before the next scroll.
                                    scrollableLayout.postDelayed(() -> {
                                        // 确保在下一帧开始前视图已经完成布局
                                        scrollableLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                // 移除监听器避免重复调用
                                                scrollableLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                                // 重新测量和布局
                                                scrollableLayout.requestLayout();

                                                // 确保触摸拦截在下一个滚动操作前启用
                                                scrollableLayout.setNestedScrollingEnabled(false);
                                                scrollableLayout.setNestedScrollingEnabled(true);
                                            }
                                        });
                                    }, 100);
                                }
                            }

                        } catch (Exception e) {
                            Log.e("TabsUpdate", "更新Tabs时发生错误", e);
                            isUpdating = false;
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("TabsUpdate", "更新ViewPager时发生错误", e);
                isUpdating = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 检查布局关键点
        Log.d("LayoutDebug", "onResume开始");
        if (ll_information != null) {
            Log.d("LayoutDebug", "头部信息布局: height=" + ll_information.getHeight() +
                    ", visibility=" + (ll_information.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", measured=" + ll_information.getMeasuredHeight());
        } else {
            Log.d("LayoutDebug", "头部信息布局为null");
        }

        if (changeTabs != null) {
            Log.d("LayoutDebug", "Tabs布局: height=" + changeTabs.getHeight() +
                    ", visibility=" + (changeTabs.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", measured=" + changeTabs.getMeasuredHeight());
        } else {
            Log.d("LayoutDebug", "Tabs布局为null");
        }

        if (mViewPager != null) {
            Log.d("LayoutDebug", "ViewPager: height=" + mViewPager.getHeight() +
                    ", visibility=" + (mViewPager.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", childCount=" + mViewPager.getChildCount());
        } else {
            Log.d("LayoutDebug", "ViewPager为null");
        }

        if (scrollableLayout != null) {
            Log.d("LayoutDebug", "ScrollableLayout: height=" + scrollableLayout.getHeight() +
                    ", visibility=" + (scrollableLayout.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") +
                    ", scrollY=" + scrollableLayout.getScrollY());


            // 预先添加一个预处理监听
            scrollableLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so it logs only the next frame. Returning true
                    // lets that frame draw.
                    scrollableLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.d("LayoutDebug", "ScrollableLayout预绘制: height=" + scrollableLayout.getHeight() +
                            ", scrollY=" + scrollableLayout.getScrollY());
                    return true;
                }
            });

            // 添加一个延迟检查，看看布局变化
            scrollableLayout.post(() -> {
                Log.d("LayoutDebug", "ScrollableLayout post回调: height=" + scrollableLayout.getHeight() +
                        ", scrollY=" + scrollableLayout.getScrollY());

                // 如果滚动位置不为零，则重置它
                if (scrollableLayout.getScrollY() > 0) {
                    scrollableLayout.scrollTo(0, 0);
                    Log.d("LayoutDebug", "ScrollableLayout修正位置后: scrollY=" + scrollableLayout.getScrollY());
                }
            });
        } else {
            Log.d("LayoutDebug", "ScrollableLayout为null");
        }

        // The refresh flag is one-shot: related data and bottom buttons are reloaded once on
        // return, then the flag is cleared.
        if (isrefrse) {
            Log.d("LayoutDebug", "需要刷新底部按钮");
            requestDataForXiangGuanAndButtom(mRecordId, this);
            isrefrse = false;
        }
        Log.d("LayoutDebug", "onResume结束");
    }

}
