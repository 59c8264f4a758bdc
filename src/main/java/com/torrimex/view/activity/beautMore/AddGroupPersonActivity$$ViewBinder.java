/*
 * Connects each view of the add-group-person screen to its field on the activity and routes its
 * clicks back to the activity. bind looks up every id in source, casts the view to the field's
 * type and stores it. Six views (back, save, the two user pickers, role and level) send clicks to
 * onViewClicked with the clicked view, and imgDeletess calls the no-argument onClick. unbind
 * clears the same twelve fields, so bind must run before the activity reads any of them.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class AddGroupPersonActivity$$ViewBinder<T extends com.torrimex.view.activity.beautMore.AddGroupPersonActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the quoted text names the field, and the method when one is wired,
    // for the error ButterKnife raises if the id is not found in source.
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'onViewClicked'");
    target.imgLeftBack = finder.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'");
    // The debouncing listener drops rapid repeat clicks. doClick hands on the clicked view so that
    // one shared onViewClicked can tell the six buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onViewClicked'");
    target.btnContent = finder.castView(view, R.id.btnContent, "field 'btnContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnRole, "field 'btnRole' and method 'onViewClicked'");
    target.btnRole = finder.castView(view, R.id.btnRole, "field 'btnRole'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnQuanxian, "field 'btnQuanxian' and method 'onViewClicked'");
    target.btnQuanxian = finder.castView(view, R.id.btnQuanxian, "field 'btnQuanxian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    // The layout id toastHintContents is stored in the field toastHintContent; the two names
    // differ by a trailing s.
    view = finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContents, "field 'toastHintContent'");
    // The id imgDeletess fills the field imgDeletes. Its click goes to onClick, which hides the
    // hint banner and its mask, not to onViewClicked.
    view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletess, "field 'imgDeletes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
  }

  @Override
  public void unbind(final T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.layoutTop = null;
    target.imgLeftBack = null;
    target.textTitle = null;
    target.imgRight = null;
    target.btnContent = null;
    target.btn_search = null;
    target.btnRole = null;
    target.btnQuanxian = null;
    target.textName = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.topLayoutBackg = null;
  }
}
