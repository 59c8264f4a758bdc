/*
 * Connects ChangeRecordActivity's views to its fields and click handlers. bind looks up the cancel
 * button, the next button and the list by id and stores each in the target. It also gives both
 * buttons debounced click listeners that call the target's btnCancel and btnNext methods. unbind
 * later clears the three fields.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ChangeRecordActivity$$ViewBinder<T extends ChangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so one burst of clicks runs
    // btnCancel or btnNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnNext();
      }
    });
    // The list gets no listener here; the activity sets its item clicks in initListener.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.btnNext = null;
    target.listView = null;
  }
}
