/*
 * Wires the five view fields of a WebviewFive target from its layout and clears them again. bind
 * looks each id up in source through the finder, which requires the view to exist, then casts it
 * to the field's type; unbind nulls the same fields afterwards.
 */
package com.zentario.mobile.view.web;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class WebviewFive$$ViewBinder<T extends com.zentario.mobile.view.web.WebviewFive> implements ButterKnife.ViewBinder<T> {
  /**
   * Any of the five ids missing from the layout makes its required lookup fail, so every field
   * must have a matching view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.error_ll, "field 'errorLl'");
    target.errorLl = finder.castView(view, R.id.error_ll, "field 'errorLl'");
    view = finder.findRequiredView(source, R.id.tishi_error, "field 'tishi_error'");
    target.tishi_error = finder.castView(view, R.id.tishi_error, "field 'tishi_error'");
  }

  /**
   * Must null exactly the fields bind sets, so the views of a finished screen are not kept
   * referenced.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.mWebView = null;
    target.errorText = null;
    target.errorLl = null;
    target.tishi_error = null;
  }
}
