/*
 * Binds the view with id webview to BindActivity.mWebView; a layout without that id fails binding.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference keeps the activity from holding the WebView after teardown.
    target.mWebView = null;
  }
}
