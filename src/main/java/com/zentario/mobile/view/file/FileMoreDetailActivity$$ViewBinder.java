/*
 * Connects FileMoreDetailActivity's view fields to the views in its layout and sends its clicks to
 * one handler. bind looks up each view by resource id in source through the Finder, casts it to
 * the field's type and stores it on target. Eight of the views also get a debounced click listener
 * that forwards to target.onViewClicked, and the activity then tells these clicks apart by view
 * id. unbind sets the same seventeen fields back to null, so those fields hold null once it has
 * run.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * Sits in the activity's package, so it can assign the package-private view fields directly. T is
 * bounded to FileMoreDetailActivity, so a subclass is bound the same way.
 */
public class FileMoreDetailActivity$$ViewBinder<T extends FileMoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view for the next lookup leaves earlier listeners untouched.
    View view;
    // findRequiredView throws when the id is not found in source, and the description string names
    // the field and method in that error. Every id looked up here must therefore exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, here ImageView. A layout
    // whose view type differs from the field fails at this point rather than later.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores a repeat click that comes before it re-enables itself, so
    // a fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself so onViewClicked can switch on its id. A tap on iv_back,
        // for example, reaches the finish branch.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onViewClicked'");
    target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here on only display data and get no listener. Only the ids whose description
    // names onViewClicked are wired to it.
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
    // The whole owner row is one click target, not just the text and image views inside it.
    view = finder.findRequiredView(source, R.id.rl_owner_info, "field 'rlOwnerInfo' and method 'onViewClicked'");
    target.rlOwnerInfo = finder.castView(view, R.id.rl_owner_info, "field 'rlOwnerInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_file_versions, "field 'tvFileVersions'");
    target.tvFileVersions = finder.castView(view, R.id.tv_file_versions, "field 'tvFileVersions'");
    // The edition count and its "more" view both forward to the same handler, which treats the two
    // as one case.
    view = finder.findRequiredView(source, R.id.tv_edition_num, "field 'tvEditionNum' and method 'onViewClicked'");
    target.tvEditionNum = finder.castView(view, R.id.tv_edition_num, "field 'tvEditionNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edition_num_more, "field 'tvEditionNumMore' and method 'onViewClicked'");
    target.tvEditionNumMore = finder.castView(view, R.id.tv_edition_num_more, "field 'tvEditionNumMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_file_versions, "field 'lvFileVersions'");
    target.lvFileVersions = finder.castView(view, R.id.lv_file_versions, "field 'lvFileVersions'");
    // tvFileSharer is clickable and also carries the fold/unfold icon that the handler swaps on
    // each tap.
    view = finder.findRequiredView(source, R.id.tv_file_sharer, "field 'tvFileSharer' and method 'onViewClicked'");
    target.tvFileSharer = finder.castView(view, R.id.tv_file_sharer, "field 'tvFileSharer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shared_num, "field 'tvSharedNum' and method 'onViewClicked'");
    target.tvSharedNum = finder.castView(view, R.id.tv_shared_num, "field 'tvSharedNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shared_num_more, "field 'tvSharedNumMore' and method 'onViewClicked'");
    target.tvSharedNumMore = finder.castView(view, R.id.tv_shared_num_more, "field 'tvSharedNumMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_file_sharer, "field 'lvFileSharer'");
    target.lvFileSharer = finder.castView(view, R.id.lv_file_sharer, "field 'lvFileSharer'");
    // The scroll view is bound but gets no listener.
    view = finder.findRequiredView(source, R.id.sv_file_detail, "field 'svFileDetail'");
    target.svFileDetail = finder.castView(view, R.id.sv_file_detail, "field 'svFileDetail'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners set in bind stay attached to
    // the views.
    target.ivBack = null;
    target.ivPreview = null;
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
    target.svFileDetail = null;
  }
}
