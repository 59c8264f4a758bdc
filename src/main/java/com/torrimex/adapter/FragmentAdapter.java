/*
 * Pager adapter over a list of fragments supplied by the caller: page n is the n-th fragment, the
 * page count is the list size, and no page titles are given.
 */
package com.torrimex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情 fragment适配器（摘要 / 详情两页，无标题）
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragmentList = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list reference is kept, so it must not be null, and the pager only sees
        // changes to it after notifyDataSetChanged.
        this.fragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet, so each list entry is added once.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
