/*
 * Shows the dashboard screen as three pager pages (recently viewed, created by me, and all
 * dashboards) under a title bar and a row of three tab headers. init builds the pager and its
 * three child fragments, wires the title bar and hooks each header's click to the matching page,
 * with page indexes 0, 1 and 2 following the order the fragments are added. SelectTab keeps the
 * tab styling in step with the pager; it is called from the page-change listener and directly
 * after each programmatic page switch. The canBack flag set at construction decides what the right
 * and left-one title-bar clicks do and is passed on to two of the child pages.
 */
package com.zentario.mobile.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lorviro.mpchart.RecentViewFragment;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DashBoardListAdapter;
import com.zentario.mobile.adapter.ViewPagerFragmentAdapter;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.YiBiaoBanAlllListFragment;
import com.zentario.mobile.view.fragment.YiBiaoBanMyCreatListFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 仪表板的主 预览
 */
public class YiBiaoBanListFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnLeftOneClickListener {

    /**
     * View fields filled by the generated binder in onCreateView and reset to null in
     * onDestroyView, so they hold views only between those two calls.
     */
    ZentaRioTitleBar headerbar;
    TextView zuijinchakanTv;
    View zuijinchakanLine;
    TextView mycreatTv;
    View mycreatLine;
    TextView allYibiaobanTv;
    View allYibiaobanLine;
    ViewPager checkviewpager;
    LinearLayout llZuijin;
    LinearLayout llMycreat;
    LinearLayout llAllyibiaoban;
    public ViewPagerFragmentAdapter mViewPagerAdapter;
    RecentViewFragment mRecentViewFragment;
    YiBiaoBanAlllListFragment yiBiaoBanAlllListFragment;
    YiBiaoBanMyCreatListFragment myCreatListFragment;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private boolean isfirst = true;
    private List<BeauInfoDashBoardEntity> listdatas;  //左侧 最近查看的 和 我的创建 的数据源
    private DashBoardListAdapter adapter;
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();
    private MainMoreEntity.DataBean.TopListBean more_to_data;  //传过来的对象
    public String mEntityName;
    public String ImageID;
    /**
     * Set only by the constructor; read by initHeader, initViewpager and both title-bar handlers.
     */
    private boolean canBack = false;

    /**
     * more_to_data must not be null, since its tab name and table style are read from it at once
     * into mEntityName and ImageID.
     */
    public YiBiaoBanListFragment(MainMoreEntity.DataBean.TopListBean more_to_data, boolean canBack) {
        this.more_to_data = more_to_data;
        mEntityName = this.more_to_data.getTab_name();
        ImageID = this.more_to_data.getTable_style();
        this.canBack = canBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yibiaoban_list_frag;
    }

    @Override
    public void init() {
        // The steps below all use the bound view fields, so the binder must have run before init
        // is reached, or they fail with a NullPointerException.
        super.init();
        EventEngine.register(this);
        initViewpager();
        initHeader();
        initListener();
        listdatas = new ArrayList<>();
    }

