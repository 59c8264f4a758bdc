package com.zentario.mobile.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ExamplePagerAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.view.activity.NewCreateListActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.CustomViewPager;
import com.zentario.mobile.widget.titles.ScaleTransitionPagerTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Dashboard host screen: a title bar above three tabs backed by a view pager that cannot be
 * swiped. It handles the title bar's left, right, search and create clicks.
 */
public class DashboardFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    ZentaRioTitleBar headerbar;
    MagicIndicator magicIndicator;
    CustomViewPager mViewPager;
    private String[] CHANNELS = null;
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> nDataList;
    private ExamplePagerAdapter mExamplePagerAdapter = null;
    private boolean canBack = false;


    /**
     * The tab titles must be added before initView(), because initMagicIndicator reads mDataList
     * to build the tabs. Their order must match the page order in nDataList, since tab i selects
     * page i.
     */
    @Override
    public void init() {
        super.init();
        mDataList.add(getResources().getString(R.string.str_db_tab_one));
        mDataList.add(getResources().getString(R.string.str_db_tab_two));
        mDataList.add(getResources().getString(R.string.str_db_tab_three));
        initView();
        MessageSetNCL();
    }

    /**
     * canBack goes into the arguments bundle, so the fragment gets it back when the system
     * recreates it. When true, the left image is shown and a left click finishes the host
     * activity.
     */
    public static DashboardFragment newInstance(Boolean canBack) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        // A fragment created without arguments keeps canBack false.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this:: onClickSearch);
        headerbar.setSearchGoneView(0);
        headerbar.setLeftImageGone();
        headerbar.setCreateGoneView(0);
        headerbar.setTitle(getString(R.string.str_db_title));
        // setLeftImageGone above hides the left image, and only the back mode shows it again.
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }
        // The page order here must line up with the three tab titles in mDataList.
        nDataList = new ArrayList<>();
        nDataList.add(new DashboardDetailFragment());
        nDataList.add(new DashboardListFragment());//我的仪表板
        nDataList.add(new DashboardAllListFragment());//所有的仪表板

        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), nDataList);
        mViewPager.setAdapter(mExamplePagerAdapter);
        // Swiping is off, so pages change only through tab clicks.
        mViewPager.setScrollEnabled(false);
        initMagicIndicator();
    }


    /**
     * Event-bus handler for the unread count. A count of 0 or less hides both badges. A count from
     * 1 to 99 shows the text badge. Above 99 the text badge is hidden and the number view is shown
     * instead. For example, 5 gives TzView 1, and 150 gives TzView 0 and NumView 1.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        headerbar.setTzText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNumX.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    /**
     * Applies the same badge rules as onEventMainThread to the count held by RunTimeManager when
     * the fragment initialises.
     */
    public void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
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

    /**
     * With adjust mode on, the tab titles are spread across the full width of the indicator.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(mDataList.get(index));
                scaleTransitionPagerTitleView.setTextSize(17);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#616161"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#407cff"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Because index is captured as final, each title switches to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at this fixed width, 24dp converted to pixels,
                // whatever the title length.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24));
                linePagerIndicator.setColors(Color.parseColor("#407cff"));
                return linePagerIndicator;
            }

            // Every tab returns weight 1, so the tabs share the width equally.
            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 1f;
                }
                return 1f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This binding keeps the selected tab in step with pager page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    /**
     * The host must be a MainUIActivity, or the cast throws ClassCastException. The menu list
     * returned must also be Serializable at runtime, or the second cast throws.
     */
    @Override
    public void onClickSearch(final View view) {
        List<MenuModel> sendmenus = new ArrayList<>();
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * In back mode the host activity closes. Otherwise TaoYijiFragActivity opens.
     */
    @Override
    public void onClickLeft(View view) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
        }
    }


    /**
     * Posts a menu toggle event on the bus. Back mode posts the R variant instead.
     */
    @Override
    public void onClickRight(View view) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onClickCreate(View view) {
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }

}
