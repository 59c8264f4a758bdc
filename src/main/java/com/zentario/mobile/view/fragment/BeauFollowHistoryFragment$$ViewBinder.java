/*
 * Binds BeauFollowHistoryFragment's list for ButterKnife: bind requires R.id.listview in the
 * source, casts it to ListView and stores it in mListView, and unbind sets that field back to
 * null.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class BeauFollowHistoryFragment$$ViewBinder<T extends BeauFollowHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
