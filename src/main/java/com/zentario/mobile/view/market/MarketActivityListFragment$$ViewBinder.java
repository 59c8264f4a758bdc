/*
 * Copies the list fragment's views from its layout into its fields and routes taps on the search
 * button to clickSearch; unbind later sets those same view fields back to null.
 */
package com.zentario.mobile.view.market;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class MarketActivityListFragment$$ViewBinder<T extends com.zentario.mobile.view.market.MarketActivityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted description names the field or method whose view was
    // missing, so a layout without one of these ids fails while binding rather than later.
    view = finder.findRequiredView(source, R.id.listview1, "field 'mListView'");
    target.mListView = (ZentaRioListView) finder.castView(view, R.id.listview1, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
    target.mSearchContent = (EditText) finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
    target.ll_searchparent = (LinearLayout) finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.search, "method 'clickSearch'");
    // The debouncing listener ignores taps that follow too quickly after one another, so a burst
    // of taps starts at most one search and refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the click listener stays attached to the search view
    // itself.
    target.mListView = null;
    target.mSearchContent = null;
    target.ll_searchparent = null;
    target.headerbar = null;
  }
}
