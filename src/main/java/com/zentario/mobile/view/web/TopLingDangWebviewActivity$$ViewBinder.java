/*
 * Connects TopLingDangWebviewActivity's injected view fields to the views of its inflated layout,
 * and detaches them again. bind looks up each of the seven views by resource id in the given
 * source and casts it to the field's type. unbind clears the same seven fields. bind must run
 * before the activity touches any of those fields, and after unbind they are all null.
 */
package com.zentario.mobile.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class TopLingDangWebviewActivity$$ViewBinder<T extends TopLingDangWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the id is absent from the source, ButterKnife fails the bind,
    // and the quoted description names the field in the error message.
    view = finder.findRequiredView(source, R.id.backcowor, "field 'backcowor'");
    target.backcowor = finder.castView(view, R.id.backcowor, "field 'backcowor'");
    view = finder.findRequiredView(source, R.id.message_right, "field 'messageRight'");
    target.messageRight = finder.castView(view, R.id.message_right, "field 'messageRight'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'");
    target.messageNumTz = finder.castView(view, R.id.message_num_tz, "field 'messageNumTz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'");
    target.messageNum99 = finder.castView(view, R.id.message_num_99, "field 'messageNum99'");
    view = finder.findRequiredView(source, R.id.newwebview_topbar, "field 'newwebviewTopbar'");
    target.newwebviewTopbar = finder.castView(view, R.id.newwebview_topbar, "field 'newwebviewTopbar'");
    view = finder.findRequiredView(source, R.id.webview_top_lingdang, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview_top_lingdang, "field 'webview'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views, so they are not kept alive
    // after unbinding.
    target.backcowor = null;
    target.messageRight = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.newwebviewTopbar = null;
    target.webview = null;
    target.headerbar = null;
  }
}
