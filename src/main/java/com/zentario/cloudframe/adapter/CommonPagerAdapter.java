package com.zentario.cloudframe.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, built with the host fragment's child fragment manager.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public CommonPagerAdapter(Fragment host, List<Fragment> fragments) {
        super(host.getChildFragmentManager());
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
