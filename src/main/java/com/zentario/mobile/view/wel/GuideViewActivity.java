/*
 * Shows the first-launch guide as a ViewPager of three inflated pages, one per background colour.
 * Only the last page shows the login and free-trial buttons; login replaces the guide, while the
 * trial screen opens on top of it. The start page comes from "page.index", clamped to the last
 * page.
 */
package com.zentario.mobile.view.wel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.test.TestStepActivity;

/**
 * 首次启动的引导页。最后一页可去登录或进入免费体验；
 * "page.index" 指定打开时的页（注销后直接回到最后一页）。
 */
public class GuideViewActivity extends BaseActivity {

    /**
     * One page per colour; the length sets the page count and which page counts as last.
     */
    private static final int[] PAGE_COLORS = {0xFFE0ECFF, 0xFFE3F6E8, 0xFFFFFFFF};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ViewPager pager = findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COLORS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.guide_view_page, container, false);
                page.setBackgroundColor(PAGE_COLORS[position]);
                // With three colours only position 2 counts as last.
                boolean last = position == PAGE_COLORS.length - 1;
                page.findViewById(R.id.guide_login).setVisibility(last ? View.VISIBLE : View.GONE);
                page.findViewById(R.id.guide_trial).setVisibility(last ? View.VISIBLE : View.GONE);
                page.findViewById(R.id.guide_login).setOnClickListener(v -> {
                    startActivity(new Intent(GuideViewActivity.this, LoginNewActivity.class));
                    // The guide is finished after opening login, so back does not return to it;
                    // the trial button leaves it open underneath.
                    finish();
                });
                page.findViewById(R.id.guide_trial).setOnClickListener(v ->
                        startActivity(new Intent(GuideViewActivity.this, TestStepActivity.class)));
                // The pager expects instantiateItem to add the page itself; destroyItem removes
                // the same view, which isViewFromObject relies on by comparing the view with the
                // returned object.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Values past the end land on the last page: page.index 5 gives min(5, 2) = 2; with no
        // extra the guide opens on page 0.
        pager.setCurrentItem(Math.min(getIntent().getIntExtra("page.index", 0), PAGE_COLORS.length - 1));
    }
}
