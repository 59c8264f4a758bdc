/*
 * Fills the four view fields of EmailYuyueAndMobanActivity from their layout ids and clears them
 * again. bind looks up each view in the given source and casts it to the field's type, and unbind
 * sets every field back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class EmailYuyueAndMobanActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.EmailYuyueAndMobanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails for a missing id instead of returning null; the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.email_search_query, "field 'emailSearchQuery'");
    target.emailSearchQuery = finder.castView(view, R.id.email_search_query, "field 'emailSearchQuery'");
    view = finder.findRequiredView(source, R.id.email_search_delete, "field 'emailSearchDelete'");
    target.emailSearchDelete = finder.castView(view, R.id.email_search_delete, "field 'emailSearchDelete'");
    view = finder.findRequiredView(source, R.id.email_search_listview, "field 'emailSearchListview'");
    target.emailSearchListview = finder.castView(view, R.id.email_search_listview, "field 'emailSearchListview'");
  }

  /**
   * Drops the view references so the target no longer holds them; the fields must be bound again
   * before any further use.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.emailSearchQuery = null;
    target.emailSearchDelete = null;
    target.emailSearchListview = null;
  }
}
