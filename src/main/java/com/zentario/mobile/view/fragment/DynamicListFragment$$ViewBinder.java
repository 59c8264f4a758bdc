/*
 * Binds four views from an inflated layout to the fields of a DynamicListFragment by resource id,
 * and clears the same four fields in unbind. bind looks up and casts each view through the
 * ButterKnife Finder.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class DynamicListFragment$$ViewBinder<T extends DynamicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at bind time, with the quoted field description in its message, if
    // the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.dynamicListview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.dynamicListview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
  }

  /**
   * Setting the fields to null drops the fragment's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
