/*
 * Connects the activity's ButterKnife-annotated fields and click handlers to the views of its
 * inflated layout. bind looks up each required view by id and casts it into the matching field.
 * For five of those views it also installs a debouncing click listener that forwards to setBtn or
 * etSearchContent. unbind nulls the same ten fields so the activity stops holding the views. The
 * activity calls bind right after setContentView, so the ids can be found.
 */
package com.torrimex.view.activity.beautMore;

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

public class ChangePersonActivity$$ViewBinder<T extends ChangePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error ButterKnife raises when the id is absent
    // from the layout, so a missing view fails at bind time instead of later on first use.
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setBtn'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    // The debouncing listener guards against a burst of rapid taps reaching setBtn more than once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // castParam casts the clicked view to ImageView for setBtn. setBtn then branches on the
          // view id, so the four image buttons share this one handler.
          target.setBtn(
            finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnImgRight, "field 'btnImgRight' and method 'setBtn'");
    target.btnImgRight = finder.castView(view, R.id.btnImgRight, "field 'btnImgRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setBtn(
            finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent' and method 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The owner button's handler takes no parameter, so unlike the other listeners no cast
          // is done here.
          target.etSearchContent(
            );
        }
      });
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'setBtn'");
    target.imgDelete = finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setBtn(
            finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'setBtn'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setBtn(
            finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
        }
      });
    // These five views only get fields. The activity itself attaches the checkbox and list
    // listeners in initListenr.
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.listCheck, "field 'listCheck'");
    target.listCheck = finder.castView(view, R.id.listCheck, "field 'listCheck'");
    view = finder.findRequiredView(source, R.id.chEmain, "field 'chEmain'");
    target.chEmain = finder.castView(view, R.id.chEmain, "field 'chEmain'");
    view = finder.findRequiredView(source, R.id.textListtext, "field 'textListtext'");
    target.textListtext = finder.castView(view, R.id.textListtext, "field 'textListtext'");
    view = finder.findRequiredView(source, R.id.toastHintContent, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContent, "field 'toastHintContent'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields set in bind; a field added to bind needs a matching null here.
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
  }
}