    private void initViewpager() {
        // The list order sets the page indexes used everywhere else: 0 is the recent-view page, 1
        // the my-created page, 2 the all-dashboards page.
        List<Fragment> list = new ArrayList<Fragment>();
        mRecentViewFragment = new RecentViewFragment();
        myCreatListFragment = new YiBiaoBanMyCreatListFragment(more_to_data, canBack);
        yiBiaoBanAlllListFragment = new YiBiaoBanAlllListFragment(more_to_data, canBack);
        list.add(mRecentViewFragment);
        list.add(myCreatListFragment);
        list.add(yiBiaoBanAlllListFragment);
        // An existing adapter is reused as it is; the list built above reaches the adapter only
        // when it is created here for the first time.
        if (mViewPagerAdapter == null) {
            // The pages are registered with this fragment's child manager.
            mViewPagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), list);
        }
        checkviewpager.setAdapter(mViewPagerAdapter);
        // Tab styling follows the pager, so every page change also calls SelectTab
        // with the same index.
        checkviewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SelectTab(position);
            }
        });
        // Page 0 is usually the pager's current item already, so setCurrentItem may report no
        // change; SelectTab(0) is called directly so the first tab is styled either way.
        checkviewpager.setCurrentItem(0);
        SelectTab(0);

    }


    /**
     * Each header click moves the pager and styles the tabs itself; the page-change listener may
     * then call SelectTab again with the same index, which only reapplies the same styles.
     */
    private void initListener() {
        //点击所有仪表板
        llAllyibiaoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkviewpager.setCurrentItem(2);
                SelectTab(2);
            }
        });
        //点击我的创建
        llMycreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkviewpager.setCurrentItem(1);
                SelectTab(1);
            }
        });
        //点击最近查看
        llZuijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkviewpager.setCurrentItem(0);
                SelectTab(0);

            }
        });

    }

    /*初始化title头部*/
    private void initHeader() {
        // canBack shows or hides the left-one image whose clicks reach onLeftOmeClick.
        headerbar.setLeftOneImageVisible(canBack);
        headerbar.setOnLeftOneClickListener(this);  //左侧
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setBarSearchView(View.VISIBLE);
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.setting_icon_sceleter));
        headerbar.setTitle(getString(R.string.yibiaoban));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Styles the tab headers for page i: the chosen tab's underline is shown and its text becomes
     * color_407cff, bold and 18sp, while the other two lose their underline (GONE) and become
     * near_by_text_666, normal and 14sp. For example, SelectTab(1) makes the my-created header
     * large, bold and underlined and shrinks the other two. An index outside 0 to 2 matches no
     * case and leaves the styles unchanged.
     */
    public void SelectTab(int i) {
        switch (i) {
            case 0:
                zuijinchakanLine.setVisibility(View.VISIBLE);
                mycreatLine.setVisibility(View.GONE);
                allYibiaobanLine.setVisibility(View.GONE);
                zuijinchakanTv.setTextColor(getResources().getColor(R.color.color_407cff));
                mycreatTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                allYibiaobanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                zuijinchakanTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mycreatTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                allYibiaobanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                zuijinchakanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mycreatTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                allYibiaobanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 1:
                zuijinchakanLine.setVisibility(View.GONE);
                mycreatLine.setVisibility(View.VISIBLE);
                allYibiaobanLine.setVisibility(View.GONE);
                zuijinchakanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                mycreatTv.setTextColor(getResources().getColor(R.color.color_407cff));
                allYibiaobanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                zuijinchakanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mycreatTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                allYibiaobanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                zuijinchakanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mycreatTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                allYibiaobanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 2:
                zuijinchakanLine.setVisibility(View.GONE);
                mycreatLine.setVisibility(View.GONE);
                allYibiaobanLine.setVisibility(View.VISIBLE);
                zuijinchakanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                mycreatTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                allYibiaobanTv.setTextColor(getResources().getColor(R.color.color_407cff));
                zuijinchakanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mycreatTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                allYibiaobanTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                zuijinchakanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mycreatTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                allYibiaobanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
        }
    }


    /**
     * The left title click does nothing here; the back action goes through onLeftOmeClick.
     */
    @Override
    public void onClickLeft(View view) {

    }

    /**
     * Posts a menu toggle on the event bus with the same arguments in both cases; only the event
     * class differs, MenuToggleEventR when canBack is set and MenuToggleEvent otherwise, so a
     * subscriber to only one of these types sees only one of the two cases.
     */
    @Override
    public void onClickRight(View view) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    /**
     * With canBack the hosting activity is closed. Otherwise TaoYijiFragActivity is opened with
     * the fixed code "zentario_mobile_004".
     */
    @Override
    public void onLeftOmeClick(View view) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding right after fills the view fields before the
        // view is handed back to the framework.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null until the next onCreateView binds them to a
        // new view.
        ButterKnife.unbind(this);
    }
}
