/*
 * Connects NewNotesActivity's view fields to the views in its layout by id, and clears them again
 * in unbind. bind looks up each view with findRequiredView, so if the layout lacks any of these
 * ids, bind fails at that point instead of leaving a null field behind. castView then stores the
 * view in the target's field. Only the save button gets a click handler, which forwards to the
 * activity's onViewClicked.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NewNotesActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.NewNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edite_con, "field 'editeCon'");
    target.editeCon = finder.castView(view, R.id.edite_con, "field 'editeCon'");
    view = finder.findRequiredView(source, R.id.wing_caex, "field 'wingcae'");
    target.wingcae = finder.castView(view, R.id.wing_caex, "field 'wingcae'");
    view = finder.findRequiredView(source, R.id.note_save, "field 'noteSave' and method 'onViewClicked'");
    target.noteSave = finder.castView(view, R.id.note_save, "field 'noteSave'");
    // The debouncing listener drops rapid repeat taps, so a double tap on save calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.asr_voice, "field 'asrVoice'");
    target.asrVoice = finder.castView(view, R.id.asr_voice, "field 'asrVoice'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the seven fields that bind sets; when a view is added to bind, add it here
    // too.
    target.headerbar = null;
    target.editName = null;
    target.editeCon = null;
    target.wingcae = null;
    target.noteSave = null;
    target.asrVoice = null;
    target.tvNum = null;
  }
}
