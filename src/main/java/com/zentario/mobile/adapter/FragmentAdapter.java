/*
 * Supplies a fixed set of fragments to a pager in the order given and labels each page from a
 * string resource chosen by index.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentario.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情 fragment适配器
 *
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so a fragment list longer than three makes
     * getPageTitle throw for any page past the third.
     */
    public int[] titles = new int[]{R.string.Details, R.string.xiangqing, R.string.beau_info_about};
    Context mcontext;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragmentList = fragments;
        this.mcontext = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mcontext.getString(titles[position]);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to the base class, which reports every fragment as unchanged, so changing the
        // list contents does not rebuild the pages already created.
        return super.getItemPosition(object);
    }
}
