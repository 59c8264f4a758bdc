/*
 * Connects CreatContact's fields to its layout. bind finds btnContent, layoutTop and headerbar by
 * id through the Finder, casts each view to its field type and assigns it. It uses
 * findRequiredView, so a missing view fails with the description string given. Clicks on
 * btnContent go to target.onViewClicked, and unbind sets the three fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class CreatContact$$ViewBinder<T extends CreatContact>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onViewClicked'");
        target.btnContent = (Button) finder.castView(view, R.id.btnContent, "field 'btnContent'");
        // The click handler is attached to the same view that is assigned to btnContent, and
        // doClick forwards each click it accepts to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.layoutTop = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    }

    @Override
    public void unbind(T target) {
        target.btnContent = null;
        target.layoutTop = null;
        target.headerbar = null;
    }
}
