/*
 * Serves a list of fragments through ViewPagerFragmentAdapter and also listens to the pager it
 * serves. The constructor does the wiring, so creating the adapter is enough to attach it. Each
 * page event then reaches the optional OnExtraPageChangeListener, and callbacks are dropped while
 * none is set.
 */
package com.zentario.mobile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages a list of fragments in the given ViewPager: it sets itself as the pager's adapter and
 * passes the pager's page changes on to an OnExtraPageChangeListener.
 */
public class FragmentViewPagerAdapter extends ViewPagerFragmentAdapter implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    /**
     * Null until setOnExtraPageChangeListener is called; a later call replaces the earlier
     * listener.
     */
    private OnExtraPageChangeListener onExtraPageChangeListener;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        super(fragmentManager, fragments);
        this.viewPager = viewPager;
        // The adapter attaches itself here, and each new instance built on the same pager adds one
        // more page listener to it.
        this.viewPager.setAdapter(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (null != onExtraPageChangeListener) {
            onExtraPageChangeListener.onExtraPageScrolled(i, v, i2);
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (null != onExtraPageChangeListener) {
            onExtraPageChangeListener.onExtraPageSelected(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (null != onExtraPageChangeListener) {
            onExtraPageChangeListener.onExtraPageScrollStateChanged(i);
        }
    }

    /**
     * The pager's page changes; override the ones wanted.
     */
    public static class OnExtraPageChangeListener {
        /**
         * Every callback does nothing by default, so a subclass overrides only the events it
         * needs.
         */
        public void onExtraPageScrolled(int i, float v, int i2) {
        }

        public void onExtraPageSelected(int i) {
        }

        public void onExtraPageScrollStateChanged(int i) {
        }
    }
}
