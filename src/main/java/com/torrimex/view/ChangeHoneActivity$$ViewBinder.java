/*
 * ButterKnife binder for ChangeHoneActivity. bind finds the required headerbar view in source and
 * assigns it to the target's field, and it fails when that view is absent. unbind sets the field
 * back to null.
 */
package com.torrimex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class ChangeHoneActivity$$ViewBinder<T extends ChangeHoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    }

    @Override public void unbind(T target) {
        target.headerbar = null;
    }
}
