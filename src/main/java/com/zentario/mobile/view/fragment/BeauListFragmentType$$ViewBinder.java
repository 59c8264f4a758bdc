/*
 * Wires a BeauListFragmentType instance to its layout. bind looks up each required view in source
 * by resource id, casts it to the field's declared type, stores it on target, and attaches
 * debounced click listeners that forward to six of the target's no-argument methods. unbind clears
 * every field that bind set, so bind must run before the target touches these fields, and unbind
 * only once the views are no longer needed. Field names and resource ids often differ, so the id
 * in each lookup, not the field name, decides which view a field holds.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T may be BeauListFragmentType or any subclass of it. Each field assigned here is written
 * directly, so it must stay non-private and keep the declared type that the cast produces.
 */
public class BeauListFragmentType$$ViewBinder<T extends BeauListFragmentType> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. findRequiredView fails with an error naming the
   * quoted field or method if the id is absent from source, and castView fails with that
   * description if the view is not of the field's type. Removing an id from the layout or changing
   * its widget class therefore breaks binding when bind runs, not at compile time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // toastHintContent takes the view with the id message; the field name and id name differ here,
    // as they do for several fields below.
    view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
    target.toastHintContent = (TextView) finder.castView(view, R.id.message, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = (RelativeLayout) finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = (ImageView) finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // The listener goes onto view before view is reassigned by the next lookup, so the order of
    // these lines decides which widget receives it. DebouncingOnClickListener drops further clicks
    // until it re-enables itself after handling one, so a burst of rapid taps calls the method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The click is forwarded without arguments and the clicked view p0 is discarded, so
        // target.onClick() must keep a no-parameter signature.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (FrameLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.huancunnewrl, "field 'huancunnewrl'");
    target.huancunnewrl = (RelativeLayout) finder.castView(view, R.id.huancunnewrl, "field 'huancunnewrl'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // mListView is the ListView with id testsss; shitulistview, bound further down, is a separate
    // ListView.
    view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.testsss, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layoutHeight, "field 'layoutHeight'");
    target.layoutHeight = (LinearLayout) finder.castView(view, R.id.layoutHeight, "field 'layoutHeight'");
    // rlButtom is bound to container1, which is a different id from container, the id bound to the
    // container field below.
    view = finder.findRequiredView(source, R.id.container1, "field 'rlButtom'");
    target.rlButtom = (RelativeLayout) finder.castView(view, R.id.container1, "field 'rlButtom'");
    view = finder.findRequiredView(source, R.id.topLineLayout, "field 'topLineLayout'");
    target.topLineLayout = (LinearLayout) finder.castView(view, R.id.topLineLayout, "field 'topLineLayout'");
    view = finder.findRequiredView(source, R.id.et_search_content12, "field 'mSearchContent'");
    target.mSearchContent = (ClearEditText) finder.castView(view, R.id.et_search_content12, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
    target.ll_searchparent = (LinearLayout) finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
    view = finder.findRequiredView(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    target.noResultLayout = (LinearLayout) finder.castView(view, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // The cast requires the layout to declare SoftKeyboardHandledLinearLayout for this id; a plain
    // LinearLayout would fail castView.
    target.container = (SoftKeyboardHandledLinearLayout) finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_hight, "field 'tv_hight'");
    target.tv_hight = (TextView) finder.castView(view, R.id.tv_hight, "field 'tv_hight'");
    view = finder.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView' and method 'clickback'");
    target.cancelTextView = (TextView) finder.castView(view, R.id.cancelTextView, "field 'cancelTextView'");
    // Taps on cancelTextView call clickback(), with the same debouncing as the other listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickback();
      }
    });
    // The names cross over here: btnLayoutSearch holds the view with id btnLayoutSearchbeau, while
    // btnLayoutSearchgone holds the view whose id is btnLayoutSearch. Code using either field must
    // go by these ids.
    view = finder.findRequiredView(source, R.id.btnLayoutSearchbeau, "field 'btnLayoutSearch'");
    target.btnLayoutSearch = (RelativeLayout) finder.castView(view, R.id.btnLayoutSearchbeau, "field 'btnLayoutSearch'");
    view = finder.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearchgone'");
    target.btnLayoutSearchgone = (RelativeLayout) finder.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearchgone'");
    view = finder.findRequiredView(source, R.id.huancunnewrl22, "field 'layoutHuancunnewrl22'");
    target.layoutHuancunnewrl22 = (LinearLayout) finder.castView(view, R.id.huancunnewrl22, "field 'layoutHuancunnewrl22'");
    view = finder.findRequiredView(source, R.id.textViewCoustombeau, "field 'textViewCoustomx'");
    target.textViewCoustomx = (TextView) finder.castView(view, R.id.textViewCoustombeau, "field 'textViewCoustomx'");
    view = finder.findRequiredView(source, R.id.menu_add_iconbeau, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.menu_add_iconbeau, "field 'icon'");
    view = finder.findRequiredView(source, R.id.toutextviewbeau, "field 'toutextview'");
    target.toutextview = (TextView) finder.castView(view, R.id.toutextviewbeau, "field 'toutextview'");
    view = finder.findRequiredView(source, R.id.menu_add_iconbeau2, "field 'add_iconbeau2'");
    target.add_iconbeau2 = (ImageView) finder.castView(view, R.id.menu_add_iconbeau2, "field 'add_iconbeau2'");
    view = finder.findRequiredView(source, R.id.new_xj, "field 'new_xj'");
    target.new_xj = (TextView) finder.castView(view, R.id.new_xj, "field 'new_xj'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.sx_iv, "field 'sx_iv'");
    target.sx_iv = (ImageView) finder.castView(view, R.id.sx_iv, "field 'sx_iv'");
    view = finder.findRequiredView(source, R.id.paixu_iv, "field 'paixu_iv'");
    target.paixu_iv = (ImageView) finder.castView(view, R.id.paixu_iv, "field 'paixu_iv'");
    view = finder.findRequiredView(source, R.id.create_iv, "field 'create_iv'");
    target.create_iv = (ImageView) finder.castView(view, R.id.create_iv, "field 'create_iv'");
    view = finder.findRequiredView(source, R.id.shitulistview, "field 'shitulistview'");
    target.shitulistview = (ListView) finder.castView(view, R.id.shitulistview, "field 'shitulistview'");
    view = finder.findRequiredView(source, R.id.beau_list_loading_layout, "field 'loadLayout'");
    target.loadLayout = (LinearLayout) finder.castView(view, R.id.beau_list_loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.toujiazai1, "field 'toujiazai'");
    target.toujiazai = (ImageView) finder.castView(view, R.id.toujiazai1, "field 'toujiazai'");
    view = finder.findRequiredView(source, R.id.llsearchbeau, "field 'llsearchbeau'");
    target.llsearchbeau = (LinearLayout) finder.castView(view, R.id.llsearchbeau, "field 'llsearchbeau'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    // all_dash_layout0 is the RelativeLayout with id huancunnewrl2. The next field,
    // all_dash_layout, is a TextView despite its name.
    view = finder.findRequiredView(source, R.id.huancunnewrl2, "field 'all_dash_layout0'");
    target.all_dash_layout0 = (RelativeLayout) finder.castView(view, R.id.huancunnewrl2, "field 'all_dash_layout0'");
    view = finder.findRequiredView(source, R.id.all_dash_layout, "field 'all_dash_layout'");
    target.all_dash_layout = (TextView) finder.castView(view, R.id.all_dash_layout, "field 'all_dash_layout'");
    view = finder.findRequiredView(source, R.id.search_select, "field 'search_select'");
    // search_select is stored as a plain View with no castView step, so a widget of any class with
    // this id binds without a type check.
    target.search_select = view;
    view = finder.findRequiredView(source, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    target.mFilterParentListView = (ListView) finder.castView(view, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    view = finder.findRequiredView(source, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    target.mFilterChildListView = (ListView) finder.castView(view, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    // The filter container is both a field and a click target; a tap on it calls
    // clickFilterContainer().
    view = finder.findRequiredView(source, R.id.beau_filter_view_container, "field 'beau_filter_view_container' and method 'clickFilterContainer'");
    target.beau_filter_view_container = (RelativeLayout) finder.castView(view, R.id.beau_filter_view_container, "field 'beau_filter_view_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFilterContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    target.beau_filter_view_container_sub = (LinearLayout) finder.castView(view, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    // The three bottom controls for filter, create and sort are looked up only to attach
    // listeners. No field holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.beau_bottom_filter, "method 'clickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_create, "method 'setCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCreate();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_sort, "method 'clickSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSort();
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, so target stops referencing the views and any
   * later use of these fields throws NullPointerException. The click listeners attached in bind
   * are not removed and stay on their views.
   */
  @Override public void unbind(T target) {
    target.toastHintContent = null;
    target.topLayoutBackg = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.huancunnewrl = null;
    target.headerbar = null;
    target.mListView = null;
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
    target.shitulistview = null;
    target.loadLayout = null;
    target.toujiazai = null;
    target.llsearchbeau = null;
    target.refreshLayout = null;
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
