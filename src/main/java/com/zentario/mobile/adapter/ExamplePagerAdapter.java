/*
 * Feeds a ViewPager from a list of fragments through FragmentStatePagerAdapter, which can destroy
 * pages that leave view and restore them from saved state.
 */
package com.zentario.mobile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages a list of fragments; the list may change, and notifyDataSetChanged rebuilds the pages.
 */
public class ExamplePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list, so edits to it take effect at the next notifyDataSetChanged.
     */
    private final List<Fragment> mFragments;

    public ExamplePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every page as gone, so notifyDataSetChanged makes the
        // pager drop and recreate each page from the list; otherwise pages already shown would
        // stay as they were.
        return POSITION_NONE;
    }
}
