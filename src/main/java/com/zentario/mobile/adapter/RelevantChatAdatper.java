package com.zentario.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentario.mobile.R;

import java.util.List;

/**
 * Pages of a record's or person's home: dynamic, detail and related, in that order; the tab strip
 * takes its titles from here.
 */
public class RelevantChatAdatper extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.dynamic, R.string.xiangqing, R.string.xiangguanxiang};

    private final List<Fragment> views;
    private final Context context;

    public RelevantChatAdatper(FragmentManager fm, List<Fragment> views, Context context) {
        super(fm);
        this.views = views;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < TITLES.length) {
            return context.getString(TITLES[position]);
        }
        return "";
    }
}
