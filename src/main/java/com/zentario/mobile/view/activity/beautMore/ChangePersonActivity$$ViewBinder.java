/*
 * Wires the views of a ChangePersonActivity to its fields and click handlers, and clears those
 * fields again. bind must run before the activity touches any bound field, which is why the
 * activity calls ButterKnife.bind right after setContentView. unbind only nulls the field
 * references and leaves the click listeners on the views.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The type parameter lets the same binder fill the fields of ChangePersonActivity or of a subclass
 * of it.
 */
public class ChangePersonActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.beautMore.ChangePersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and every lookup goes through finder, which resolves
   * the id and casts the result to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // becomes part of that error, so a missing view stops binding at this step.
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setBtn'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    // The debouncing listener drops clicks that arrive before its queued re-enable has run on the
    // main thread, so a fast double tap reaches setBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to ImageView so that all four image views can share
        // setBtn, which then switches on the view id.
        target.setBtn(
          finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgRight, "field 'btnImgRight' and method 'setBtn'");
    target.btnImgRight = finder.castView(view, R.id.btnImgRight, "field 'btnImgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn(
          finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent' and method 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This button routes to the no-argument etSearchContent method, which opens the owner
        // picker, rather than to setBtn.
        target.etSearchContent();
      }
    });
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'setBtn'");
    target.imgDelete = finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn(
          finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'setBtn'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn(
          finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    // The remaining views get fields only and no click handlers here; the list and checkbox
    // listeners are set by the activity in initListenr.
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.listCheck, "field 'listCheck'");
    target.listCheck = finder.castView(view, R.id.listCheck, "field 'listCheck'");
    view = finder.findRequiredView(source, R.id.chEmain, "field 'chEmain'");
    target.chEmain = finder.castView(view, R.id.chEmain, "field 'chEmain'");
    view = finder.findRequiredView(source, R.id.textListtext, "field 'textListtext'");
    target.textListtext = finder.castView(view, R.id.textListtext, "field 'textListtext'");
    // The field name differs from the layout id here: the view with id message backs
    // toastHintContent.
    view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.message, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override public void unbind(T target) {
    target.btnImgBack = null;
    target.btnImgRight = null;
    target.etSearchContent = null;
    target.imgDelete = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.listCheck = null;
    target.chEmain = null;
    target.textListtext = null;
    target.toastHintContent = null;
    target.headerbar = null;
  }
}
