package com.zentario.mobile.view.dynamic.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.CustomViewpager;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class DynamicMainFragmentOld$$ViewBinder<T extends DynamicMainFragmentOld> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mClearEditText = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.new_filter_edit, "field 'mClearEditText'"), R.id.new_filter_edit, "field 'mClearEditText'");
        target.dynamic_yindao = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.dynamic_yindao, "field 'dynamic_yindao'"), R.id.dynamic_yindao, "field 'dynamic_yindao'");
        target.recreatdyna = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.recreatdyna, "field 'recreatdyna'"), R.id.recreatdyna, "field 'recreatdyna'");
        target.reselectdyna = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.reselectdyna, "field 'reselectdyna'"), R.id.reselectdyna, "field 'reselectdyna'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView1, "field 'title'"), R.id.textView1, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.indexselect, "field 'indexselect' and method 'clickShowWindow'");
        target.indexselect = (RelativeLayout) finder.castView(view, R.id.indexselect, "field 'indexselect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickShowWindow();
            }
        });
        target.mViewPager = (CustomViewpager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        target.titlebar_h = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar_h'"), R.id.titlebar, "field 'titlebar_h'");
        target.mimageView3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView3, "field 'mimageView3'"), R.id.imageView3, "field 'mimageView3'");
        target.message_num_tz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_99d = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_99d, "field 'message_num_99d'"), R.id.message_num_99d, "field 'message_num_99d'");
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        view = (View) finder.findRequiredView(source, R.id.new_xj, "method 'clickNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickNew();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mClearEditText = null;
        target.dynamic_yindao = null;
        target.recreatdyna = null;
        target.reselectdyna = null;
        target.title = null;
        target.indexselect = null;
        target.mViewPager = null;
        target.titlebar_h = null;
        target.mimageView3 = null;
        target.message_num_tz = null;
        target.message_num_99d = null;
        target.headerbar = null;
    }
}
