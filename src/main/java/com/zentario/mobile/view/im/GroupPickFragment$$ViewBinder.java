/*
 * Binds the side bar view of the group picker fragment after the coworker list fragment's own
 * bindings, and clears that reference on unbind.
 */
package com.zentario.mobile.view.im;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.view.main.fragment.CoworkerListFragment$$ViewBinder;
import com.zentario.mobile.weight.SideBar;

public class GroupPickFragment$$ViewBinder<T extends GroupPickFragment> extends CoworkerListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the inherited views are bound before this view is added.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.cower_sidrbar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.cower_sidrbar, "field 'sideBar'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.sideBar = null;
  }
}
