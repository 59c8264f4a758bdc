/*
 * Fills eighteen view fields of HomeFragment from the source view by resource id, and sets one
 * click handler. Every field is required: if the source lacks any of these ids, findRequiredView
 * fails during bind. The quoted text in each call names the field rather than the id, so for ids
 * such as saving_draft, an error message points to savingDraft. unbind sets all eighteen fields
 * back to null but does not remove the click listener from its view.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.SavingNoNetworkToast;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;

@SuppressWarnings("unchecked")
public class HomeFragment$$ViewBinder<T extends com.zentario.mobile.view.main.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> { @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  View view;
  // Each step reuses the local view: it finds the view, then casts it to the type of the field it
  // is stored in.
  view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
  target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  view = finder.findRequiredView(source, R.id.saving_draft, "field 'savingDraft'");
  target.savingDraft = finder.castView(view, R.id.saving_draft, "field 'savingDraft'");
  view = finder.findRequiredView(source, R.id.toast_update, "field 'toastUpdate'");
  target.toastUpdate = finder.castView(view, R.id.toast_update, "field 'toastUpdate'");
  view = finder.findRequiredView(source, R.id.home_top_gridview, "field 'home_top_gridview'");
  target.home_top_gridview = finder.castView(view, R.id.home_top_gridview, "field 'home_top_gridview'");
  view = finder.findRequiredView(source, R.id.ll_top_container1, "field 'll_top_container1'");
  target.ll_top_container1 = finder.castView(view, R.id.ll_top_container1, "field 'll_top_container1'");
  view = finder.findRequiredView(source, R.id.sv_home, "field 'svHome'");
  target.svHome = finder.castView(view, R.id.sv_home, "field 'svHome'");
  view = finder.findRequiredView(source, R.id.iv_home_loading, "field 'ivHomeLoading'");
  target.ivHomeLoading = finder.castView(view, R.id.iv_home_loading, "field 'ivHomeLoading'");
  view = finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
  target.tishi = finder.castView(view, R.id.tishi, "field 'tishi'");
  view = finder.findRequiredView(source, R.id.ll_module_container, "field 'llModuleContainer'");
  target.llModuleContainer = finder.castView(view, R.id.ll_module_container, "field 'llModuleContainer'");
  // This view serves as both a field and a click target, so its description names the
  // onViewClicked method too.
  view = finder.findRequiredView(source, R.id.rl_configure_homepage, "field 'rlConfigureHomepage' and method 'onViewClicked'");
  target.rlConfigureHomepage = finder.castView(view, R.id.rl_configure_homepage, "field 'rlConfigureHomepage'");
  // DebouncingOnClickListener drops a click that follows another too closely, so a fast double tap
  // calls onViewClicked only once.
  view.setOnClickListener(
    new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  view = finder.findRequiredView(source, R.id.rl_guide_module_refresh, "field 'rlGuideModuleRefresh'");
  target.rlGuideModuleRefresh = finder.castView(view, R.id.rl_guide_module_refresh, "field 'rlGuideModuleRefresh'");
  view = finder.findRequiredView(source, R.id.rl_guide_config_homepage, "field 'rlGuideConfigHomepage'");
  target.rlGuideConfigHomepage = finder.castView(view, R.id.rl_guide_config_homepage, "field 'rlGuideConfigHomepage'");
  view = finder.findRequiredView(source, R.id.fl_guide_home, "field 'flGuideHome'");
  target.flGuideHome = finder.castView(view, R.id.fl_guide_home, "field 'flGuideHome'");
  view = finder.findRequiredView(source, R.id.fl_home_refresh, "field 'flHomeRefresh'");
  target.flHomeRefresh = finder.castView(view, R.id.fl_home_refresh, "field 'flHomeRefresh'");
  view = finder.findRequiredView(source, R.id.tv_top_line, "field 'tvTopLine'");
  target.tvTopLine = finder.castView(view, R.id.tv_top_line, "field 'tvTopLine'");
  view = finder.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
  // Stored without castView, since the field is a plain View and no cast is needed.
  target.callPhoneDisview = view;
  view = finder.findRequiredView(source, R.id.call_phone_listview, "field 'callPhoneListview'");
  target.callPhoneListview = finder.castView(view, R.id.call_phone_listview, "field 'callPhoneListview'");
  view = finder.findRequiredView(source, R.id.call_phone_layout, "field 'callPhoneLayout'");
  target.callPhoneLayout = finder.castView(view, R.id.call_phone_layout, "field 'callPhoneLayout'");
}

  /**
   * Nulls the same eighteen fields that bind sets, so the fragment keeps no references to views
   * once unbound.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.savingDraft = null;
    target.toastUpdate = null;
    target.home_top_gridview = null;
    target.ll_top_container1 = null;
    target.svHome = null;
    target.ivHomeLoading = null;
    target.tishi = null;
    target.llModuleContainer = null;
    target.rlConfigureHomepage = null;
    target.rlGuideModuleRefresh = null;
    target.rlGuideConfigHomepage = null;
    target.flGuideHome = null;
    target.flHomeRefresh = null;
    target.tvTopLine = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
  }
}
