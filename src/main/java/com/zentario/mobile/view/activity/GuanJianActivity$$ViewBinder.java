/*
 * Connects four view fields of a GuanJianActivity to views looked up by id in the given source,
 * and clears them again. bind uses ButterKnife's Finder to find and cast each view, and unbind
 * sets the same fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class GuanJianActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.GuanJianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.backshenpi, "field 'backshenpi'");
    target.backshenpi = finder.castView(view, R.id.backshenpi, "field 'backshenpi'");
    view = finder.findRequiredView(source, R.id.rela_backshenpi, "field 'rela_backshenpi'");
    target.rela_backshenpi = finder.castView(view, R.id.rela_backshenpi, "field 'rela_backshenpi'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the target no longer holds the views after unbinding.
    target.headerbar = null;
    target.backshenpi = null;
    target.rela_backshenpi = null;
    target.container = null;
  }
}
