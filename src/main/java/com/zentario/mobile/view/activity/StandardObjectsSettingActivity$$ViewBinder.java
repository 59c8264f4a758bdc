/*
 * Generated ButterKnife binder for StandardObjectsSettingActivity. bind finds the cancel text,
 * finish text and options list in the source and stores them in the target's fields. It routes
 * clicks on both texts to onViewClicked, and unbind clears all three fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class StandardObjectsSettingActivity$$ViewBinder<T extends StandardObjectsSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing; the text names the field and method in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound as a field only, with no click handler.
    target.lvCreateOptions = finder.castView(finder.findRequiredView(source, R.id.lv_create_options, "field 'lvCreateOptions'"), R.id.lv_create_options, "field 'lvCreateOptions'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancel = null;
    target.tvFinish = null;
    target.lvCreateOptions = null;
  }
}
