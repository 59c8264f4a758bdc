/*
 * Shows the approval screen: a title bar with a message badge over a ViewPager of approval lists,
 * with tabs when CApplication.is99 is set. init looks up the views and picks the left-button
 * behaviour from the "canBack" and "isfrom" arguments. It then fills the parallel tab and
 * fragmentList lists and binds the pager, tabs and custom tab views, while onResume jumps to the
 * page given by the "position" argument. messageNum sets the badge from RunTimeManager, and it is
 * refreshed from MessageNumX events and whenever the fragment is shown again.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener {



    private boolean canBack = false;
    private ZentaRioTitleBar headerbar;
    private TabLayout tabBar;
    private ViewPager viewPager;
    /**
     * Tab titles and pages are parallel lists: index i of tab names page i of fragmentList, so the
     * two must be filled together.
     */
    private final List<String> tab = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval;
    }

    @Override
    public void init() {
        super.init();
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        tabBar = (TabLayout) findViewById(R.id.tab_bar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }

        // When opened from TaskPendingActivity or with canBack, the title bar only shows its left
        // image. Otherwise this fragment, as a search listener, is passed to setHeader.
        if (getArguments() != null && "TaskPendingActivity".equals(getArguments().getString("isfrom"))) {
            headerbar.setLeftImageVisi();
        } else if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }

        messageNum();

        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                // canBack switches both title buttons. With it, back closes the host activity and
                // the right button posts MenuToggleEventR; without it, they open
                // TaoYijiFragActivity and post MenuToggleEvent tagged "approval".
                if (canBack) {
                    getActivity().finish();
                } else {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
                }
            }

            @Override
            public void onClickRight(View view) {
                if (canBack) {
                    EventEngine.post(new MenuToggleEventR(false, true));
                } else {
                    EventEngine.post(new MenuToggleEvent(false, true, "approval"));
                }
            }
        });

        // With is99 there are three pages: PendingApprovalFragment and two MyApprovedFragment
        // instances built with 6 and 1. Otherwise there is only the PendingApprovalFragment page.
        if (CApplication.is99) {
            headerbar.setTitle(getString(R.string.shenpi));
            tab.add(getString(R.string.home_daiding_shenpi));
            tab.add(getString(R.string.my_approved));
            tab.add(getString(R.string.my_submitted));
            fragmentList.add(new PendingApprovalFragment());
            fragmentList.add(MyApprovedFragment.newInstances(6));
            fragmentList.add(MyApprovedFragment.newInstances(1));
        } else {
            headerbar.setTitle(getString(R.string.daishenpi));
            tab.add(getString(R.string.home_daiding_shenpi));
            fragmentList.add(new PendingApprovalFragment());
        }

        //tab 显示隐藏
        tabBar.setVisibility(CApplication.is99 ? View.VISIBLE : View.GONE);
        // setupWithViewPager runs before the adapter is set. TabLayout follows the pager's adapter
        // and creates one tab per page when setAdapter runs, so the loop below finds the tabs.
        tabBar.setupWithViewPager(viewPager);
        adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Replaces each tab with layout_tab_view showing tab.get(i). The first tab starts bold
        // because the pager opens on page 0.
        for (int i = 0; i < tabBar.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabBar.getTabAt(i);
            if (tabItem != null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_view, null);
                TextView textView = view.findViewById(R.id.text);
                textView.setText(tab.get(i));
                if (i == 0) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                tabItem.setCustomView(view);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Bolds only the selected tab's text and resets all the others, so the bold tab
                // follows both swipes and tab taps.
                for (int i = 0; i < tabBar.getTabCount(); i++) {
                    TabLayout.Tab tabItem = tabBar.getTabAt(i);
                    if (tabItem != null && tabItem.getCustomView() != null) {
                        TextView textView = tabItem.getCustomView().findViewById(R.id.text);
                        if (textView != null) {
                            if (pos == i) {
                                textView.setTypeface(Typeface.DEFAULT_BOLD);
                            } else {
                                textView.setTypeface(Typeface.DEFAULT);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClickSearch(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);

    }


    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing or non-numeric "position" makes parseInt throw, which falls back to the first
        // page. For example, "2" with is99 set opens the third page.
        if (getArguments() != null) {
            String position = getArguments().getString("position");
            if (viewPager != null) {
                try {
                    viewPager.setCurrentItem(Integer.parseInt(position));
                } catch (Exception e) {
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the badge is read again. Page 0, which is PendingApprovalFragment
        // in both layouts, is told it is shown too.
        if (!hidden) {
            messageNum();
            if (adapter != null) {
                Fragment fragment = adapter.getItem(0);
                if (fragment instanceof PendingApprovalFragment) {
                    fragment.onHiddenChanged(false);
                }
            }
        }
    }

    private void messageNum() {
        long numbertx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(numbertx + "");
        // The text always shows the full count. Counts from 1 to 99 turn on the setTzView view;
        // above 99 it is swapped for the setNumView view, so 150 hides the first and shows the
        // second. Zero or less hides both.
        if (numbertx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (numbertx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    /**
     * Applies the same badge rules as messageNum, but takes the count from the posted MessageNumX
     * event instead of RunTimeManager.
     */
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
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

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than building a new one, so getItem(0) in
            // onHiddenChanged hands back fragmentList's first entry.
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as gone whenever notifyDataSetChanged
            // runs, so all pages are rebuilt at that point.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
