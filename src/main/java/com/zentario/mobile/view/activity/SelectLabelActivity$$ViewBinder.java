/*
 * Copies the four views of a SelectLabelActivity layout into the activity's fields. bind looks
 * each one up by id in the given source and casts it to its field's type, and unbind sets the same
 * four fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class SelectLabelActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.SelectLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.mSearch, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.mSearch, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.labelListView, "field 'labelListView'");
    target.labelListView = finder.castView(view, R.id.labelListView, "field 'labelListView'");
  }

  @Override public void unbind(T target) {
    target.headerbar = null;
    target.mSearch = null;
    target.imgSearch = null;
    target.labelListView = null;
  }
}
