/*
 * Connects EditGroupActivity's header, member info fields, role and access buttons and toast bar
 * to their layout views, and routes their clicks to its handlers. bind runs one lookup per field,
 * casting each view into the target and, for clickable ones, attaching a debouncing listener
 * before the shared view variable is reused. Six views forward to onViewClicked with the tapped
 * view, so the handler can switch on its id. imgDeletes calls the no-argument onClick. unbind
 * nulls all twelve fields.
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

public class EditGroupActivity$$ViewBinder<T extends EditGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id breaks binding at once rather than later.
    view = finder.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'onViewClicked'");
    target.imgLeftBack = finder.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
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
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The click still reaches onViewClicked, but that switch has no branch for createPersonName,
    // so the tap changes nothing there.
    view = finder.findRequiredView(source, R.id.createPersonName, "field 'createPersonName' and method 'onViewClicked'");
    target.createPersonName = finder.castView(view, R.id.createPersonName, "field 'createPersonName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    // Same routing as createPersonName: onViewClicked has no case for changeName.
    view = finder.findRequiredView(source, R.id.changeName, "field 'changeName' and method 'onViewClicked'");
    target.changeName = finder.castView(view, R.id.changeName, "field 'changeName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // btnRole and btnQuanxian both go to onViewClicked, which tells them apart by id to choose
    // which popup list to show.
    view = finder.findRequiredView(source, R.id.btnRole, "field 'btnRole' and method 'onViewClicked'");
    target.btnRole = finder.castView(view, R.id.btnRole, "field 'btnRole'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnQuanxian, "field 'btnQuanxian' and method 'onViewClicked'");
    target.btnQuanxian = finder.castView(view, R.id.btnQuanxian, "field 'btnQuanxian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toastHintContent, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContent, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // Calls onClick with no argument, matching the method that takes no view and only hides the
    // toast layout.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // topLayoutBackg and layoutTop are bound without listeners, and the activity shows or hides
    // them to display messages.
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
  }

  /**
   * Clears every bound field, matching bind one for one.
   */
  @Override public void unbind(T target) {
    target.imgLeftBack = null;
    target.textTitle = null;
    target.imgRight = null;
    target.createPersonName = null;
    target.createTime = null;
    target.changeName = null;
    target.btnRole = null;
    target.btnQuanxian = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.topLayoutBackg = null;
    target.layoutTop = null;
  }
}
