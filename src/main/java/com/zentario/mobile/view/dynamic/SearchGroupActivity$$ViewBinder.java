/*
 * Looks up five views of SearchGroupActivity by resource id and stores each in the matching field,
 * cast to that field's declared type, and unbind sets the same five fields back to null. bind has
 * to run before the activity uses these fields. Every lookup is required, so a layout that lacks
 * any of these ids fails during bind instead of leaving a field null.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;

public class SearchGroupActivity$$ViewBinder<T extends com.zentario.mobile.view.dynamic.SearchGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.gzlist, "field 'gzlist'");
    target.gzlist = finder.castView(view, R.id.gzlist, "field 'gzlist'");
    view = finder.findRequiredView(source, R.id.et_search_content1, "field 'et_search_content1'");
    target.et_search_content1 = finder.castView(view, R.id.et_search_content1, "field 'et_search_content1'");
    view = finder.findRequiredView(source, R.id.cancelTextView2, "field 'cancelTextView2'");
    target.cancelTextView2 = finder.castView(view, R.id.cancelTextView2, "field 'cancelTextView2'");
    view = finder.findRequiredView(source, R.id.zanwushujufl, "field 'zanwushujufl'");
    target.zanwushujufl = finder.castView(view, R.id.zanwushujufl, "field 'zanwushujufl'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.gzlist = null;
    target.et_search_content1 = null;
    target.cancelTextView2 = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
  }
}
