/*
 * Binds the activity's title bar and its two page-arrow images from the layout source into the
 * target's fields, and unbind clears those same fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class TouChuanBaoBiaoActivity$$ViewBinder<T extends TouChuanBaoBiaoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout missing any of these three ids makes bind fail
        // instead of leaving a field null.
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.previous_page = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.previous_page, "field 'previous_page'"), R.id.previous_page, "field 'previous_page'");
        target.next_page = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.next_page, "field 'next_page'"), R.id.next_page, "field 'next_page'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same three fields bind set, so the target keeps no view references afterwards.
        target.headerbar = null;
        target.previous_page = null;
        target.next_page = null;
    }

}
