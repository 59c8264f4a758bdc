package com.zentario.mobile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages the team achievement pages, one fragment each.
 */
public class AchievementFragmentAdapter extends ViewPagerFragmentAdapter {

    public AchievementFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
