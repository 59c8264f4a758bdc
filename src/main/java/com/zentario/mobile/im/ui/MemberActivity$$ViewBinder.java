/*
 * Copies views out of a layout into the fields of a MemberActivity and later drops them again.
 * bind looks up each of seven ids through the Finder on the given source, casts the found view to
 * the field's type and stores it on the target. unbind sets the same seven fields back to null.
 * The description strings name the target field in the Finder's error messages.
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

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null for a missing id; the lookup fails with an error
    // naming the field, so every field below is set once bind returns.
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
    view = finder.findRequiredView(source, R.id.ivRightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = finder.castView(view, R.id.ivRightMenu, "field 'ivRightMenu'");
  }

  /**
   * Clearing the fields lets the activity stop holding its views; any use of them after this call
   * sees null.
   */
  @Override public void unbind(T target) {
    target.backcowor = null;
    target.barTitleText = null;
    target.gzlist = null;
    target.zanwushuju = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
    target.ivRightMenu = null;
  }
}
