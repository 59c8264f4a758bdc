/*
 * Looks up each view that the activity's layout must contain, casts it to the type of its field,
 * stores it on the activity, and attaches debounced click handlers that pass taps on three of
 * those views to methods of the activity. Every lookup is required, and each description string
 * names the field or method in the error raised when a view is absent or has the wrong type, so
 * bind must run after the layout is on the activity. unbind clears the same fifteen fields so the
 * activity no longer holds the views.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The bound T extends BusinChangeActivity, which lets the binder write the activity's
 * package-private view fields directly.
 */
public class BusinChangeActivity$$ViewBinder<T extends BusinChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached right after
    // its own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.showOrhint, "field 'showOrhint'");
    target.showOrhint = (TextView) finder.castView(view, R.id.showOrhint, "field 'showOrhint'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // lineView is declared as a plain View, so it is stored without a cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'imgLeftBack'");
    target.imgLeftBack = (ImageView) finder.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'");
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls imgLeftBack only once; target is final so the
    // anonymous class can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.imgLeftBack(

          );
        }
      });
    view = finder.findRequiredView(source, R.id.listGroup, "field 'listGroup'");
    target.listGroup = (ListView) finder.castView(view, R.id.listGroup, "field 'listGroup'");
    view = finder.findRequiredView(source, R.id.btnTextCreate, "field 'btnTextCreate' and method 'btnTextCreate'");
    target.btnTextCreate = (TextView) finder.castView(view, R.id.btnTextCreate, "field 'btnTextCreate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.btnTextCreate(

          );
        }
      });
    view = finder.findRequiredView(source, R.id.topSynchLayout, "field 'topSynchLayout'");
    target.topSynchLayout = (RelativeLayout) finder.castView(view, R.id.topSynchLayout, "field 'topSynchLayout'");
    // The layout id message fills the field toastHintContent; the description string uses the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
    target.toastHintContent = (TextView) finder.castView(view, R.id.message, "field 'toastHintContent'");
    // The imgDeletes icon is wired to onViewClicked, which hides the top banner.
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onViewClicked'");
    target.imgDeletes = (ImageView) finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(

          );
        }
      });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (FrameLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = (RelativeLayout) finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.textNumberRecord, "field 'textNumberRecord'");
    target.textNumberRecord = (TextView) finder.castView(view, R.id.textNumberRecord, "field 'textNumberRecord'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.rlAdd, "field 'rlAdd'");
    target.rlAdd = (RelativeLayout) finder.castView(view, R.id.rlAdd, "field 'rlAdd'");
  }

  /**
   * Only the activity's references are cleared here; the click listeners set in bind are not
   * removed.
   */
  @Override
  public void unbind(T target) {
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
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.rlAdd = null;
  }
}
