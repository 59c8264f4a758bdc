/*
 * Looks up the delete and cancel text views by id, stores them in the activity's fields and sends
 * clicks on either one to its onViewClicked method. Both lookups are required, so the layout must
 * contain both ids before bind runs. unbind only clears the two fields.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class DeleteGroupActivity$$ViewBinder<T extends DeleteGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deletePerson, "field 'deletePerson' and method 'onViewClicked'");
    target.deletePerson = finder.castView(view, R.id.deletePerson, "field 'deletePerson'");
    // Debounced, so a quick double tap cannot start two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.deletePerson = null;
    target.cancelBtn = null;
  }
}
