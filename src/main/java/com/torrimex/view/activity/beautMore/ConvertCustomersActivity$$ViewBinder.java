/*
 * Binds the views of ConvertCustomersActivity's layout to its fields and sends their clicks to its
 * onClick handlers, using ButterKnife's generated-binder contract. bind looks up each id in
 * source, stores the cast view into the matching target field, and attaches a debouncing click
 * listener to the ids that have a handler. unbind later clears the same fields, so it should only
 * follow a bind on the same target. The ids are processed one after another through the single
 * local variable view, which is reused for each lookup.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ConvertCustomersActivity$$ViewBinder<T extends ConvertCustomersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, and the quoted description appears in
    // that error, so a layout missing any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.btnSeclete, "field 'btnSeclete' and method 'onClick'");
    target.btnSeclete = finder.castView(view, R.id.btnSeclete, "field 'btnSeclete'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, and doClick
    // forwards the tapped view to the activity's shared onClick(View) switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onClick'");
    target.btnContent = finder.castView(view, R.id.btnContent, "field 'btnContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgDele, "field 'imgDele' and method 'onClick'");
    target.imgDele = finder.castView(view, R.id.imgDele, "field 'imgDele'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only stored in fields; no listener is attached to them here.
    view = finder.findRequiredView(source, R.id.btn_searchs, "field 'btnSearchs'");
    target.btnSearchs = finder.castView(view, R.id.btn_searchs, "field 'btnSearchs'");
    view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContents'");
    target.toastHintContents = finder.castView(view, R.id.toastHintContents, "field 'toastHintContents'");
    view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'onClick'");
    target.imgDeletess = finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    // Unlike the other buttons, imgDeletess is routed to the no-argument onClick overload, which
    // only hides the hint banner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'");
    target.layoutBack = finder.castView(view, R.id.layoutBack, "field 'layoutBack'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    // imgSearch gets a click listener but is never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields set in bind; the click listeners attached to the views are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.btnSeclete = null;
    target.btnContent = null;
    target.btnCancel = null;
    target.btnYes = null;
    target.imgDele = null;
    target.btnSearchs = null;
    target.etInput = null;
    target.toastHintContents = null;
    target.imgDeletess = null;
    target.layoutBack = null;
    target.layoutTop = null;
  }
}
