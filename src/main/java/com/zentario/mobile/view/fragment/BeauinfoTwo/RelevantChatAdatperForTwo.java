/*
 * Serves a caller-supplied list of fragments to a ViewPager and keeps its own copy of that list.
 * addData and changeData edit the copy and then call notifyDataSetChanged. clear removes the page
 * fragments already added to the FragmentManager by rebuilding the tags FragmentPagerAdapter gives
 * them. destroyItem does nothing, so pages scrolled away stay added until clear runs.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

 public class RelevantChatAdatperForTwo extends FragmentPagerAdapter {
     private FragmentManager mFragmentManager;
     private FragmentTransaction mCurTransaction = null;
    ArrayList<Fragment> list;
    Context mcontext;
    List<BeanXuanTingData> listTitle = new ArrayList<>();
    public RelevantChatAdatperForTwo(FragmentManager fm) {
        super(fm);
    }
    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter. this.list is always null at this point, so the copy always happens.
     */
    public RelevantChatAdatperForTwo(FragmentManager fm, ArrayList<Fragment> list,Context context) {
        super(fm);
        this.mFragmentManager=fm;
        if (this.list == null) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
            this.mcontext=context;
        }
    }

    /**
     * Both update methods do nothing while list is null, which is its state after the one-argument
     * constructor.
     */
    public void addData(ArrayList<Fragment> list) {
        if (this.list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void changeData(ArrayList<Fragment> list) {
        if (this.list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Tags are rebuilt from getItemId, which by default is the position, so only fragments for
     * positions 0 to size-1 are found. commitNowAllowingStateLoss removes them at once, even after
     * state is saved. Resetting the field lets the next call begin a fresh transaction.
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();}
        for (int i = 0; i < list.size(); i++) {
            long itemId = getItemId(i);
            // Do we already have this fragment?
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {mCurTransaction.remove(fragment);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }
    /**
     * Uses the same format FragmentPagerAdapter uses when tagging its fragments; for example,
     * container id 7 and item 2 give android:switcher:7:2.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}




    /**
     * The inherited result is POSITION_UNCHANGED, so pages that already exist keep their fragment
     * after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }
}
