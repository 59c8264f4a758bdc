/*
 * Binds a BeauListFragment to its layout. Each required view is looked up by id and cast into the
 * matching fragment field, and debounced click listeners forward taps to the fragment's click
 * methods. unbind clears the fields again.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class BeauListFragment$$ViewBinder<T extends BeauListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails at
   * once with the quoted description naming the field or method. castView then casts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.testsss, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.container1, "field 'rlButtom'");
    target.rlButtom = finder.castView(view, R.id.container1, "field 'rlButtom'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
    target.ll_searchparent = finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    target.mFilterParentListView = finder.castView(view, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    view = finder.findRequiredView(source, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    target.mFilterChildListView = finder.castView(view, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    // This one view is both a field and a click target, so its lookup description names both the
    // field and clickFilterContainer.
    view = finder.findRequiredView(source, R.id.beau_filter_view_container, "field 'beau_filter_view_container' and method 'clickFilterContainer'");
    target.beau_filter_view_container = finder.castView(view, R.id.beau_filter_view_container, "field 'beau_filter_view_container'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickFilterContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    target.beau_filter_view_container_sub = finder.castView(view, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    // The search, back, bottom filter, bottom sort and header_right views are bound only for
    // clicks. No field holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'clickback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickback();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_filter, "method 'clickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_sort, "method 'clickSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSort();
      }
    });
    view = finder.findRequiredView(source, R.id.header_right, "method 'clickNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickNew();
      }
    });
  }

  /**
   * Only the nine view fields are nulled. Listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.rlButtom = null;
    target.mSearchContent = null;
    target.ll_searchparent = null;
    target.container = null;
    target.mFilterParentListView = null;
    target.mFilterChildListView = null;
    target.beau_filter_view_container = null;
    target.beau_filter_view_container_sub = null;
  }
}
