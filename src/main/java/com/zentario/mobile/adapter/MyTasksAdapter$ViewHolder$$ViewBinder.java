/*
 * Binds the six view fields of MyTasksAdapter.ViewHolder from an item_my_task row when the
 * holder's constructor calls ButterKnife.bind, and clears them on unbind. Each field is looked up
 * by its id and cast to the field's declared type. The quoted field name goes into the error that
 * is raised when a required view is missing.
 */
package com.zentario.mobile.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class MyTasksAdapter$ViewHolder$$ViewBinder<T extends MyTasksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the row layout, or binding stops with an error before any later field
   * is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_my_task, "field 'cbMyTask'");
    target.cbMyTask = finder.castView(view, R.id.cb_my_task, "field 'cbMyTask'");
    view = finder.findRequiredView(source, R.id.tv_my_task, "field 'tvMyTask'");
    target.tvMyTask = finder.castView(view, R.id.tv_my_task, "field 'tvMyTask'");
    view = finder.findRequiredView(source, R.id.tv_my_task_date, "field 'tvMyTaskDate'");
    target.tvMyTaskDate = finder.castView(view, R.id.tv_my_task_date, "field 'tvMyTaskDate'");
    view = finder.findRequiredView(source, R.id.iv_uploading, "field 'ivUploading'");
    target.ivUploading = finder.castView(view, R.id.iv_uploading, "field 'ivUploading'");
    view = finder.findRequiredView(source, R.id.tv_my_task_customer, "field 'tvMyTaskCustomer'");
    target.tvMyTaskCustomer = finder.castView(view, R.id.tv_my_task_customer, "field 'tvMyTaskCustomer'");
    view = finder.findRequiredView(source, R.id.rl_item_my_task, "field 'rlItemMyTask'");
    target.rlItemMyTask = finder.castView(view, R.id.rl_item_my_task, "field 'rlItemMyTask'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.cbMyTask = null;
    target.tvMyTask = null;
    target.tvMyTaskDate = null;
    target.ivUploading = null;
    target.tvMyTaskCustomer = null;
    target.rlItemMyTask = null;
  }
}
