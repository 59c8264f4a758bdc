/*
 * Wires a task-list fragment to its layout: each step looks up a view by resource id inside
 * source, casts it to the type of the matching field on target and stores it there. Five of the
 * views also get debounced click listeners that call a no-argument method on target. Three of
 * those (filter, create and sort) are looked up only for their listener and never kept in a field.
 * bind must run after the layout exists and before target touches any field. unbind later nulls
 * every field that bind set, so the fragment stops holding views.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The type parameter lets one binder serve TaskListFragmentType and any subclass, writing straight
 * into its non-private view fields.
 */
public class TaskListFragmentType$$ViewBinder<T extends TaskListFragmentType> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, and the first id missing from source makes findRequiredView
   * throw, so later fields stay unset. The quoted text in each call is only used to name the field
   * or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener must be attached right after its
    // own lookup, before the next assignment replaces view.
    View view;
    // The id and field names differ here: the view with id message fills toastHintContent.
    view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.message, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    // The description names both the field and onClick, because this view is stored and also wired
    // for clicks.
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the last one, so fast double taps reach onClick only once. The View argument is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.huancunnewrl, "field 'huancunnewrl'");
    target.huancunnewrl = finder.castView(view, R.id.huancunnewrl, "field 'huancunnewrl'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The list is found under id testsss, not an id matching mListView, so a layout change must
    // keep that id.
    view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.testsss, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layoutHeight, "field 'layoutHeight'");
    target.layoutHeight = finder.castView(view, R.id.layoutHeight, "field 'layoutHeight'");
    // rlButtom is filled from the view with id container1, which is a different view from the one
    // with id container bound further down.
    view = finder.findRequiredView(source, R.id.container1, "field 'rlButtom'");
    target.rlButtom = finder.castView(view, R.id.container1, "field 'rlButtom'");
    view = finder.findRequiredView(source, R.id.topLineLayout, "field 'topLineLayout'");
    target.topLineLayout = finder.castView(view, R.id.topLineLayout, "field 'topLineLayout'");
    view = finder.findRequiredView(source, R.id.et_search_content12, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.et_search_content12, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
    target.ll_searchparent = finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
    view = finder.findRequiredView(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    target.noResultLayout = finder.castView(view, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_hight, "field 'tv_hight'");
    target.tv_hight = finder.castView(view, R.id.tv_hight, "field 'tv_hight'");
    // cancelTextView is kept as a field, and its clicks also call clickback on target.
    view = finder.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView' and method 'clickback'");
    target.cancelTextView = finder.castView(view, R.id.cancelTextView, "field 'cancelTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickback();
      }
    });
    // The names cross over: field btnLayoutSearch takes id btnLayoutSearchbeau, while the next
    // field, btnLayoutSearchgone, takes id btnLayoutSearch.
    view = finder.findRequiredView(source, R.id.btnLayoutSearchbeau, "field 'btnLayoutSearch'");
    target.btnLayoutSearch = finder.castView(view, R.id.btnLayoutSearchbeau, "field 'btnLayoutSearch'");
    view = finder.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearchgone'");
    target.btnLayoutSearchgone = finder.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearchgone'");
    view = finder.findRequiredView(source, R.id.huancunnewrl22, "field 'layoutHuancunnewrl22'");
    target.layoutHuancunnewrl22 = finder.castView(view, R.id.huancunnewrl22, "field 'layoutHuancunnewrl22'");
    view = finder.findRequiredView(source, R.id.textViewCoustombeau, "field 'textViewCoustomx'");
    target.textViewCoustomx = finder.castView(view, R.id.textViewCoustombeau, "field 'textViewCoustomx'");
    view = finder.findRequiredView(source, R.id.menu_add_iconbeau, "field 'icon'");
    target.icon = finder.castView(view, R.id.menu_add_iconbeau, "field 'icon'");
    view = finder.findRequiredView(source, R.id.toutextviewbeau, "field 'toutextview'");
    target.toutextview = finder.castView(view, R.id.toutextviewbeau, "field 'toutextview'");
    view = finder.findRequiredView(source, R.id.menu_add_iconbeau2, "field 'add_iconbeau2'");
    target.add_iconbeau2 = finder.castView(view, R.id.menu_add_iconbeau2, "field 'add_iconbeau2'");
    view = finder.findRequiredView(source, R.id.new_xj, "field 'new_xj'");
    target.new_xj = finder.castView(view, R.id.new_xj, "field 'new_xj'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.sx_iv, "field 'sx_iv'");
    target.sx_iv = finder.castView(view, R.id.sx_iv, "field 'sx_iv'");
    view = finder.findRequiredView(source, R.id.paixu_iv, "field 'paixu_iv'");
    target.paixu_iv = finder.castView(view, R.id.paixu_iv, "field 'paixu_iv'");
    view = finder.findRequiredView(source, R.id.create_iv, "field 'create_iv'");
    target.create_iv = finder.castView(view, R.id.create_iv, "field 'create_iv'");
    view = finder.findRequiredView(source, R.id.toast_delete_file, "field 'weakPromptToast'");
    target.weakPromptToast = finder.castView(view, R.id.toast_delete_file, "field 'weakPromptToast'");
    view = finder.findRequiredView(source, R.id.shitulistview, "field 'shitulistview'");
    target.shitulistview = finder.castView(view, R.id.shitulistview, "field 'shitulistview'");
    view = finder.findRequiredView(source, R.id.beau_list_loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.beau_list_loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.toujiazai1, "field 'toujiazai'");
    target.toujiazai = finder.castView(view, R.id.toujiazai1, "field 'toujiazai'");
    view = finder.findRequiredView(source, R.id.llsearchbeau, "field 'llsearchbeau'");
    target.llsearchbeau = finder.castView(view, R.id.llsearchbeau, "field 'llsearchbeau'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    // all_dash_layout0 comes from id huancunnewrl2, which is a separate id from huancunnewrl and
    // huancunnewrl22 above.
    view = finder.findRequiredView(source, R.id.huancunnewrl2, "field 'all_dash_layout0'");
    target.all_dash_layout0 = finder.castView(view, R.id.huancunnewrl2, "field 'all_dash_layout0'");
    view = finder.findRequiredView(source, R.id.all_dash_layout, "field 'all_dash_layout'");
    target.all_dash_layout = finder.castView(view, R.id.all_dash_layout, "field 'all_dash_layout'");
    view = finder.findRequiredView(source, R.id.search_select, "field 'search_select'");
    // No castView here, so search_select is stored as a plain View and no type check is made.
    target.search_select = view;
    view = finder.findRequiredView(source, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    target.mFilterParentListView = finder.castView(view, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    view = finder.findRequiredView(source, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    target.mFilterChildListView = finder.castView(view, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    // Clicks on this container call clickFilterContainer, while its child
    // beau_filter_view_container_sub has no listener from this binder.
    view = finder.findRequiredView(source, R.id.beau_filter_view_container, "field 'beau_filter_view_container' and method 'clickFilterContainer'");
    target.beau_filter_view_container = finder.castView(view, R.id.beau_filter_view_container, "field 'beau_filter_view_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickFilterContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    target.beau_filter_view_container_sub = finder.castView(view, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    // This view is used only to attach the listener calling clickFilter. No field keeps it, so
    // unbind has nothing to clear for it, and the same holds for the create and sort buttons
    // below.
    view = finder.findRequiredView(source, R.id.beau_bottom_filter, "method 'clickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_create, "method 'setCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setCreate();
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
  }

  /**
   * Nulls the same fields bind assigned, in the same order. Click listeners stay attached to the
   * views themselves, but target no longer references any view.
   */
  @Override public void unbind(T target) {
    target.toastHintContent = null;
    target.topLayoutBackg = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.huancunnewrl = null;
    target.headerbar = null;
    target.mListView = null;
    target.refreshLayout = null;
    target.layoutHeight = null;
    target.rlButtom = null;
    target.topLineLayout = null;
    target.mSearchContent = null;
    target.ll_searchparent = null;
    target.noResultLayout = null;
    target.container = null;
    target.tv_hight = null;
    target.cancelTextView = null;
    target.btnLayoutSearch = null;
    target.btnLayoutSearchgone = null;
    target.layoutHuancunnewrl22 = null;
    target.textViewCoustomx = null;
    target.icon = null;
    target.toutextview = null;
    target.add_iconbeau2 = null;
    target.new_xj = null;
    target.frameLayout = null;
    target.sx_iv = null;
    target.paixu_iv = null;
    target.create_iv = null;
    target.weakPromptToast = null;
    target.shitulistview = null;
    target.loadLayout = null;
    target.toujiazai = null;
    target.llsearchbeau = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.all_dash_layout0 = null;
    target.all_dash_layout = null;
    target.search_select = null;
    target.mFilterParentListView = null;
    target.mFilterChildListView = null;
    target.beau_filter_view_container = null;
    target.beau_filter_view_container_sub = null;
  }
}
