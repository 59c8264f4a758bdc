package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zentario.mobile.widget.PagerSlidingNewTabStrip;

import java.util.List;

/**
 * Tab row of the record detail screens (dynamic / detail / relation pages): one tab per page,
 * titled from the BeanXuanTingData list given with the pager, "title(num)" when a count is set.
 * notifyDataSetChanged rereads the list, which the screens change in place.
 */
public class PagerSlidingNewTabStripForAllData extends PagerSlidingNewTabStrip {

    private ViewPager pager;
    private List<BeanXuanTingData> titles;

    public PagerSlidingNewTabStripForAllData(Context context) {
        super(context);
    }

    public PagerSlidingNewTabStripForAllData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager, List<BeanXuanTingData> titles) {
        this.pager = pager;
        this.titles = titles;
        setViewPager(pager);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (titles == null) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount() && i < titles.size(); i++) {
            View tab = tabs.getChildAt(i);
            BeanXuanTingData data = titles.get(i);
            if (tab instanceof TextView && data != null) {
                String title = data.title == null ? "" : data.title;
                ((TextView) tab).setText(TextUtils.isEmpty(data.num) ? title : title + "(" + data.num + ")");
            }
        }
    }

    /**
     * Shows the page at position (and so marks its tab).
     */
    public void setselectedPosition(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }
}
