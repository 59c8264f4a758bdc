package com.zentario.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentario.mobile.R;

import java.util.List;

/**
 * Pages of a record's or person's home: dynamic, detail and related, in that order; the tab strip
 * takes its titles from here.
 */
public class RelevantChatAdatper extends ViewPagerFragmentAdapter {

    private static final int[] TITLES = {R.string.dynamic, R.string.xiangqing, R.string.xiangguanxiang};

    private final Context context;

    public RelevantChatAdatper(FragmentManager fm, List<Fragment> views, Context context) {
        super(fm, views);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < TITLES.length) {
            return context.getString(TITLES[position]);
        }
        return "";
    }
}
