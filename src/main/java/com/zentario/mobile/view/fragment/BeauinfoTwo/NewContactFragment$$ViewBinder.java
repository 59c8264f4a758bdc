/*
 * Connects the fragment's four top-area fields to views in the inflated layout. Each field goes
 * through two steps: look the view up by its id in the source, then cast it to the field's type.
 * The quoted string names the field in any lookup or cast error. unbind is the reverse step and
 * clears every field that bind set.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewContactFragment$$ViewBinder<T extends NewContactFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.topSynchLayout, "field 'topSynchLayout'");
        target.topSynchLayout = (RelativeLayout) finder.castView(view, R.id.topSynchLayout, "field 'topSynchLayout'");
        view = (View) finder.findRequiredView(source, R.id.tishiyu, "field 'tishiyu'");
        target.tishiyu = (TextView) finder.castView(view, R.id.tishiyu, "field 'tishiyu'");
        view = (View) finder.findRequiredView(source, R.id.tishitu, "field 'tishitu'");
        target.tishitu = (ImageView) finder.castView(view, R.id.tishitu, "field 'tishitu'");
        view = (View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
        target.layoutTop = (FrameLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references keeps the fragment from holding views after the view hierarchy
        // is released.
        target.topSynchLayout = null;
        target.tishiyu = null;
        target.tishitu = null;
        target.layoutTop = null;
    }
}
