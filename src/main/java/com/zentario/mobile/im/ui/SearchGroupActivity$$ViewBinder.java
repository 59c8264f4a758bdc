/*
 * Connects the search activity's view fields to views in its layout, and later detaches them. bind
 * looks up five required views by resource id in the given source, casts each one to its field's
 * type and stores it on the target. unbind sets the same five fields back to null. The description
 * string passed with each id names the field in the error raised when that view is missing or has
 * the wrong type.
 */
package com.zentario.mobile.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;

public class SearchGroupActivity$$ViewBinder<T extends com.zentario.mobile.im.ui.SearchGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent or the view's type does not match the field, the lookup or the cast fails,
   * so a bound field is never left null here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gzlist, "field 'gzlist'");
    target.gzlist = (ListView) finder.castView(view, R.id.gzlist, "field 'gzlist'");
    view = (View) finder.findRequiredView(source, R.id.et_search_content1, "field 'et_search_content1'");
    target.et_search_content1 = (EditText) finder.castView(view, R.id.et_search_content1, "field 'et_search_content1'");
    view = (View) finder.findRequiredView(source, R.id.cancelTextView2, "field 'cancelTextView2'");
    target.cancelTextView2 = (TextView) finder.castView(view, R.id.cancelTextView2, "field 'cancelTextView2'");
    view = (View) finder.findRequiredView(source, R.id.zanwushujufl, "field 'zanwushujufl'");
    target.zanwushujufl = (LinearLayout) finder.castView(view, R.id.zanwushujufl, "field 'zanwushujufl'");
    view = (View) finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PtrFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
  }

  /**
   * Clears exactly the five fields that bind set, so the target keeps no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.gzlist = null;
    target.et_search_content1 = null;
    target.cancelTextView2 = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
  }
}
