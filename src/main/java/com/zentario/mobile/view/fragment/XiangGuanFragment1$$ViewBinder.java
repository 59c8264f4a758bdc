/*
 * ButterKnife binder for XiangGuanFragment1: bind looks up R.id.xiangguanlistview in the source
 * view and casts it into the fragment's mListView, and unbind clears that field.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class XiangGuanFragment1$$ViewBinder<T extends XiangGuanFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and uses this field description in its error
    // message.
    view = finder.findRequiredView(source, R.id.xiangguanlistview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.xiangguanlistview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
