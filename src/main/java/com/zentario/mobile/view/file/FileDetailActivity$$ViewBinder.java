/*
 * Looks up each view of the file detail screen by resource ID, stores it in the matching field of
 * the given FileDetailActivity, and sends taps on some of those views to one shared handler. bind
 * needs the view hierarchy to exist already, because every lookup is required and fails loudly
 * when an ID is absent. unbind later clears the same field references. The activity's fields and
 * its onViewClicked method are the shared state: the handler gets the tapped view and must tell
 * the controls apart by it, and code after bind can rely on every listed field being non-null
 * until unbind.
 */
package com.zentario.mobile.view.file;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The type parameter T lets this binder serve FileDetailActivity or any subclass, and it writes
 * straight into the target's fields, so those fields cannot be private.
 */
public class FileDetailActivity$$ViewBinder<T extends com.zentario.mobile.view.file.FileDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails if the ID is not found in source, with castView,
   * which hands the view to a field of a specific type, so a widget of the wrong class fails at
   * that step. The quoted text is used only in the error message. For example, a layout without
   * R.id.iv_back stops binding at the very first step with a message naming field 'ivBack' and
   * method 'onViewClicked', and no later field gets assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below acts on the view
    // fetched just before it, and a listener block must stay directly after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // This method gives ten views a listener, and each one forwards to target.onViewClicked.
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous one, and that flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is passed on, so onViewClicked has to check v's ID to tell ivBack apart
        // from the other clickable sources.
        target.onViewClicked(v);
      }
    });
    // The description string names both the field and the method, so an error at this step reports
    // both uses of this ID.
    view = finder.findRequiredView(source, R.id.iv_preview_or_info, "field 'ivPreviewOrInfo' and method 'onViewClicked'");
    target.ivPreviewOrInfo = finder.castView(view, R.id.iv_preview_or_info, "field 'ivPreviewOrInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource ID is fr_file_preview while the field is flFilePreview. The field name appears
    // only in error text, so the ID is what must match the layout.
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
    // rlOwnerInfo is both stored and made clickable, and its ID reaches onViewClicked like the
    // single views above.
    view = finder.findRequiredView(source, R.id.rl_owner_info, "field 'rlOwnerInfo' and method 'onViewClicked'");
    target.rlOwnerInfo = finder.castView(view, R.id.rl_owner_info, "field 'rlOwnerInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_file_versions, "field 'tvFileVersions'");
    target.tvFileVersions = finder.castView(view, R.id.tv_file_versions, "field 'tvFileVersions'");
    // tvEditionNum and tvEditionNumMore, bound next, share the same handler, and each reaches
    // onViewClicked with its own ID.
    view = finder.findRequiredView(source, R.id.tv_edition_num, "field 'tvEditionNum' and method 'onViewClicked'");
    target.tvEditionNum = finder.castView(view, R.id.tv_edition_num, "field 'tvEditionNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edition_num_more, "field 'tvEditionNumMore' and method 'onViewClicked'");
    target.tvEditionNumMore = finder.castView(view, R.id.tv_edition_num_more, "field 'tvEditionNumMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a field is assigned for lvFileVersions, and no listener is set here, so any item
    // handling for it must be set up by the activity after bind.
    view = finder.findRequiredView(source, R.id.lv_file_versions, "field 'lvFileVersions'");
    target.lvFileVersions = finder.castView(view, R.id.lv_file_versions, "field 'lvFileVersions'");
    // This starts a second group of three clickable views (tvFileSharer, tvSharedNum,
    // tvSharedNumMore) that mirrors the version group above.
    view = finder.findRequiredView(source, R.id.tv_file_sharer, "field 'tvFileSharer' and method 'onViewClicked'");
    target.tvFileSharer = finder.castView(view, R.id.tv_file_sharer, "field 'tvFileSharer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shared_num, "field 'tvSharedNum' and method 'onViewClicked'");
    target.tvSharedNum = finder.castView(view, R.id.tv_shared_num, "field 'tvSharedNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shared_num_more, "field 'tvSharedNumMore' and method 'onViewClicked'");
    target.tvSharedNumMore = finder.castView(view, R.id.tv_shared_num_more, "field 'tvSharedNumMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_file_sharer, "field 'lvFileSharer'");
    target.lvFileSharer = finder.castView(view, R.id.lv_file_sharer, "field 'lvFileSharer'");
    // None of the lookups here is optional, so every view, including any the activity keeps
    // hidden, must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_sharer_null, "field 'tvSharerNull'");
    target.tvSharerNull = finder.castView(view, R.id.tv_sharer_null, "field 'tvSharerNull'");
    view = finder.findRequiredView(source, R.id.sv_file_detail, "field 'svFileDetail'");
    target.svFileDetail = finder.castView(view, R.id.sv_file_detail, "field 'svFileDetail'");
    // These are the last two clickable views; everything bound after this point only gets a field.
    view = finder.findRequiredView(source, R.id.iv_file_cache, "field 'ivFileCache' and method 'onViewClicked'");
    target.ivFileCache = finder.castView(view, R.id.iv_file_cache, "field 'ivFileCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_file_operation, "field 'ivFileOperation' and method 'onViewClicked'");
    target.ivFileOperation = finder.castView(view, R.id.iv_file_operation, "field 'ivFileOperation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views named toast are ordinary views from the layout, found and cast like the rest rather
    // than created here.
    view = finder.findRequiredView(source, R.id.toast_new_version, "field 'toastNewVersion'");
    target.toastNewVersion = finder.castView(view, R.id.toast_new_version, "field 'toastNewVersion'");
    view = finder.findRequiredView(source, R.id.toast_save_failed, "field 'toastSaveFailed'");
    target.toastSaveFailed = finder.castView(view, R.id.toast_save_failed, "field 'toastSaveFailed'");
    // The guide views are required as well, so removing them from the layout breaks bind even if
    // the guide is never shown.
    view = finder.findRequiredView(source, R.id.rl_guide_file_more, "field 'rlGuideFileMore'");
    target.rlGuideFileMore = finder.castView(view, R.id.rl_guide_file_more, "field 'rlGuideFileMore'");
    view = finder.findRequiredView(source, R.id.rl_guide_file_info, "field 'rlGuideFileInfo'");
    target.rlGuideFileInfo = finder.castView(view, R.id.rl_guide_file_info, "field 'rlGuideFileInfo'");
    view = finder.findRequiredView(source, R.id.rl_guide_file_download, "field 'rlGuideFileDownload'");
    target.rlGuideFileDownload = finder.castView(view, R.id.rl_guide_file_download, "field 'rlGuideFileDownload'");
    view = finder.findRequiredView(source, R.id.fl_file_guide, "field 'flFileGuide'");
    target.flFileGuide = finder.castView(view, R.id.fl_file_guide, "field 'flFileGuide'");
    // The bindings run in the order written and stop at the first failure. A missing ID here
    // leaves the fields above assigned and the ones below still unset.
    view = finder.findRequiredView(source, R.id.tv_last_edition_code, "field 'tvLastEditionCode'");
    target.tvLastEditionCode = finder.castView(view, R.id.tv_last_edition_code, "field 'tvLastEditionCode'");
    view = finder.findRequiredView(source, R.id.tv_last_edition_time, "field 'tvLastEditionTime'");
    target.tvLastEditionTime = finder.castView(view, R.id.tv_last_edition_time, "field 'tvLastEditionTime'");
    view = finder.findRequiredView(source, R.id.tv_last_change_desc_content, "field 'tvLastChangeDescContent'");
    target.tvLastChangeDescContent = finder.castView(view, R.id.tv_last_change_desc_content, "field 'tvLastChangeDescContent'");
    view = finder.findRequiredView(source, R.id.ll_last_change_desc, "field 'llLastChangeDesc'");
    target.llLastChangeDesc = finder.castView(view, R.id.ll_last_change_desc, "field 'llLastChangeDesc'");
    // If a field's declared type changes but the layout widget does not, the binding fails at the
    // castView step for that field.
    view = finder.findRequiredView(source, R.id.iv_file_last_edition_selected, "field 'ivFileLastEditionSelected'");
    target.ivFileLastEditionSelected = finder.castView(view, R.id.iv_file_last_edition_selected, "field 'ivFileLastEditionSelected'");
    view = finder.findRequiredView(source, R.id.ll_file_last_edition_info, "field 'llFileLastEditionInfo'");
    target.llFileLastEditionInfo = finder.castView(view, R.id.ll_file_last_edition_info, "field 'llFileLastEditionInfo'");
  }

  /**
   * Clears the same 39 fields that bind set, so the activity no longer holds references to its
   * views. Only the fields are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    // The order of these assignments does not matter. After this call, any access to these fields
    // from the activity sees null.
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
