/*
 * Connects a FileDetailsActivity to the widgets of its layout by looking up each view id through a
 * ButterKnife Finder and storing the cast view in the matching field of the target. bind walks 39
 * ids in a fixed order. For ten of them it also attaches a debouncing click listener that passes
 * the clicked view to the target's single onViewClicked method. unbind sets the same 39 fields
 * back to null. The layout must already be in place in source when bind runs, and the activity's
 * view fields hold views only between bind and unbind.
 */
package com.zentario.mobile.view.file;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The type parameter lets subclasses of FileDetailsActivity reuse this binder, and the fields are
 * assigned directly, so each bound field on the activity must be visible from this package.
 */
public class FileDetailsActivity$$ViewBinder<T extends FileDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must stay directly
    // after its own findRequiredView; moving it below the next lookup would attach the listener to
    // the wrong widget.
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the quoted
    // description names the field and method in that error, so a layout missing any of these ids
    // fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView casts to the declared type of the field being assigned, and reports the same field
    // description if the widget in the layout has an incompatible class.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still waiting on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners forward to the same onViewClicked, so the activity has to branch on
        // the passed view, for example by its id, to tell the back button from the other clickable
        // views.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_preview_or_info, "field 'ivPreviewOrInfo' and method 'onViewClicked'");
    target.ivPreviewOrInfo = finder.castView(view, R.id.iv_preview_or_info, "field 'ivPreviewOrInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through the loading, preview and unsupported-type views, fields are bound without
    // listeners; these views are only read or toggled by the activity, not clicked.
    view = finder.findRequiredView(source, R.id.fr_file_preview, "field 'flFilePreview'");
    target.flFilePreview = finder.castView(view, R.id.fr_file_preview, "field 'flFilePreview'");
    view = finder.findRequiredView(source, R.id.pb_file_loading, "field 'pbFileLoading'");
    target.pbFileLoading = finder.castView(view, R.id.pb_file_loading, "field 'pbFileLoading'");
    view = finder.findRequiredView(source, R.id.ll_file_loading, "field 'llFileLoading'");
    target.llFileLoading = finder.castView(view, R.id.ll_file_loading, "field 'llFileLoading'");
    view = finder.findRequiredView(source, R.id.wv_file_preview, "field 'wvFilePreview'");
    target.wvFilePreview = finder.castView(view, R.id.wv_file_preview, "field 'wvFilePreview'");
    view = finder.findRequiredView(source, R.id.iv_file_pic, "field 'ivFilePic'");
    target.ivFilePic = finder.castView(view, R.id.iv_file_pic, "field 'ivFilePic'");
    view = finder.findRequiredView(source, R.id.ll_unsupported_file_type, "field 'llUnsupportedFileType'");
    target.llUnsupportedFileType = finder.castView(view, R.id.ll_unsupported_file_type, "field 'llUnsupportedFileType'");
    view = finder.findRequiredView(source, R.id.ll_file_info, "field 'llFileInfo'");
    target.llFileInfo = finder.castView(view, R.id.ll_file_info, "field 'llFileInfo'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.tv_file_desc, "field 'tvFileDesc'");
    target.tvFileDesc = finder.castView(view, R.id.tv_file_desc, "field 'tvFileDesc'");
    view = finder.findRequiredView(source, R.id.iv_owner_portrait, "field 'ivOwnerPortrait'");
    target.ivOwnerPortrait = finder.castView(view, R.id.iv_owner_portrait, "field 'ivOwnerPortrait'");
    view = finder.findRequiredView(source, R.id.tv_owner_name, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.tv_owner_name, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.tv_owner_update_time, "field 'tvOwnerUpdateTime'");
    target.tvOwnerUpdateTime = finder.castView(view, R.id.tv_owner_update_time, "field 'tvOwnerUpdateTime'");
    // The whole owner row is clickable, while the owner portrait, name and update time inside it
    // are bound above without listeners, so taps on them reach this row's listener only if those
    // children do not consume clicks themselves.
    view = finder.findRequiredView(source, R.id.rl_owner_info, "field 'rlOwnerInfo' and method 'onViewClicked'");
    target.rlOwnerInfo = finder.castView(view, R.id.rl_owner_info, "field 'rlOwnerInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_file_versions, "field 'tvFileVersions'");
    target.tvFileVersions = finder.castView(view, R.id.tv_file_versions, "field 'tvFileVersions'");
    // The edition count and its "more" view each get their own listener, so either one reaches
    // onViewClicked with a different view and id.
    view = finder.findRequiredView(source, R.id.tv_edition_num, "field 'tvEditionNum' and method 'onViewClicked'");
    target.tvEditionNum = finder.castView(view, R.id.tv_edition_num, "field 'tvEditionNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edition_num_more, "field 'tvEditionNumMore' and method 'onViewClicked'");
    target.tvEditionNumMore = finder.castView(view, R.id.tv_edition_num_more, "field 'tvEditionNumMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The versions list is only bound here; its item clicks, if any, are set up by the activity,
    // not by this binder.
    view = finder.findRequiredView(source, R.id.lv_file_versions, "field 'lvFileVersions'");
    target.lvFileVersions = finder.castView(view, R.id.lv_file_versions, "field 'lvFileVersions'");
    view = finder.findRequiredView(source, R.id.tv_file_sharer, "field 'tvFileSharer' and method 'onViewClicked'");
    target.tvFileSharer = finder.castView(view, R.id.tv_file_sharer, "field 'tvFileSharer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shared count, its "more" view and the sharer label above each forward clicks separately,
    // in the same way as the edition views.
    view = finder.findRequiredView(source, R.id.tv_shared_num, "field 'tvSharedNum' and method 'onViewClicked'");
    target.tvSharedNum = finder.castView(view, R.id.tv_shared_num, "field 'tvSharedNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shared_num_more, "field 'tvSharedNumMore' and method 'onViewClicked'");
    target.tvSharedNumMore = finder.castView(view, R.id.tv_shared_num_more, "field 'tvSharedNumMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sharer list and the empty-sharer text are both bound, so the activity can show one or
    // the other without another lookup.
    view = finder.findRequiredView(source, R.id.lv_file_sharer, "field 'lvFileSharer'");
    target.lvFileSharer = finder.castView(view, R.id.lv_file_sharer, "field 'lvFileSharer'");
    view = finder.findRequiredView(source, R.id.tv_sharer_null, "field 'tvSharerNull'");
    target.tvSharerNull = finder.castView(view, R.id.tv_sharer_null, "field 'tvSharerNull'");
    view = finder.findRequiredView(source, R.id.sv_file_detail, "field 'svFileDetail'");
    target.svFileDetail = finder.castView(view, R.id.sv_file_detail, "field 'svFileDetail'");
    // The cache and operation icons are the last two clickable views; every id after them is bound
    // as a field only.
    view = finder.findRequiredView(source, R.id.iv_file_cache, "field 'ivFileCache' and method 'onViewClicked'");
    target.ivFileCache = finder.castView(view, R.id.iv_file_cache, "field 'ivFileCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_file_operation, "field 'ivFileOperation' and method 'onViewClicked'");
    target.ivFileOperation = finder.castView(view, R.id.iv_file_operation, "field 'ivFileOperation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both toast views are ordinary layout views looked up like the others, so they exist from
    // bind onward and can be shown or hidden by the activity.
    view = finder.findRequiredView(source, R.id.toast_new_version, "field 'toastNewVersion'");
    target.toastNewVersion = finder.castView(view, R.id.toast_new_version, "field 'toastNewVersion'");
    view = finder.findRequiredView(source, R.id.toast_save_failed, "field 'toastSaveFailed'");
    target.toastSaveFailed = finder.castView(view, R.id.toast_save_failed, "field 'toastSaveFailed'");
    // The three guide panels and the frame that holds them are bound individually, so each panel
    // can be toggled on its own within the shared container.
    view = finder.findRequiredView(source, R.id.rl_guide_file_more, "field 'rlGuideFileMore'");
    target.rlGuideFileMore = finder.castView(view, R.id.rl_guide_file_more, "field 'rlGuideFileMore'");
    view = finder.findRequiredView(source, R.id.rl_guide_file_info, "field 'rlGuideFileInfo'");
    target.rlGuideFileInfo = finder.castView(view, R.id.rl_guide_file_info, "field 'rlGuideFileInfo'");
    view = finder.findRequiredView(source, R.id.rl_guide_file_download, "field 'rlGuideFileDownload'");
    target.rlGuideFileDownload = finder.castView(view, R.id.rl_guide_file_download, "field 'rlGuideFileDownload'");
    view = finder.findRequiredView(source, R.id.fl_file_guide, "field 'flFileGuide'");
    target.flFileGuide = finder.castView(view, R.id.fl_file_guide, "field 'flFileGuide'");
    // The last-edition views run to the end of bind; any id added to the layout and to the
    // activity needs both a lookup here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.tv_last_edition_code, "field 'tvLastEditionCode'");
    target.tvLastEditionCode = finder.castView(view, R.id.tv_last_edition_code, "field 'tvLastEditionCode'");
    view = finder.findRequiredView(source, R.id.tv_last_edition_time, "field 'tvLastEditionTime'");
    target.tvLastEditionTime = finder.castView(view, R.id.tv_last_edition_time, "field 'tvLastEditionTime'");
    view = finder.findRequiredView(source, R.id.tv_last_change_desc_content, "field 'tvLastChangeDescContent'");
    target.tvLastChangeDescContent = finder.castView(view, R.id.tv_last_change_desc_content, "field 'tvLastChangeDescContent'");
    view = finder.findRequiredView(source, R.id.ll_last_change_desc, "field 'llLastChangeDesc'");
    target.llLastChangeDesc = finder.castView(view, R.id.ll_last_change_desc, "field 'llLastChangeDesc'");
    view = finder.findRequiredView(source, R.id.iv_file_last_edition_selected, "field 'ivFileLastEditionSelected'");
    target.ivFileLastEditionSelected = finder.castView(view, R.id.iv_file_last_edition_selected, "field 'ivFileLastEditionSelected'");
    view = finder.findRequiredView(source, R.id.ll_file_last_edition_info, "field 'llFileLastEditionInfo'");
    target.llFileLastEditionInfo = finder.castView(view, R.id.ll_file_last_edition_info, "field 'llFileLastEditionInfo'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, but the click listeners set
   * in bind stay attached to those views and still capture the target.
   */
  @Override
  public void unbind(T target) {
    // The null assignments mirror the 39 lookups in bind one for one, and after this any access to
    // these fields in the activity yields null.
    target.ivBack = null;
    target.ivPreviewOrInfo = null;
    target.flFilePreview = null;
    target.pbFileLoading = null;
    target.llFileLoading = null;
    target.wvFilePreview = null;
    target.ivFilePic = null;
    target.llUnsupportedFileType = null;
    target.llFileInfo = null;
    target.tvFileName = null;
    target.tvFileDesc = null;
    target.ivOwnerPortrait = null;
    target.tvOwnerName = null;
    target.tvOwnerUpdateTime = null;
    target.rlOwnerInfo = null;
    target.tvFileVersions = null;
    target.tvEditionNum = null;
    target.tvEditionNumMore = null;
    target.lvFileVersions = null;
    target.tvFileSharer = null;
    target.tvSharedNum = null;
    target.tvSharedNumMore = null;
    target.lvFileSharer = null;
    target.tvSharerNull = null;
    target.svFileDetail = null;
    target.ivFileCache = null;
    target.ivFileOperation = null;
    target.toastNewVersion = null;
    target.toastSaveFailed = null;
    target.rlGuideFileMore = null;
    target.rlGuideFileInfo = null;
    target.rlGuideFileDownload = null;
    target.flFileGuide = null;
    target.tvLastEditionCode = null;
    target.tvLastEditionTime = null;
    target.tvLastChangeDescContent = null;
    target.llLastChangeDesc = null;
    target.ivFileLastEditionSelected = null;
    target.llFileLastEditionInfo = null;
  }
}
