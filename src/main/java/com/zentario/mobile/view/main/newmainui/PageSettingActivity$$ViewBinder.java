/*
 * Connects the layout's views to the fields of PageSettingActivity and later releases them. bind
 * looks up each view by its resource id in the source, casts it to the type of the field it is
 * assigned to, and stores it on the target. unbind sets the same twenty fields back to null. The
 * activity may touch these fields only between a bind call and the matching unbind.
 */
package com.zentario.mobile.view.main.newmainui;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * The type bound T lets the generic castView take the declared type of each field, for example
 * ImageView for imgBack, so no explicit cast is written per field.
 */
public class PageSettingActivity$$ViewBinder<T extends com.zentario.mobile.view.main.newmainui.PageSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, which fails with an error built from the third
     * argument when source has no view with that id. A layout missing any of these ids therefore
     * stops binding at that field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgBack = finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.header_title = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'header_title'"), R.id.header_title, "field 'header_title'");
        target.imgSearch = finder.castView((View) finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'"), R.id.imgSearch, "field 'imgSearch'");
        target.tvCancel = finder.castView((View) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'"), R.id.tvCancel, "field 'tvCancel'");
        target.llSearch = finder.castView((View) finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'"), R.id.llSearch, "field 'llSearch'");
        target.sousuo_image = finder.castView((View) finder.findRequiredView(source, R.id.sousuo_image, "field 'sousuo_image'"), R.id.sousuo_image, "field 'sousuo_image'");
        target.et_search_content = finder.castView((View) finder.findRequiredView(source, R.id.et_search_content, "field 'et_search_content'"), R.id.et_search_content, "field 'et_search_content'");
        target.imgClose = finder.castView((View) finder.findRequiredView(source, R.id.imgClose, "field 'imgClose'"), R.id.imgClose, "field 'imgClose'");
        target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
        target.tvSet = finder.castView((View) finder.findRequiredView(source, R.id.tvSet, "field 'tvSet'"), R.id.tvSet, "field 'tvSet'");
        target.rvTop = finder.castView((View) finder.findRequiredView(source, R.id.rvTop, "field 'rvTop'"), R.id.rvTop, "field 'rvTop'");
        // The resource id and the field name differ here: magic_indicator fills magicIndicator.
        // The same holds below for name_cord_weaktoast and no_data_layout.
        target.magicIndicator = finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'");
        target.llSava = finder.castView((View) finder.findRequiredView(source, R.id.llSava, "field 'llSava'"), R.id.llSava, "field 'llSava'");
        target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'"), R.id.tvSave, "field 'tvSave'");
        target.llTop = finder.castView((View) finder.findRequiredView(source, R.id.llTop, "field 'llTop'"), R.id.llTop, "field 'llTop'");
        target.rvSearch = finder.castView((View) finder.findRequiredView(source, R.id.rvSearch, "field 'rvSearch'"), R.id.rvSearch, "field 'rvSearch'");
        target.waiting_more_img = finder.castView((View) finder.findRequiredView(source, R.id.waiting_more_img, "field 'waiting_more_img'"), R.id.waiting_more_img, "field 'waiting_more_img'");
        target.weakPromptToast = finder.castView((View) finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'"), R.id.name_cord_weaktoast, "field 'weakPromptToast'");
        target.noDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order, so the activity no longer holds
     * the views; any of these fields read after this returns null.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.header_title = null;
        target.imgSearch = null;
        target.tvCancel = null;
        target.llSearch = null;
        target.sousuo_image = null;
        target.et_search_content = null;
        target.imgClose = null;
        target.tvNum = null;
        target.tvSet = null;
        target.rvTop = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.llSava = null;
        target.tvSave = null;
        target.llTop = null;
        target.rvSearch = null;
        target.waiting_more_img = null;
        target.weakPromptToast = null;
        target.noDataLayout = null;
    }
}
