/*
 * Binds an AttentionActivity's view fields to the views in its layout, and clears them again. bind
 * looks up each required view by resource id through the finder, casts it to the field's declared
 * type and stores it on the target. The quoted string passed with each lookup names the field in
 * the finder's error report when that view is absent or has the wrong type. unbind nulls the same
 * seven fields, so the activity no longer holds references to the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gzlist, "field 'gzlist'");
    target.gzlist = finder.castView(view, R.id.gzlist, "field 'gzlist'");
    view = finder.findRequiredView(source, R.id.zanwushuju, "field 'zanwushuju'");
    target.zanwushuju = finder.castView(view, R.id.zanwushuju, "field 'zanwushuju'");
    view = finder.findRequiredView(source, R.id.zanwushujufl, "field 'zanwushujufl'");
    target.zanwushujufl = finder.castView(view, R.id.zanwushujufl, "field 'zanwushujufl'");
    // The refresh layout is stored in mRefreshLayout, although its resource id is
    // load_more_list_view_ptr_frame.
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * Takes the same target that bind filled. It only drops the references, since bind attached no
   * listeners.
   */
  @Override public void unbind(T target) {
    target.gzlist = null;
    target.zanwushuju = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
  }
}
