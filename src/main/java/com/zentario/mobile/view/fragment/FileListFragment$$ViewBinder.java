/*
 * Connects the file-list fragment's layout views to its fields using ButterKnife. bind looks up
 * each required id under source, casts the view to the field's type and stores it on target. It
 * also attaches debounced click listeners that call the fragment's onClick and clickMore. unbind
 * sets every field that bind assigned back to null, and the fragment calls it through
 * ButterKnife.unbind in onDestroyView. Code that reads these fields depends on bind having run
 * first.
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
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter is bounded by FileListFragment, so this binder also accepts subclasses of the
 * fragment. ButterKnife locates it by the fragment's class name with the $$ViewBinder suffix
 * added, so the name has to keep that pattern.
 */
public class FileListFragment$$ViewBinder<T extends FileListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a lookup followed by a cast. The quoted text names the field or method, so a
   * missing view or a view of the wrong type fails with a message that points at it. Steps run top
   * to bottom, so the first missing id ends the method and leaves every later field unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.message, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    // This id feeds both a field and a click handler. That is why its description names both, and
    // why the same view gets a listener right after the cast.
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // ButterKnife's debouncing listener ignores clicks that follow too soon after an accepted one.
    // doClick runs only for clicks it accepts, so fast double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View passed to doClick is not forwarded, because the fragment's onClick
        // takes no arguments.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.llsearchbeau, "field 'llsearchbeau'");
    target.llsearchbeau = finder.castView(view, R.id.llsearchbeau, "field 'llsearchbeau'");
    view = finder.findRequiredView(source, R.id.llsearchbeau2, "field 'llsearchbeau2'");
    target.llsearchbeau2 = finder.castView(view, R.id.llsearchbeau2, "field 'llsearchbeau2'");
    // Several fields are bound to ids whose names differ from theirs, for example mListView to
    // testsss, rlButtom to container1 and loadLyout to beau_list_loading_layout. Renaming a field
    // means changing both the assignment and its description here.
    view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.testsss, "field 'mListView'");
    // refreshLayout is cast to SmartRefreshLayout, so the layout must declare that class under
    // this id. Otherwise castView fails.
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
    // container is declared as SoftKeyboardHandledLinearLayout in the fragment, so this id must be
    // that custom layout. The fragment registers itself on it for keyboard show and hide
    // callbacks.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_hight, "field 'tv_hight'");
    target.tv_hight = finder.castView(view, R.id.tv_hight, "field 'tv_hight'");
    view = finder.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch'");
    target.btnLayoutSearch = finder.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearch'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.textViewKongjian, "field 'textViewKongjian'");
    target.textViewKongjian = finder.castView(view, R.id.textViewKongjian, "field 'textViewKongjian'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'img_icon'");
    target.img_icon = finder.castView(view, R.id.img_icon, "field 'img_icon'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'left_image'");
    target.left_image = finder.castView(view, R.id.left_image, "field 'left_image'");
    view = finder.findRequiredView(source, R.id.textViewlindang, "field 'textViewlindang'");
    target.textViewlindang = finder.castView(view, R.id.textViewlindang, "field 'textViewlindang'");
    view = finder.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView'");
    target.cancelTextView = finder.castView(view, R.id.cancelTextView, "field 'cancelTextView'");
    view = finder.findRequiredView(source, R.id.layoutVeiwa, "field 'layoutVeiwa'");
    target.layoutVeiwa = finder.castView(view, R.id.layoutVeiwa, "field 'layoutVeiwa'");
    view = finder.findRequiredView(source, R.id.right_lingdang, "field 'right_lingdang'");
    target.right_lingdang = finder.castView(view, R.id.right_lingdang, "field 'right_lingdang'");
    view = finder.findRequiredView(source, R.id.menu_add_icon, "field 'menu_add_icon'");
    target.menu_add_icon = finder.castView(view, R.id.menu_add_icon, "field 'menu_add_icon'");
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
    view = finder.findRequiredView(source, R.id.textViewCoustombeau, "field 'textViewCoustomx'");
    target.textViewCoustomx = finder.castView(view, R.id.textViewCoustombeau, "field 'textViewCoustomx'");
    view = finder.findRequiredView(source, R.id.menu_add_iconbeau, "field 'icon'");
    target.icon = finder.castView(view, R.id.menu_add_iconbeau, "field 'icon'");
    view = finder.findRequiredView(source, R.id.toutextviewbeau, "field 'toutextview'");
    target.toutextview = finder.castView(view, R.id.toutextviewbeau, "field 'toutextview'");
    view = finder.findRequiredView(source, R.id.new_xj2, "field 'new_xj'");
    target.new_xj = finder.castView(view, R.id.new_xj2, "field 'new_xj'");
    view = finder.findRequiredView(source, R.id.toujiazai1, "field 'toujiazai'");
    target.toujiazai = finder.castView(view, R.id.toujiazai1, "field 'toujiazai'");
    // fileDeleteToast is the custom WeakPromptToast view that the fragment's Delete callback fills
    // in and animates. The layout must declare that type under this id.
    view = finder.findRequiredView(source, R.id.toast_delete_file, "field 'fileDeleteToast'");
    target.fileDeleteToast = finder.castView(view, R.id.toast_delete_file, "field 'fileDeleteToast'");
    // This is a method-only binding: no field receives the view. It is only looked up so that a
    // debounced listener can call clickMore, which toggles the view picker.
    view = finder.findRequiredView(source, R.id.btnLayoutSearchbeau, "method 'clickMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
  }

  /**
   * Clears the fragment's references to its views in the same order bind set them. The listeners
   * attached in bind stay on the views themselves; only the fragment-side fields change.
   */
  @Override
  public void unbind(T target) {
    // After this call every field below reads as null. Fragment code that runs later, such as
    // event-bus or upload callbacks, must not assume these views are still present.
    target.toastHintContent = null;
    target.topLayoutBackg = null;
    target.imgDeletes = null;
    target.layoutTop = null;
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
    target.frameLayout = null;
    target.textViewKongjian = null;
    target.img_icon = null;
    target.left_image = null;
    target.textViewlindang = null;
    target.cancelTextView = null;
    target.layoutVeiwa = null;
    target.right_lingdang = null;
    target.menu_add_icon = null;
    target.sx_iv = null;
    target.paixu_iv = null;
    target.create_iv = null;
    target.popdingwei = null;
    target.hejitext = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.loadLyout = null;
    target.shitulistview = null;
    target.textViewCoustomx = null;
    target.icon = null;
    target.toutextview = null;
    target.new_xj = null;
    target.toujiazai = null;
    target.fileDeleteToast = null;
  }
}
