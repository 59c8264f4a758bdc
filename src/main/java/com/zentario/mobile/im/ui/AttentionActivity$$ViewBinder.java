/*
 * Assigns AttentionActivity's nine view fields from the layout, and clears them again on unbind.
 * bind looks up each view by resource id with findRequiredView, which throws if the view is
 * missing. The quoted field name goes into that error message. castView then converts the view to
 * the field's declared type. unbind sets the same fields to null so the activity no longer holds
 * its views.
 */
package com.zentario.mobile.im.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;

public class AttentionActivity$$ViewBinder<T extends com.zentario.mobile.im.ui.AttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses the one view variable: find by id, then cast into the matching
    // target field.
    view = finder.findRequiredView(source, R.id.backcowor, "field 'backcowor'");
    target.backcowor = finder.castView(view, R.id.backcowor, "field 'backcowor'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'barTitleText'");
    target.barTitleText = finder.castView(view, R.id.bar_title_text, "field 'barTitleText'");
    view = finder.findRequiredView(source, R.id.gzlist, "field 'gzlist'");
    target.gzlist = finder.castView(view, R.id.gzlist, "field 'gzlist'");
    view = finder.findRequiredView(source, R.id.zanwushuju, "field 'zanwushuju'");
    target.zanwushuju = finder.castView(view, R.id.zanwushuju, "field 'zanwushuju'");
    view = finder.findRequiredView(source, R.id.zanwushujufl, "field 'zanwushujufl'");
    target.zanwushujufl = finder.castView(view, R.id.zanwushujufl, "field 'zanwushujufl'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.message_right, "field 'message_right'");
    target.message_right = finder.castView(view, R.id.message_right, "field 'message_right'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind assigned.
    target.backcowor = null;
    target.barTitleText = null;
    target.gzlist = null;
    target.zanwushuju = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
    target.message_right = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
