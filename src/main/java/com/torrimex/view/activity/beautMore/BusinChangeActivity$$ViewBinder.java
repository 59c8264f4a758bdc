/*
 * Connects the annotated view fields of BusinChangeActivity to the views of its inflated layout
 * and routes three views' clicks to methods on it. bind looks up each view by resource id in the
 * given source, casts it to the field's type and stores it on the target. Three of the views also
 * get a debounced listener that calls a no-argument method on the target. unbind sets the same
 * eleven fields back to null, so the fields are usable only between the two calls.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class BusinChangeActivity$$ViewBinder<T extends com.torrimex.view.activity.beautMore.BusinChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field and method in the error that findRequiredView raises
    // when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.showOrhint, "field 'showOrhint'");
    target.showOrhint = finder.castView(view, R.id.showOrhint, "field 'showOrhint'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // lineView is declared as a plain View, so no cast is needed.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'imgLeftBack'");
    target.imgLeftBack = finder.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'");
    // The listener goes on the same view just stored; DebouncingOnClickListener suppresses rapid
    // repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgLeftBack(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.listGroup, "field 'listGroup'");
    target.listGroup = finder.castView(view, R.id.listGroup, "field 'listGroup'");
    view = finder.findRequiredView(source, R.id.btnTextCreate, "field 'btnTextCreate' and method 'btnTextCreate'");
    target.btnTextCreate = finder.castView(view, R.id.btnTextCreate, "field 'btnTextCreate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnTextCreate(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.topSynchLayout, "field 'topSynchLayout'");
    target.topSynchLayout = finder.castView(view, R.id.topSynchLayout, "field 'topSynchLayout'");
    view = finder.findRequiredView(source, R.id.toastHintContent, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContent, "field 'toastHintContent'");
    // This view calls onViewClicked rather than a method of its own name.
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onViewClicked'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.textNumberRecord, "field 'textNumberRecord'");
    target.textNumberRecord = finder.castView(view, R.id.textNumberRecord, "field 'textNumberRecord'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.showOrhint = null;
    target.lineView = null;
    target.imgLeftBack = null;
    target.listGroup = null;
    target.btnTextCreate = null;
    target.topSynchLayout = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.topLayoutBackg = null;
    target.textNumberRecord = null;
  }
}
