/*
 * Binds the view with id headerbar into the target activity's headerbar field, with ButterKnife
 * failing if that view is missing or of another type; unbind sets the field back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class ChangeHoneActivity$$ViewBinder<T extends ChangeHoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    }

    @Override
    public void unbind(T target) {
        target.headerbar = null;
    }
}
