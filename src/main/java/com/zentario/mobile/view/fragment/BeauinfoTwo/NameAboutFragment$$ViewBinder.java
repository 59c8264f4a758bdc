/*
 * Binds NameAboutFragment's scroll view and no-data text view from the source through
 * ButterKnife's required lookup and cast, and nulls both fields on unbind.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NameAboutFragment$$ViewBinder<T extends NameAboutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes findRequiredView fail, naming the field in its message.
        target.scrollview = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        target.noDataIcom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'"), R.id.noDataIcom, "field 'noDataIcom'");
    }

    @Override
    public void unbind(T target) {
        target.scrollview = null;
        target.noDataIcom = null;
    }
}
