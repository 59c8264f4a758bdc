/*
 * Connects the report-list fragment's view fields to the views of its inflated layout, and
 * releases them again. ButterKnife.bind in the fragment's onCreateView calls bind with the root
 * view as source. For each field, bind looks up the id, casts the view to the field's declared
 * type and stores it, and it attaches one click handler, which calls clickMore. unbind runs from
 * onDestroyView and sets every one of those fields back to null. The fragment's network callbacks
 * test that null to tell whether the views still exist.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.EditText;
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
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T may be the fragment or any subclass of it. The fields it writes have no access modifier, so
 * this binder has to live in the fragment's package to reach them.
 */
public class BaobiaoDetailActivity$$ViewBinder<T extends com.zentario.mobile.view.fragment.BaobiaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail at
   * once, with the quoted description in the error, instead of leaving a null field to fail later.
   * The steps are independent of each other; the local view is only reused between them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several ids differ from the field names they fill. R.id.message feeds toastHintContent,
    // testsss feeds mListView, container1 feeds rlButtom, et_search_content feeds mSearchContent,
    // text_heji_duixiang feeds hejitext and beau_list_loading_layout feeds loadLyout. Renaming a
    // layout id means editing both lines of its pair.
    view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
    // castView casts to the field's declared type, here TextView. If the element with this id is
    // of another type, binding fails with an error that names the field.
    target.toastHintContent = finder.castView(view, R.id.message, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'img_icon'");
    target.img_icon = finder.castView(view, R.id.img_icon, "field 'img_icon'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'left_image'");
    target.left_image = finder.castView(view, R.id.left_image, "field 'left_image'");
    view = finder.findRequiredView(source, R.id.llsearchbeau, "field 'llsearchbeau'");
    target.llsearchbeau = finder.castView(view, R.id.llsearchbeau, "field 'llsearchbeau'");
    view = finder.findRequiredView(source, R.id.llsearchbeau2, "field 'llsearchbeau2'");
    target.llsearchbeau2 = finder.castView(view, R.id.llsearchbeau2, "field 'llsearchbeau2'");
    view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.testsss, "field 'mListView'");
    // This has to be the SmartRefreshLayout type, because the fragment sets refresh and load-more
    // listeners on it and calls autoRefresh.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layoutHeight, "field 'layoutHeight'");
    target.layoutHeight = finder.castView(view, R.id.layoutHeight, "field 'layoutHeight'");
    view = finder.findRequiredView(source, R.id.container1, "field 'rlButtom'");
    target.rlButtom = finder.castView(view, R.id.container1, "field 'rlButtom'");
    view = finder.findRequiredView(source, R.id.topLineLayout, "field 'topLineLayout'");
    target.topLineLayout = finder.castView(view, R.id.topLineLayout, "field 'topLineLayout'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.et_search_content_baobiao, "field 'mSearchContentBaobiao'");
    target.mSearchContentBaobiao = finder.castView(view, R.id.et_search_content_baobiao, "field 'mSearchContentBaobiao'");
    view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
    target.ll_searchparent = finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
    view = finder.findRequiredView(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    target.noResultLayout = finder.castView(view, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    // container is cast to SoftKeyboardHandledLinearLayout, and the fragment registers itself as
    // that layout's keyboard-visibility listener. The element with this id must therefore be that
    // custom class.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_hight, "field 'tv_hight'");
    target.tv_hight = finder.castView(view, R.id.tv_hight, "field 'tv_hight'");
    // The description names both the field and clickMore, so a missing id is reported against both
    // of them.
    view = finder.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch' and method 'clickMore'");
    target.btnLayoutSearch = finder.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearch'");
    // DebouncingOnClickListener collapses quick repeated taps. clickMore opens or closes the view
    // list on each call, so a fast double tap is not run twice and then lands back in its starting
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.menu_add_icon, "field 'menu_add_icon'");
    target.menu_add_icon = finder.castView(view, R.id.menu_add_icon, "field 'menu_add_icon'");
    view = finder.findRequiredView(source, R.id.textViewCoustom, "field 'textViewCoustom'");
    target.textViewCoustom = finder.castView(view, R.id.textViewCoustom, "field 'textViewCoustom'");
    view = finder.findRequiredView(source, R.id.toutextview, "field 'toutextview'");
    target.toutextview = finder.castView(view, R.id.toutextview, "field 'toutextview'");
    view = finder.findRequiredView(source, R.id.sx_iv, "field 'sx_iv'");
    target.sx_iv = finder.castView(view, R.id.sx_iv, "field 'sx_iv'");
    view = finder.findRequiredView(source, R.id.paixu_iv, "field 'paixu_iv'");
    target.paixu_iv = finder.castView(view, R.id.paixu_iv, "field 'paixu_iv'");
    view = finder.findRequiredView(source, R.id.create_iv, "field 'create_iv'");
    target.create_iv = finder.castView(view, R.id.create_iv, "field 'create_iv'");
    view = finder.findRequiredView(source, R.id.popdingwei, "field 'popdingwei'");
    target.popdingwei = finder.castView(view, R.id.popdingwei, "field 'popdingwei'");
    view = finder.findRequiredView(source, R.id.text_heji_duixiang, "field 'hejitext'");
    target.hejitext = finder.castView(view, R.id.text_heji_duixiang, "field 'hejitext'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.beau_list_loading_layout, "field 'loadLyout'");
    target.loadLyout = finder.castView(view, R.id.beau_list_loading_layout, "field 'loadLyout'");
    view = finder.findRequiredView(source, R.id.shitulistview, "field 'shitulistview'");
    target.shitulistview = finder.castView(view, R.id.shitulistview, "field 'shitulistview'");
    view = finder.findRequiredView(source, R.id.toujiazai, "field 'toujiazai'");
    target.toujiazai = finder.castView(view, R.id.toujiazai, "field 'toujiazai'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.textViewKongjian, "field 'textViewKongjian'");
    target.textViewKongjian = finder.castView(view, R.id.textViewKongjian, "field 'textViewKongjian'");
    view = finder.findRequiredView(source, R.id.textViewlindang, "field 'textViewlindang'");
    target.textViewlindang = finder.castView(view, R.id.textViewlindang, "field 'textViewlindang'");
    view = finder.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView'");
    target.cancelTextView = finder.castView(view, R.id.cancelTextView, "field 'cancelTextView'");
    view = finder.findRequiredView(source, R.id.layoutVeiwa, "field 'layoutVeiwa'");
    target.layoutVeiwa = finder.castView(view, R.id.layoutVeiwa, "field 'layoutVeiwa'");
    view = finder.findRequiredView(source, R.id.right_lingdang, "field 'right_lingdang'");
    target.right_lingdang = finder.castView(view, R.id.right_lingdang, "field 'right_lingdang'");
  }

  /**
   * Clears the same fields bind set, one per line. Only the field references are dropped; the view
   * objects and the listener on the button are left as they are.
   */
  @Override public void unbind(T target) {
    target.toastHintContent = null;
    target.topLayoutBackg = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.img_icon = null;
    target.left_image = null;
    target.llsearchbeau = null;
    target.llsearchbeau2 = null;
    target.mListView = null;
    target.refreshLayout = null;
    target.layoutHeight = null;
    target.rlButtom = null;
    target.topLineLayout = null;
    target.mSearchContent = null;
    target.mSearchContentBaobiao = null;
    target.ll_searchparent = null;
    target.noResultLayout = null;
    target.container = null;
    target.tv_hight = null;
    target.btnLayoutSearch = null;
    target.back = null;
    target.headerbar = null;
    target.menu_add_icon = null;
    target.textViewCoustom = null;
    target.toutextview = null;
    target.sx_iv = null;
    target.paixu_iv = null;
    target.create_iv = null;
    target.popdingwei = null;
    target.hejitext = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.loadLyout = null;
    target.shitulistview = null;
    target.toujiazai = null;
    target.frameLayout = null;
    target.textViewKongjian = null;
    target.textViewlindang = null;
    target.cancelTextView = null;
    target.layoutVeiwa = null;
    target.right_lingdang = null;
  }
}
