/*
 * Fills the five view fields of BaoBiaoWebActivity that ButterKnife binds, looking each up by its
 * id in the layout, and sets them back to null on unbind.
 */
package com.zentario.mobile.view.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class BaoBiaoWebActivity$$ViewBinder<T extends BaoBiaoWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when an id is missing, so the layout
        // must contain all five ids. castView then casts each view to the field's declared type.
        target.llFileLoading = finder.castView((View) finder.findRequiredView(source, R.id.ll_file_loading, "field 'llFileLoading'"), R.id.ll_file_loading, "field 'llFileLoading'");
        target.pbFileLoading = finder.castView((View) finder.findRequiredView(source, R.id.pb_file_loading, "field 'pbFileLoading'"), R.id.pb_file_loading, "field 'pbFileLoading'");
        target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.errortishiall = finder.castView((View) finder.findRequiredView(source, R.id.errortishiall, "field 'errortishiall'"), R.id.errortishiall, "field 'errortishiall'");
        target.againload = finder.castView((View) finder.findRequiredView(source, R.id.againload, "field 'againload'"), R.id.againload, "field 'againload'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references, so the activity must not touch these views
        // after unbind.
        target.llFileLoading = null;
        target.pbFileLoading = null;
        target.headerbar = null;
        target.errortishiall = null;
        target.againload = null;
    }
}
