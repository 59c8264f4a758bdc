/*
 * Shows a swipeable row of full-screen pictures, one page each, loaded by address through the
 * image loader, with an "n/total" label that a page-change listener keeps in step. The start page
 * comes from the intent, or from the saved state after recreation. onSaveInstanceState writes the
 * current page under the same key that init reads. File names are used only as the content
 * description of each page.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片浏览: pages through the pictures of a post or a grid. "image_urls" holds the picture
 * addresses, "FeedFiles" their original file names (same order), "image_index" the one shown
 * first. The indicator shows "n/total"; a tap on a picture closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_NAMES = "FeedFiles";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager mPager;
    private TextView indicator;
    /**
     * Never null after init: a missing extra becomes an empty array, so the adapter count and the
     * indicator total always have a value.
     */
    private String[] urls;
    /**
     * May be null or shorter than urls; pages past its end get no content description.
     */
    private String[] names;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        names = getIntent().getStringArrayExtra(EXTRA_IMAGE_NAMES);
        if (urls == null) {
            urls = new String[0];
        }
        // Defaults to the first page; an index outside 0 to urls.length - 1 is ignored below, and
        // the pager stays on page 0.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mPager = findViewById(R.id.image_pager);
        indicator = findViewById(R.id.image_indicator);
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // A saved state keeps the page the user was on.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(EXTRA_IMAGE_INDEX, pagerPosition);
        }
        if (pagerPosition >= 0 && pagerPosition < urls.length) {
            mPager.setCurrentItem(pagerPosition);
        }
        // Called directly because when the start page is 0 no setCurrentItem call fires the
        // listener; with 3 pictures and index 1 the label reads "2/3", and with no pictures it
        // reads "1/0".
        updateIndicator(mPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        indicator.setText((position + 1) + "/" + urls.length);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the intent's key, so init reads the saved page and the first page the same way.
        outState.putInt(EXTRA_IMAGE_INDEX, mPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh ImageView that also serves as its own key object, which is why
            // isViewFromObject compares view and object directly and destroyItem removes the
            // object as a view.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (names != null && position < names.length) {
                imageView.setContentDescription(names[position]);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The image loader fills the view asynchronously after it has been added to the pager.
            ImageLoader.getInstance().displayImage(urls[position], imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
