/*
 * ButterKnife view binder for WebViewForTitleActivity. bind looks up the required R.id.headerbar
 * view in source, failing if it is missing, casts it to ZentaRioTitleBar and stores it in
 * target.headerbar; unbind sets that field back to null.
 */
package com.zentario.mobile.view.web;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class WebViewForTitleActivity$$ViewBinder<T extends WebViewForTitleActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.headerbar = ((ZentaRioTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'"));
  }

  @Override
  public void unbind(T target)
  {
    target.headerbar = null;
  }
}
