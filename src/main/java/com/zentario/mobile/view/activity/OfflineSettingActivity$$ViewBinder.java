/*
 * Binds the offline-setting screen's views and two click handlers into an OfflineSettingActivity
 * instance. bind looks up each required view by id, casts it to the field's type and stores it in
 * the target. It routes clicks on tv_cancel and tv_save through debounced listeners to the
 * activity's onViewClicked. unbind sets the same fields back to null, so the two methods must stay
 * in step when a field is added or removed.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.view.customer.CacheSideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class OfflineSettingActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.OfflineSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names both the field and the click method, and the finder reports it
    // if the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // The cast uses the field's declared type, so a layout view of another widget class fails here
    // rather than later in the activity.
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // A debounced listener drops a rapid second tap. tv_save below is wired the same way, so both
    // views reach the one onViewClicked method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single expression, with no reuse of
    // the local view variable.
    target.tvOfflineSetting = finder.castView(finder.findRequiredView(source, R.id.tv_offline_setting, "field 'tvOfflineSetting'"), R.id.tv_offline_setting, "field 'tvOfflineSetting'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemainingNumber = finder.castView(finder.findRequiredView(source, R.id.tv_remaining_number, "field 'tvRemainingNumber'"), R.id.tv_remaining_number, "field 'tvRemainingNumber'");
    target.lvOfflineObjects = finder.castView(finder.findRequiredView(source, R.id.lv_offline_objects, "field 'lvOfflineObjects'"), R.id.lv_offline_objects, "field 'lvOfflineObjects'");
    target.countryDialog = finder.castView(finder.findRequiredView(source, R.id.country_dialog, "field 'countryDialog'"), R.id.country_dialog, "field 'countryDialog'");
    target.sidebarAlphabet = finder.castView(finder.findRequiredView(source, R.id.sidebar_alphabet, "field 'sidebarAlphabet'"), R.id.sidebar_alphabet, "field 'sidebarAlphabet'");
    target.llOfflineEnabled = finder.castView(finder.findRequiredView(source, R.id.ll_offline_enabled, "field 'llOfflineEnabled'"), R.id.ll_offline_enabled, "field 'llOfflineEnabled'");
    target.llOfflineDisabled = finder.castView(finder.findRequiredView(source, R.id.ll_offline_disabled, "field 'llOfflineDisabled'"), R.id.ll_offline_disabled, "field 'llOfflineDisabled'");
    target.tvFloatingLetter = finder.castView(finder.findRequiredView(source, R.id.tv_floating_letter, "field 'tvFloatingLetter'"), R.id.tv_floating_letter, "field 'tvFloatingLetter'");
    target.llCacheSettingSaving = finder.castView(finder.findRequiredView(source, R.id.ll_cache_setting_saving, "field 'llCacheSettingSaving'"), R.id.ll_cache_setting_saving, "field 'llCacheSettingSaving'");
    target.llFloatingLetter = finder.castView(finder.findRequiredView(source, R.id.ll_floating_letter, "field 'llFloatingLetter'"), R.id.ll_floating_letter, "field 'llFloatingLetter'");
    target.rlGuideSettingSwitch = finder.castView(finder.findRequiredView(source, R.id.rl_guide_setting_switch, "field 'rlGuideSettingSwitch'"), R.id.rl_guide_setting_switch, "field 'rlGuideSettingSwitch'");
    target.flGuideSetting = finder.castView(finder.findRequiredView(source, R.id.fl_guide_setting, "field 'flGuideSetting'"), R.id.fl_guide_setting, "field 'flGuideSetting'");
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer references the views. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvOfflineSetting = null;
    target.tvSave = null;
    target.tvRemainingNumber = null;
    target.lvOfflineObjects = null;
    target.countryDialog = null;
    target.sidebarAlphabet = null;
    target.llOfflineEnabled = null;
    target.llOfflineDisabled = null;
    target.tvFloatingLetter = null;
    target.llCacheSettingSaving = null;
    target.llFloatingLetter = null;
    target.rlGuideSettingSwitch = null;
    target.flGuideSetting = null;
    target.headerbar = null;
  }
}
