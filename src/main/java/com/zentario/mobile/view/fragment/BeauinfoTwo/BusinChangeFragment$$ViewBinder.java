/*
 * Looks up each view the fragment needs in the inflated layout by resource id, casts it to the
 * field's type and stores it on the fragment, and wires two of them to fragment click handlers;
 * unbind later clears the same nine fields.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class BusinChangeFragment$$ViewBinder<T extends BusinChangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so a
    // layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.showOrhint, "field 'showOrhint'");
    target.showOrhint = finder.castView(view, R.id.showOrhint, "field 'showOrhint'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // No cast is needed because lineView is declared as a plain View.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.listGroup, "field 'listGroup'");
    target.listGroup = finder.castView(view, R.id.listGroup, "field 'listGroup'");
    view = finder.findRequiredView(source, R.id.btnTextCreate, "field 'btnTextCreate' and method 'btnTextCreate'");
    target.btnTextCreate = finder.castView(view, R.id.btnTextCreate, "field 'btnTextCreate'");
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // dispatched, so a rapid double tap runs btnTextCreate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnTextCreate();
      }
    });
    // The layout id message fills the field toastHintContent; the quoted text uses the field name
    // only for error reporting.
    view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.message, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onViewClicked'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // imgDeletes gets the same debouncing, so repeated taps in quick succession call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.rlAdd, "field 'rlAdd'");
    target.rlAdd = finder.castView(view, R.id.rlAdd, "field 'rlAdd'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references, but the click listeners set
    // in bind stay attached to the views.
    target.showOrhint = null;
    target.lineView = null;
    target.listGroup = null;
    target.btnTextCreate = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.topLayoutBackg = null;
    target.rlAdd = null;
  }
}
