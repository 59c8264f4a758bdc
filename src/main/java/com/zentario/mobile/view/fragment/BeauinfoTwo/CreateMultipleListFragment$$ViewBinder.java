/*
 * Binds the fragment's list view and empty-state text view to their layout views. It routes list
 * item clicks to itemclick and clicks on right_image to clicknew, and clears the two field
 * references again on unbind.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class CreateMultipleListFragment$$ViewBinder<T extends CreateMultipleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout;
    // the same view is then cast into mListView and given the item listener.
    view = (View) finder.findRequiredView(source, R.id.listview_creatmu, "field 'mListView' and method 'itemclick'");
    target.mListView = (ListView) finder.castView(view, R.id.listview_creatmu, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          target.itemclick(p0, p1, p2, p3);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'");
    target.noDataIcom = (TextView) finder.castView(view, R.id.noDataIcom, "field 'noDataIcom'");
    view = (View) finder.findRequiredView(source, R.id.right_image, "method 'clicknew'");
    // DebouncingOnClickListener drops rapid repeat clicks, so clicknew runs once per burst of
    // taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clicknew();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to the views.
    target.mListView = null;
    target.noDataIcom = null;
  }
}
