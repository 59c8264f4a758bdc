/*
 * Binds the team-share add fragment to its layout: the views for the list, the search hint, the
 * search box and clAll are each looked up by id, cast and stored in the matching field. bind
 * throws on the first missing id, and unbind nulls all four fields again.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TeamShareAddFragment$$ViewBinder<T extends TeamShareAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.clAll, "field 'clAll'");
    target.clAll = finder.castView(view, R.id.clAll, "field 'clAll'");
  }

  /**
   * After this, the fragment's view fields are null, so code running after teardown must not use
   * them.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.clAll = null;
  }
}
