/*
 * Looks up each view of the update dialog layout by id, casts it and stores it in the matching
 * field of the activity. It also routes clicks on the two action buttons into the activity's
 * onViewClicked. bind must run after the layout is set, because every lookup is required and fails
 * when its id is absent. unbind clears the same eight fields afterwards.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class UpdateAppDialogActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.UpdateAppDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, and is used in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_update_hint, "field 'tvUpdateHint'");
    target.tvUpdateHint = finder.castView(view, R.id.tv_update_hint, "field 'tvUpdateHint'");
    view = finder.findRequiredView(source, R.id.tv_update_content, "field 'tvUpdateContent'");
    target.tvUpdateContent = finder.castView(view, R.id.tv_update_content, "field 'tvUpdateContent'");
    view = finder.findRequiredView(source, R.id.rl_layout_line, "field 'rlLayoutLine'");
    target.rlLayoutLine = finder.castView(view, R.id.rl_layout_line, "field 'rlLayoutLine'");
    view = finder.findRequiredView(source, R.id.tv_update_later, "field 'tvUpdateLater' and method 'onViewClicked'");
    target.tvUpdateLater = finder.castView(view, R.id.tv_update_later, "field 'tvUpdateLater'");
    // A debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_now, "field 'tvUpdateNow' and method 'onViewClicked'");
    target.tvUpdateNow = finder.castView(view, R.id.tv_update_now, "field 'tvUpdateNow'");
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_prompt_update, "field 'cbPromptUpdate'");
    target.cbPromptUpdate = finder.castView(view, R.id.cb_prompt_update, "field 'cbPromptUpdate'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvUpdateHint = null;
    target.tvUpdateContent = null;
    target.rlLayoutLine = null;
    target.tvUpdateLater = null;
    target.tvUpdateNow = null;
    target.cbPromptUpdate = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
